/*
 * Toggles video playback on touch-down: restarts a released player, pauses a playing one or
 * resumes a paused one, keeping the play button in step.
 */
package app.videoplayer;

import android.view.MotionEvent;
import android.view.View;

public final class VideoTouchListener implements android.view.View.OnTouchListener {
    public final VideoPlayerLayout layout;

    public VideoTouchListener(VideoPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // A released player cannot resume, so it is replayed from the stored URL.
            if (layout.prepared) {
                layout.prepared = false;
                layout.playButton.setVisibility(View.GONE);
                layout.videoView.play(layout.videoUrl);
            } else if (layout.videoView.isPlaying()) {
                layout.playButton.setVisibility(View.VISIBLE);
                layout.videoView.pause();
            } else {
                layout.playButton.setVisibility(View.GONE);
                layout.videoView.resume();
            }
        }
        // Returning false leaves the event unconsumed so the view's own touch handling still runs.
        return false;
    }
}
