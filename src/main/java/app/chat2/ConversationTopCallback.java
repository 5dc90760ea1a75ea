/*
 * Turns the IM client's conversation lookup into a yes/no answer about whether that conversation
 * is pinned to the top.
 */
package app.chat2;

import android.webkit.ValueCallback;

import app.chat3.BooleanCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public final class ConversationTopCallback extends RongIMClient.ResultCallback<Conversation> {
    /**
     * May be null; both result paths check before calling it.
     */
    public final ValueCallback<Boolean> callback;

    public ConversationTopCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        if (callback != null) {
            // A failed lookup is reported as not pinned.
            callback.onReceiveValue(false);
        }

    }

    @Override
    public final void onSuccess(Conversation conversation) {
        // A null conversation also counts as not pinned.
        boolean top = false;
        if (conversation != null) {
            top = conversation.isTop();
        }

        if (callback != null) {
            callback.onReceiveValue(top);
        }

    }
}
