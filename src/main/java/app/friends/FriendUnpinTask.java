/*
 * Runnable run on the main thread that ends an unpin round trip by handing the response to the
 * presenter's static result handler.
 */
package app.friends;

import app.dialog.LoadingDialogController;

import com.pelrito.meet.biz.im.friends.Friend;
import com.pelrito.meet.biz.im.friends.FriendsPresenter;
import com.pelrito.meet.network.BaseResponse;

/**
 * Passes the response received by FriendUnpinCallback to the presenter.
 */
public final class FriendUnpinTask implements Runnable {
    public final FriendUnpinCallback callback;
    public final LoadingDialogController friendRow;
    public final int position;
    public final BaseResponse response;
    public final Friend friend;

    public FriendUnpinTask(FriendUnpinCallback callback, LoadingDialogController friendRow, int position, BaseResponse response, Friend friend) {
        this.callback = callback;
        this.friendRow = friendRow;
        this.position = position;
        this.response = response;
        this.friend = friend;
    }

    @Override
    public final void run() {
        // false selects the unpin outcome in onSpecialFollowResult, against true from
        // FriendPinTask. The response is passed unchecked, so the presenter sees nulls and
        // failures too.
        FriendsPresenter.onSpecialFollowResult(callback.presenter, false, friendRow, position, response, friend);
    }
}
