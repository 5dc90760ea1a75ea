/*
 * What the presenter needs from the video screen: loading and teardown.
 */
package app.videoplayer;

public interface VideoPlayerView {

    void loadVideo(String videoId);

    void onDestroy();
}
