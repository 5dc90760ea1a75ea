/*
 * Carries one command message for a live-room channel as three strings, channelId, command and
 * reason, each null until its setter runs and returned unchanged by its getter, with no
 * validation.
 */
package com.pelrito.meet.biz.live;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
/**
 * IM指令消息
 */
public final class LiveRoomCommandMsg {
    /**
     * Neither command constant is used as a field default, so command is null on a new message
     * until setCommand runs, and no method here compares a command against them.
     */
    @NotNull
    public static final String ADMIN_CLOSE = "admin-close";
    @NotNull
    public static final String BROADCASTER_CLOSE = "broadcaster-close";
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * @param channelId 指令的频道
     */
    private String channelId;
    /**
     * @param command 指令类型
     */
    private String command;
    /**
     * @param reason 指令的原因
     */
    private String reason;

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getCommand() {
        return this.command;
    }

    public final String getReason() {
        return this.reason;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setCommand(String command) {
        this.command = command;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public static final class Companion {
    }
}
