/*
 * Finishes a photo upload on the main thread. The dialog is dismissed first, whatever the outcome.
 * A response with code 0 then has its data filtered for photo uploads, and any other result resets
 * the photo list's add slot.
 */
package app.profile.upload;

import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload;
import com.pelrito.meet.network.BaseResponse;

import app.dialog.LoadingDialogController;

import java.util.ArrayList;
import java.util.List;

public final class UploadResultRunnable implements Runnable {
    public final UploadCallback owner;
    public final LoadingDialogController callback;
    public final BaseResponse response;

    @Override
    public final void run() {
        this.owner.getClass();
        this.callback.dismiss();
        BaseResponse response = this.response;
        // A null response counts as a failure, and code 0 is the only success.
        if (response != null && response.getCode() == 0) {
            Object data = this.response.getData();

            if (null == data) {
                // Null data becomes an empty list, so filterPhotoUploads always receives a list;
                // any other data must already be a List.
                this.response.setData(new ArrayList<>());
            }

            MediaUpload.Companion companion = MediaUpload.Companion;
            // Receives the filtered result for this owner.
            UploadResultCallback action = new UploadResultCallback(this.owner, 0);
            companion.getClass();
            MediaUpload.Companion.filterPhotoUploads((android.webkit.ValueCallback) action, (List) this.response.getData());

        } else {
            PhotoListAdapter.resetAddSlot(this.owner.presenter);
        }
    }

    public UploadResultRunnable(UploadCallback owner, LoadingDialogController callback, BaseResponse response) {
        this.owner = owner;
        this.callback = callback;
        this.response = response;
    }
}
