/*
 * Reacts to player callbacks for the video layout: shows the play button and releases the player
 * on buffering, forwards readiness to the presenter, and logs errors, replaying once before
 * showing a toast.
 */
package app.videoplayer;

import android.view.View;

import app.analytics.EventType;
import app.common.LogBuffer;
import app.common.ToastHelper;
import strings.StringResources;

import com.pelrito.meet.utils.logger.ClientEventLog;
import com.pelrito.meet.utils.logger.LogServer;

import media.player.VideoPlayerCallback;

public final class VideoPlayerListener implements VideoPlayerCallback {
    public final VideoPlayerLayout layout;

    public VideoPlayerListener(VideoPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onBuffering() {
        layout.playButton.setVisibility(View.VISIBLE);
        // Marks the released state so VideoTouchListener restarts from the stored URL on the next
        // touch.
        layout.prepared = true;
        layout.videoView.pause();
        layout.videoView.release();
    }

    @Override
    public final void onPlaying() {
    }

    @Override
    public final void onReady() {
        VideoPlayerPresenter presenter = layout.presenter;
        // Throws if setPresenter was never called on the layout.
        presenter.onVideoReady();
    }

    @Override
    public final void onError(String errorCode, String message) {
        LogBuffer.Holder.INSTANCE.log("VideoPlayerView", "type:" + errorCode + "---" + "detail:" + message);
        ClientEventLog log = new ClientEventLog();
        log.setEvent("video_error");
        log.setExtData(errorCode);
        log.setExtData1(message);
        log.setExtData2(layout.videoId);
        LogServer.instance.logByType(EventType.ClientEvent, log);

        // Only the first error triggers a release and replay of the same URL; later ones show a
        // toast such as E1_error, followed by the retry text.
        if (!layout.errorReported) {
            layout.errorReported = true;
            layout.videoView.release();
            layout.videoView.play(layout.videoUrl);
        } else {
            ToastHelper.Companion.show(errorCode + "_error,"
                    + StringResources.getString("please_try_again"));
        }
    }
}
