/*
 * Callback set for live room events: visibility, entering, leaving, muting, refreshing and text
 * messages.
 */
package app.callback;

public interface LiveRoomListener {
    void onShow();
    void onHide();
    void onEnter();
    void onLeave();
    void onMute();
    void onRefresh();
    void onMessage(String msg);
}
