/*
 * A player view that owns at most one MediaPlayerController at a time. Each play call releases the
 * previous player and builds a new controller for a single URL, with this view as output. It then
 * copies the stored callback into the controller and prepares it. pause, resume and isPlaying act
 * on that controller's player until release clears it.
 */
package media.player;

import android.content.Context;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

/**
 * <ul>
 * 视频预览播放器
 * </ul>
 */
public final class VideoPlayerView extends PlayerView {
    public MediaPlayerController controller;
    public VideoPlayerCallback videoListener;

    public VideoPlayerView(Context context) {
        super(context);
        // No built-in playback controls are shown, and zoom mode fills the view at the video's
        // aspect ratio, cropping what overflows.
        this.setUseController(false);
        this.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    }

    public void setVideoListener(VideoPlayerCallback listener) {
        this.videoListener = listener;
    }

    /**
     * Plays one URL once without starting automatically; each call releases the old player before
     * replacing the controller.
     */
    public void playOnce(String url) {
        if (getContext() == null) {
            throw new IllegalStateException("Context is null.");
        }
        ArrayList<String> urls = new ArrayList<>();
        Context context = getContext();
        urls.add(url);
        if (urls.size() == 0) {
            throw new IllegalStateException("Play url is empty..");
        }
        release();
        controller = new MediaPlayerController(context, urls, false, this);
        controller.listener = videoListener;
        controller.prepare();
    }

    public void play(String url) {
        if (getContext() == null) {
            throw new IllegalStateException("Context is null.");
        }
        ArrayList<String> urls = new ArrayList<>();
        Context context = getContext();
        urls.add(url);
        if (urls.size() == 0) {
            throw new IllegalStateException("Play url is empty..");
        }
        release();
        // These are the same steps as playOnce, except that playback starts as soon as the media
        // is ready.
        controller = new MediaPlayerController(context, urls, true, this);
        // The callback is copied at this point, so a later setVideoListener does not reach this
        // controller until the next play call.
        controller.listener = videoListener;
        controller.prepare();
    }

    public void pause() {
        if (controller != null && controller.player != null) {
            // Both pause and resume do nothing before the first play or after release, because
            // then there is no player.
            controller.player.setPlayWhenReady(false);
        }
    }

    public void resume() {
        if (controller != null && controller.player != null) {
            controller.player.setPlayWhenReady(true);
        }
    }

    public boolean isPlaying() {
        boolean show = false;
        if (controller != null && controller.player != null) {
            // This is true only while the player is buffering or ready with playWhenReady set; a
            // paused, finished or idle player gives false.
            show = controller.player.getPlaybackState() != Player.STATE_ENDED && controller.player.getPlaybackState() != Player.STATE_IDLE && controller.player.getPlayWhenReady();
        }
        return show;
    }

    public void release() {
        if (controller != null && controller.player != null) {
            // The listener is removed first, so events raised by stopping and releasing the player
            // are not passed on.
            controller.player.removeListener(controller);
            controller.player.stop();
            controller.player.release();
            // The controller object stays, but with its player null, pause, resume and isPlaying
            // treat it as having nothing to play.
            controller.player = null;
        }
    }
}
