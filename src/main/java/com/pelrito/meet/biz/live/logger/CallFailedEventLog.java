/*
 * Call event that adds a reason string; note that the constructor takes the reason before the two
 * user ids.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public final class CallFailedEventLog extends CallEventLog {
    private final String reason;

    public CallFailedEventLog(String reason, String fromUserId, String targetUserId) {
        super(fromUserId, targetUserId);
        this.reason = reason;
    }

    public final String getReason() {
        return reason;
    }
}
