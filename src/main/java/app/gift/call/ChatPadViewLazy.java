/*
 * Zero-argument function that returns the chat_pad RoomChatPadLayerView found under the chat pad
 * panel's root view. Each invoke performs a fresh lookup and yields null if the id is absent.
 */
package app.gift.call;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.chatpad.RoomChatPadLayerView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ChatPadViewLazy extends Lambda<RoomChatPadLayerView> implements Function0<RoomChatPadLayerView> {

    public final DorriDexChatPadPanel panel;

    public ChatPadViewLazy(DorriDexChatPadPanel panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public final RoomChatPadLayerView invoke() {
        return panel.rootView.findViewById(R.id.chat_pad);
    }
}
