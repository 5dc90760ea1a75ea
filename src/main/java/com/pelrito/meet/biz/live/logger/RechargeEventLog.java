/*
 * Scenes event that adds a recharge amount stored as a string, and is the parent of
 * DurationEventLog.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public class RechargeEventLog extends ScenesEventLog {
    private final String recharge_amount;

    public RechargeEventLog(String scenes, String recharge_amount) {
        super(scenes);
        this.recharge_amount = recharge_amount;
    }

    public final String getRecharge_amount() {
        return recharge_amount;
    }
}
