/*
 * Photo-side handler used while a loading dialog shows. After the base handler runs, a response is
 * posted to the Android main thread as an UploadResultRunnable, which dismisses the dialog. An
 * error is posted as a DelegatingRunnable that holds this callback and the dialog.
 */
package app.profile.upload;

import com.pelrito.meet.network.BaseResponse;

import app.dialog.LoadingDialogController;
import dispatch.DelegatingRunnable;
import app.network2.BaseResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public final class UploadCallback extends BaseResponseHandler {
    public final PhotoListAdapter presenter;
    public final LoadingDialogController callback;

    @Override
    public final void onError(@NotNull Throwable ex) {
        super.onError(ex);
        AndroidSchedulers.mainThread().scheduleDirect((Runnable) (new DelegatingRunnable(1, this, this.callback)));
    }

    @Override
    public final void onResponse(Object value) {
        BaseResponse data = (BaseResponse) value;
        super.onResponse(data);
        // The raw response is passed on; its code and data are checked only in
        // UploadResultRunnable.
        AndroidSchedulers.mainThread().scheduleDirect(new UploadResultRunnable(this, this.callback, data));
    }

    public UploadCallback(PhotoListAdapter presenter, LoadingDialogController callback) {
        super();
        this.presenter = presenter;
        this.callback = callback;
    }

}
