/*
 * Handles the result of a video updateMedia request and posts each outcome to the Android main
 * thread once the base handler has run. A response becomes a VideoUploadTask with the coins chosen
 * for this upload. An error shows a toast and resets the add slot.
 */
package app.profile.upload;

import com.pelrito.meet.network.BaseResponse;

import app.network2.BaseResponseHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public final class VideoUploadCallback extends BaseResponseHandler {
    public final VideoListAdapter presenter;
    public final int coins;

    @Override
    public final void onError(@NotNull Throwable ex) {
        super.onError(ex);
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            // The upload failed: the user is told and the add slot is reset for another try.
            app.common.ToastHelper.show(null, 0, "Upload failed.");
            VideoListAdapter.resetAddSlot(presenter);
        });
    }

    @Override
    public final void onResponse(Object value) {
        BaseResponse data = (BaseResponse) value;
        super.onResponse(data);
        AndroidSchedulers.mainThread().scheduleDirect(new VideoUploadTask(this, data, this.coins));
    }

    public VideoUploadCallback(VideoListAdapter presenter, int coins) {
        super();
        this.presenter = presenter;
        // The coins are kept so that the task built on a response gets the same amount that was
        // sent in the request.
        this.coins = coins;
    }

}
