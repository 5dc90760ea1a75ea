/*
 * Receives a batch user-info response, such as the one PreloadFriendsTask requests, and on success
 * posts a FriendStatusTask to the main thread with it.
 */
package app.friends;

import app.network2.BaseResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.pelrito.meet.biz.im.friends.FriendsPresenter;
import com.pelrito.meet.network.BaseResponse;

public final class FriendSyncCallback extends BaseResponseHandler {

    public final FriendsPresenter presenter;

    public FriendSyncCallback(FriendsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse response = (BaseResponse) o;
        super.onResponse(response);
        // Failed or empty responses are dropped here without reaching the main thread.
        if (response != null && response.getCode() == 0 && response.getData() != null) {
            AndroidSchedulers.mainThread().scheduleDirect(new FriendStatusTask(1, this, response));
        }
    }
}
