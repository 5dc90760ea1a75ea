package app.friends;

/**
 * Handle of one friend-list load, passed from the screen through the presenter to the response
 * callback.
 */
public interface FriendListData {
}
