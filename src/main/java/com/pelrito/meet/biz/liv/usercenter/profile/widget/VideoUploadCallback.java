/*
 * Relays ImageUploader events for videoView to the main thread. Each event is wrapped in its own
 * task that receives this callback and, where the event has them, the token and the local file
 * path.
 */
package com.pelrito.meet.biz.liv.usercenter.profile.widget;

import java.util.concurrent.TimeUnit;

import app.calling.ActionRunnable;
import app.calling.RunnableTask;
import app.friend.DispatchTask;
import clicklisteners.BarrageRunnable;
import upload.ImageUploader;

public final class VideoUploadCallback implements ImageUploader.UploadCallback {
    public final VideoUploadView videoView;

    public VideoUploadCallback(VideoUploadView videoUploadView) {
        this.videoView = videoUploadView;
    }

    @Override
    public final void onUploaded(final String upToken, final String localFile) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new DispatchTask(this, 1, upToken, localFile));
    }

    @Override
    public final void onUploadStart(final String localFile) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new BarrageRunnable(0, this, localFile));
    }

    /**
     * Schedules two tasks. The first runs as soon as the main thread is free; the second runs 500
     * ms later, so it runs after the first and after anything queued in between.
     */
    @Override
    public final void onCropped(final String localFile) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new com.google.android.exoplayer2.offline.c_2(2, this, localFile));
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new RunnableTask(this, 2), 500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onError() {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new ActionRunnable(this, 1));
    }
}
