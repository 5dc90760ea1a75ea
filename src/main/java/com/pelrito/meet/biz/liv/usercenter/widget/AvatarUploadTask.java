/*
 * A Runnable that carries one upload event: run reads the AvatarUploadView from the callback's
 * field and sets its status from kind, path and filename.
 */
package com.pelrito.meet.biz.liv.usercenter.widget;

import android.text.TextUtils;

import app.common.ToastHelper;

/**
 * One avatar upload event, run on the main thread. Kind 0 (upload started, or image cropped) shows
 * the local image as uploading; kind 1 (uploaded) shows it as uploaded and hands the local path and
 * the server's file name to the view's listener, or puts the view back when either is missing.
 */
public final class AvatarUploadTask implements Runnable {
    public static final int UPLOADING = 0;
    public static final int UPLOADED = 1;

    public final int kind;
    public final AvatarUploadCallback owner;
    public final String path;
    public final String filename;

    public AvatarUploadTask(int kind, AvatarUploadCallback owner, String path, String filename) {
        this.kind = kind;
        this.owner = owner;
        this.path = path;
        this.filename = filename;
    }

    @Override
    public void run() {
        AvatarUploadView view = owner.avatarView;
        // Any kind other than UPLOADED, not only UPLOADING, is shown as uploading with the local
        // path.
        if (kind != UPLOADED) {
            view.updateStatus("uploading", path);
            return;
        }
        // A null or empty path or file name counts as a failure: the user sees a toast, and the
        // view returns to its pre-upload state with no image.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(filename)) {
            ToastHelper.Companion.show("Upload failed.");
            view.updateStatus("upload_before", null);
            return;
        }
        view.updateStatus("upload_success", path);
        // The listener is optional; without one the view still shows success, but nobody receives
        // the path and file name.
        AvatarUploadView.UploadListener listener = view.getCallback();
        if (listener != null) {
            listener.onUploadResult(path, filename);
        }
    }
}
