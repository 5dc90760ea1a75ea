/*
 * Handles a media request made from a VideoListAdapter while a loading dialog shows. The base
 * handler runs first, and then the outcome is posted to the Android main thread. A response goes
 * to a BackgroundResultTask and an error to a DispatchRunnable, and each is given this callback
 * and the dialog controller.
 */
package app.profile.upload;

import com.pelrito.meet.network.BaseResponse;

import app.detail.presenter.BackgroundResultTask;
import app.dialog.LoadingDialogController;
import app.network2.BaseResponseHandler;
import app.dispatch2.DispatchRunnable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public final class ResponseCallback extends BaseResponseHandler {
    /**
     * MediaListCallback reads this field to update the list.
     */
    public final VideoListAdapter presenter;
    public final LoadingDialogController callback;

    @Override
    public final void onError(@NotNull Throwable ex) {
        super.onError(ex);
        AndroidSchedulers.mainThread().scheduleDirect((Runnable) (new DispatchRunnable(5, this, this.callback)));
    }

    @Override
    public final void onResponse(Object value) {
        BaseResponse data = (BaseResponse) value;
        super.onResponse(data);
        AndroidSchedulers.mainThread().scheduleDirect(new BackgroundResultTask(this, this.callback, data, 2));

    }

    public ResponseCallback(VideoListAdapter presenter, LoadingDialogController callback) {
        super();
        this.presenter = presenter;
        this.callback = callback;
    }

}
