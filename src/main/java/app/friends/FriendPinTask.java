/*
 * Runnable posted to the main thread by FriendPinCallback that reports a pin request's outcome to
 * the presenter.
 */
package app.friends;

import app.dialog.LoadingDialogController;

import com.pelrito.meet.biz.im.friends.Friend;
import com.pelrito.meet.biz.im.friends.FriendsPresenter;
import com.pelrito.meet.network.BaseResponse;

public final class FriendPinTask implements Runnable {
    public final FriendPinCallback callback;
    public final LoadingDialogController friendRow;
    public final int position;
    public final BaseResponse response;
    public final Friend friend;

    public FriendPinTask(FriendPinCallback callback, LoadingDialogController friendRow, int position, BaseResponse response, Friend friend) {
        this.callback = callback;
        this.friendRow = friendRow;
        this.position = position;
        this.response = response;
        this.friend = friend;
    }

    @Override
    public final void run() {
        // The true flag marks this as the pin outcome; FriendUnpinTask makes the same call with
        // false. The presenter is read from the originating callback rather than stored here.
        FriendsPresenter.onSpecialFollowResult(callback.presenter, true, friendRow, position, response, friend);
    }
}
