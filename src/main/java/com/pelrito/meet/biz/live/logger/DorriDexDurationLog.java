/*
 * Holds a single nullable Long duration; it does not extend BaseEventData, so it has no channel
 * id.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public final class DorriDexDurationLog {

    private final Long duration;

    public DorriDexDurationLog(Long duration) {
        this.duration = duration;
    }

    public final Long getDuration() {
        return this.duration;
    }
}
