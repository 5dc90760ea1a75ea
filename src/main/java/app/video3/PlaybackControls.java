/*
 * Commands a video control overlay offers: visibility, playback, fullscreen and state refresh.
 */
package app.video3;

public interface PlaybackControls {

    void hide();

    boolean isShowing();

    void show();

    void togglePlayback();

    void toggleFullscreen();

    void updateProgress();

    void updatePlayState();
}
