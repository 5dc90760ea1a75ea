/*
 * Listener contract for playback lifecycle events: load, stop, pause and release.
 */
package app.svga;

public interface PlaybackCallback {
    void onLoad();

    void onStop();

    void onPause();

    void onRelease();
}
