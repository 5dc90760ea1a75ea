/*
 * Runnable that applies a photo upload result to the PhotoUploadView reached through the callback.
 * When url and path are both non-empty, it shows the success state if the view is visible. It then
 * either notifies the view of the new image while uploading, or passes the path and the chosen
 * price to the upload listener. If either string is empty, it shows a failure toast and returns
 * the view to its pre-upload state.
 */
package clicklisteners;

import android.text.TextUtils;

import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadCallback;
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadView;

import app.common.ToastHelper;
import app.profile.upload.PhotoUploadListener;

public final class UploadResultTask implements Runnable {

    public final PhotoUploadCallback owner;
    public final String url;
    public final String path;

    public UploadResultTask(PhotoUploadCallback photoUploadCallback, String str, String str2) {
        owner = photoUploadCallback;
        url = str;
        path = str2;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats null and "" alike, so a null url or path takes the failure
        // branch.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
            PhotoUploadView view = owner.photoView;
            if (view.visible) {
                view.showUploadState("upload_success", url);
            }
            PhotoUploadView uploadView = owner.photoView;
            if (uploadView.uploading) {
                uploadView.notifyImageSet(url, path);
            } else {
                // The listener is cast to PhotoUploadListener, so any other implementation
                // assigned to the view would throw here.
                PhotoUploadView.PhotoUploadListener listener = uploadView.listener;
                if (listener != null) {
                    PhotoUploadView hostView = uploadView.owner;
                    // uploadPosition holds the coin price written by the price picker's onSelect,
                    // not a list index.
                    int price = uploadView.uploadPosition;
                    ((PhotoUploadListener) listener).uploadPhoto(hostView, path, price);
                }
            }
        } else {
            ToastHelper.Companion.show("Upload failed.");
            owner.photoView.showUploadState("upload_before", null);
        }
    }
}
