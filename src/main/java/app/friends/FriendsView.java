/*
 * Contract through which friend-list changes reach the UI: refresh completion, row updates,
 * inserts at a position or at the top, full list display and removal.
 */
package app.friends;

import com.pelrito.meet.biz.im.friends.Friend;

import java.util.ArrayList;

import app.base.BaseView;

public interface FriendsView extends BaseView {
    void onRefreshComplete();

    void updateFriendAt(int position, Friend friend);

    void appendFriends(int position, int count, ArrayList<Friend> friends);

    void addFriendToTop(Friend friend);

    void showFriendList(FriendListData result);

    void removeFriend(Friend friend);
}
