/*
 * Handles the result of a photo updateMedia request. After the base handler runs, each outcome is
 * posted to the Android main thread. A response goes to a PhotoUploadTask together with the coins
 * chosen for this upload. An error goes to a MultiTaskRunnable built with this callback.
 */
package app.profile.upload;

import com.pelrito.meet.network.BaseResponse;

import app.dispatch.MultiTaskRunnable;
import app.network2.BaseResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public final class PhotoUploadCallback extends BaseResponseHandler {
    public final PhotoListAdapter presenter;
    public final int coins;

    @Override
    public final void onError(@NotNull Throwable ex) {
        super.onError(ex);
        AndroidSchedulers.mainThread().scheduleDirect((Runnable) (new MultiTaskRunnable(this, 2)));
    }

    @Override
    public final void onResponse(Object value) {
        BaseResponse data = (BaseResponse) value;
        super.onResponse(data);
        AndroidSchedulers.mainThread().scheduleDirect((Runnable) (new PhotoUploadTask(this, data, this.coins)));
    }

    public PhotoUploadCallback(PhotoListAdapter presenter, int coins) {
        super();
        this.presenter = presenter;
        this.coins = coins;
    }

}
