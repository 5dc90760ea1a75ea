/*
 * The manager calls onExit on the old state, then onEnter on the new one.
 */
package app.call.state;

/**
 * 用户视频通话状态管理接口。
 */
public interface CallState {
    void onEnter();
    void handleEvent(VideoChatStateManager stateManager, int eventType, Object data);
    void onExit();
}
