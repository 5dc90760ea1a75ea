/*
 * A mutable holder that groups the call screen's presenter, call observer, activity and layout.
 * Every field is public and is neither set nor checked here.
 */
package app.videochat;

import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity;

import observers.CallbackObserver;

public final class VideoChatComponents {
    public VideoChatPresenter presenter;
    public CallbackObserver callManager;
    public VideoChatActivity activity;
    public VideoChatLayout fragment;
}
