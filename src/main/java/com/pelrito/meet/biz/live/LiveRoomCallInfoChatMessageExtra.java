/*
 * Extra data for a call-info chat message, holding one type code fixed at construction.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public final class LiveRoomCallInfoChatMessageExtra {

    @NotNull
    public static final LiveRoomCallInfoChatMessageExtra.LiveRoomCallInfoChatMessageExtraCompanion Companion = new LiveRoomCallInfoChatMessageExtra.LiveRoomCallInfoChatMessageExtraCompanion();
    /**
     * The two type codes: 1 marks a calling message and 0 a charge message.
     */
    public static final int TYPE_USER_CALLING_MSG = 1;
    public static final int TYPE_USER_CHARGE_MSG = 0;
    /**
     * Final and primitive, so the type never changes after construction; the constructor stores
     * any int without checking it against the two constants.
     */
    private final int type;

    public LiveRoomCallInfoChatMessageExtra(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public static final class LiveRoomCallInfoChatMessageExtraCompanion {
    }
}
