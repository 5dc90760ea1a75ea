package friends;

/**
 * The friends list screen as its presenter holds it; FriendsViewController is the one
 * implementation.
 */
public interface FriendsViewContract {
}
