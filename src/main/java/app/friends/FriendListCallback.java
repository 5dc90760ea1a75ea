/*
 * Receives the friend-list response and hands it, with the list data object it was built with, to
 * a FriendListResultTask run on the Android main thread.
 */
package app.friends;

import app.network2.BaseResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.pelrito.meet.biz.im.friends.FriendsPresenter;
import com.pelrito.meet.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

public final class FriendListCallback extends BaseResponseHandler {

    public final FriendsPresenter presenter;
    public final FriendListData result;

    public FriendListCallback(FriendsPresenter presenter, FriendListData friendListResult) {
        this.presenter = presenter;
        this.result = friendListResult;
    }

    @Override
    public final void onError(@NotNull Throwable exception) {
        super.onError(exception);
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse response = (BaseResponse) o;
        super.onResponse(response);
        // The base handler sees the response first, on the current thread; only the follow-up work
        // is queued to the main thread rather than run inline.
        AndroidSchedulers.mainThread().scheduleDirect(new FriendListResultTask(this, response, this.result));
    }
}
