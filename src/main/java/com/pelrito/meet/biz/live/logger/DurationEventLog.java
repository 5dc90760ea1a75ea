/*
 * Recharge event that adds a primitive duration, which cannot be null and defaults to nothing.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public class DurationEventLog extends RechargeEventLog {
    private final long duration;

    /**
     * The first two arguments pass straight through to RechargeEventLog, and only duration is
     * stored here.
     */
    public DurationEventLog(String scenes, String rechargeAmount, long duration) {
        super(scenes, rechargeAmount);
        this.duration = duration;
    }

    public final long getDuration() {
        return this.duration;
    }
}
