package app.videochat;

import android.webkit.ValueCallback;

/**
 * Any script result, true, false or null, is forwarded to the presenter.
 */
public final class ScriptResultCallback implements ValueCallback<Boolean> {
    public final VideoChatLayout owner;

    public ScriptResultCallback(VideoChatLayout fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onReceiveValue(Boolean result) {
        owner.presenter.onScriptResult();
    }
}
