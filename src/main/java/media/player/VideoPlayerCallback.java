/*
 * Callback through which the player controller reports errors as a type label and message, plus
 * three state changes.
 */
package media.player;

/**
 * <ul>
 * 视频播放状态变化监听
 * </ul>
 */

public interface VideoPlayerCallback {
    void onError(String type, String message);
    void onPlaying();
    void onBuffering();
    void onReady();
}
