/*
 * Trace entry for a call, carrying code, msg, caller, callee and channel, with the inherited spend
 * always null.
 */
package com.pelrito.meet.biz.live.logger;

import org.jetbrains.annotations.NotNull;

@androidx.annotation.Keep
public final class CallTraceLog extends LiveTraceLog {
    /**
     * Empty holder with no members; the class does not need it for anything.
     */
    @NotNull
    public static final CallTraceLogCompanion Companion = new CallTraceLogCompanion();
    /**
     * Ready-made msg strings for the pickup, reject, timeout and busy outcomes, each passed as the
     * msg argument.
     */
    @NotNull
    public static final String MSG_PICKUP = "pickup";
    @NotNull
    public static final String MSG_REJECT = "reject";
    @NotNull
    public static final String MSG_TIMEOUT = "timeout";
    @NotNull
    public static final String MSG_USER_BUSY = "reject_user_busy";

    private final String channel;
    private final String from;
    private final String to;

    public static final class CallTraceLogCompanion {
        public CallTraceLogCompanion() {
        }
    }

    /**
     * Argument order is code, msg, from, to, channel; the channel comes last even though it is
     * declared first.
     */
    public CallTraceLog(int code, String msg, String from, String to, String channel) {
        // Passes null for spend, so getSpend() on a call trace always returns null.
        super(code, msg, null);
        this.from = from;
        this.to = to;
        this.channel = channel;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }
}
