package blockedlist;

/**
 * The blocked-list screen as its presenter holds it; BlockedListView is the one implementation.
 */
public interface BlockedListViewContract {
}
