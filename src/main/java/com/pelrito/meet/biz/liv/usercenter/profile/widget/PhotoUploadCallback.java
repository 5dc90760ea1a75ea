/*
 * Forwards each ImageUploader event to the main thread instead of handling it inline. Each event
 * schedules its own task carrying this callback and any file path or token, so the task can update
 * photoView on the UI thread. Tasks run in the order they are scheduled.
 */
package com.pelrito.meet.biz.liv.usercenter.profile.widget;

import app.actions.ActionRunnable;
import clicklisteners.UploadResultTask;
import app.dispatch.UploadTaskRunnable;
import app.dispatch.ViewTaskRunnable;
import upload.ImageUploader;

public final class PhotoUploadCallback implements ImageUploader.UploadCallback {
    public final PhotoUploadView photoView;

    public PhotoUploadCallback(PhotoUploadView photoUploadView) {
        this.photoView = photoUploadView;
    }

    @Override
    public final void onUploaded(final String upToken, final String localFile) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new UploadResultTask(this, upToken, localFile));
    }

    @Override
    public final void onUploadStart(final String localFile) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new ActionRunnable(1, this, localFile));
    }

    @Override
    public final void onCropped(final String localFile) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new UploadTaskRunnable(this, localFile, 2));
    }

    @Override
    public final void onError() {
        // An error carries no details; only this callback is passed on.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new ViewTaskRunnable(this, 5));
    }
}
