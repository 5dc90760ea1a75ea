/*
 * Carries just a timestamp in epoch milliseconds; it has no channel id because it does not extend
 * BaseEventData.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public final class EmptyEventLog {
    /**
     * Set from the wall clock when the object is created, and can be overwritten through the
     * setter.
     */
    private long tm = System.currentTimeMillis();

    public final long getTm$iBlink_v1_5_6_56__20241115_1101_productionRelease() {
        return tm;
    }

    public final void setTm$iBlink_v1_5_6_56__20241115_1101_productionRelease(long tm) {
        this.tm = tm;
    }
}
