/*
 * Handles the response to an unpin (cancel special-follow) request by passing it, with the row
 * controller, position and friend captured at construction, to FriendUnpinTask on the main thread.
 * It mirrors FriendPinCallback, so the two differ only in the task they schedule and hence in the
 * flag the presenter receives.
 */
package app.friends;

import app.dialog.LoadingDialogController;
import app.network2.BaseResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.pelrito.meet.biz.im.friends.Friend;
import com.pelrito.meet.biz.im.friends.FriendsPresenter;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Posts the response back to the main thread.
 */
public final class FriendUnpinCallback extends BaseResponseHandler {
    public final FriendsPresenter presenter;
    public final LoadingDialogController friendRow;
    public final int position;
    public final Friend friend;

    public FriendUnpinCallback(FriendsPresenter presenter, LoadingDialogController friendRow, int position, Friend friend) {
        this.presenter = presenter;
        this.friendRow = friendRow;
        this.position = position;
        this.friend = friend;
    }

    @Override
    public final void onError(@NotNull Throwable exception) {
        super.onError(exception);
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse response = (BaseResponse) o;
        // Base handling runs first and for every response, failures included; the presenter
        // decides what a failed result means for the row.
        super.onResponse(response);
        AndroidSchedulers.mainThread().scheduleDirect(new FriendUnpinTask(this, friendRow, position, response, friend));
    }
}
