/*
 * Posts ImageUploader events for avatarView to the main thread as AvatarUploadTask instances, each
 * marked UPLOADED or UPLOADING.
 */
package com.pelrito.meet.biz.liv.usercenter.widget;


import upload.ImageUploader;

public final class AvatarUploadCallback implements ImageUploader.UploadCallback {
    public final AvatarUploadView avatarView;

    public AvatarUploadCallback(AvatarUploadView avatarUploadView) {
        this.avatarView = avatarUploadView;
    }

    @Override
    public final void onUploaded(final String token, final String path) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new AvatarUploadTask(AvatarUploadTask.UPLOADED, this, token, path));
    }

    /**
     * Start and crop post the same UPLOADING task, so the view sees one state for both. Here the
     * path fills the slot that holds the token in onUploaded, and null fills the second slot.
     */
    @Override
    public final void onUploadStart(final String path) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new AvatarUploadTask(AvatarUploadTask.UPLOADING, this, path, null));
    }

    @Override
    public final void onCropped(final String path) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new AvatarUploadTask(AvatarUploadTask.UPLOADING, this, path, null));
    }

    @Override
    public final void onError() {
    }
}
