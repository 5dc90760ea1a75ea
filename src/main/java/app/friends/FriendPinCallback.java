/*
 * Handles the response to a special-follow (pin) request, passing it with the row controller,
 * position and friend captured at construction to FriendPinTask on the main thread. It pairs with
 * FriendUnpinCallback, differing only in the task it schedules.
 */
package app.friends;

import app.dialog.LoadingDialogController;
import app.network2.BaseResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.pelrito.meet.biz.im.friends.Friend;
import com.pelrito.meet.biz.im.friends.FriendsPresenter;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

public final class FriendPinCallback extends BaseResponseHandler {
    public final FriendsPresenter presenter;
    /**
     * Not used here beyond being passed through unchanged, with position and friend, to the
     * presenter's result handler.
     */
    public final LoadingDialogController friendRow;
    public final int position;
    public final Friend friend;

    public FriendPinCallback(FriendsPresenter presenter, LoadingDialogController friendRow, int position, Friend friend) {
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
        // Base handling runs before scheduling and for every response, failed ones included.
        super.onResponse(response);
        // 跳到主线程执行后续逻辑
        AndroidSchedulers.mainThread().scheduleDirect(new FriendPinTask(this, friendRow, position, response, friend));
    }
}
