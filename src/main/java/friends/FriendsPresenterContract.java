/*
 * The calls come from the friends list: updating one row by position, paging through loadMore and
 * appendFriends, handing over a list with showFriendList, and taps on a row or its avatar.
 */
package friends;

import app.friends.FriendListData;

import com.pelrito.meet.biz.im.friends.Friend;

import java.util.ArrayList;

/**
 * What the friends list screen asks of its presenter.
 */
public interface FriendsPresenterContract {
    void updateFriendAt(int position, Friend friend);

    void loadMore();

    void appendFriends(int lastVisiblePosition, int itemCount, ArrayList items);

    void showFriendList(FriendListData listener);

    void onFriendClick(Friend friend);

    void onAvatarClick(Friend friend);
}
