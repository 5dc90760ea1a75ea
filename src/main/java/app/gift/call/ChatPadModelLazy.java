/*
 * Stateless factory, shared through INSTANCE, that creates a new GiftSendManager on every invoke.
 * Sharing a single manager is therefore left to whoever holds the result.
 */
package app.gift.call;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import app.changeroom.GiftSendManager;
import kotlin.jvm.internal.Lambda;

public final class ChatPadModelLazy extends Lambda<GiftSendManager> implements Function0<GiftSendManager> {

    public static final ChatPadModelLazy INSTANCE = new ChatPadModelLazy();

    @Override
    @NotNull
    public final GiftSendManager invoke() {
        return new GiftSendManager();
    }

    public ChatPadModelLazy() {
        super(0);
    }
}
