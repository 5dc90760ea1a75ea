package app.videochat;

import android.webkit.ValueCallback;

/**
 * Called when the free-call card's countdown is over (any result, true, false or null): the call
 * stops being a free match.
 */
public final class ScriptResultCallback implements ValueCallback<Boolean> {
    public final VideoChatLayout owner;

    public ScriptResultCallback(VideoChatLayout fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onReceiveValue(Boolean result) {
        owner.presenter.cancelFastMatchFree();
    }
}
