/*
 * Connects the video activity and layout: loading starts in the constructor, exitPage finishes the
 * activity and stops the player, and the report dialog confirms a chosen reason with a delayed
 * toast.
 */
package app.videoplayer;

import android.os.Handler;
import android.os.Looper;

import app.common.ToastHelper;
import app.dialog.ReportDialog;
import strings.StringResources;

import com.pelrito.meet.biz.liv.video.mvp.VideoPlayerActivity;

public final class VideoPlayerPresenterImpl implements VideoPlayerPresenter {
    public String videoId;
    public VideoPlayerView view;
    public Handler handler;
    public VideoPlayerActivity activity;

    public VideoPlayerPresenterImpl(VideoPlayerActivity activity, VideoPlayerLayout layout, String videoId) {
        this.activity = activity;
        view = layout;
        this.videoId = videoId;
        // A main-looper handler lets the delayed toast run on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        view.loadVideo(this.videoId);
    }

    @Override
    public final void onVideoReady() {
    }

    @Override
    public final void exitPage() {
        activity.finish();
        // Stops and releases the player as part of leaving, after finish has been requested.
        view.onDestroy();
    }

    @Override
    public final void showReportDialog() {
        new ReportDialog(activity, new ReportDialog.OnReportListener() {
            @Override
            public final void onReasonSelected(String reason) {
                // The toast appears 1000 ms after a reason is picked.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ToastHelper.Companion.show(StringResources.getString("report_success"));
                    }
                }, 1000L);
            }

            @Override
            public final void onCancel() {
            }
        }).show();
    }
}
