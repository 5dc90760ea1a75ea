/*
 * Carries a single status string on top of the inherited channel id.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public final class LiveStatusEvent extends BaseEventData {

    private final String status;

    public LiveStatusEvent(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }
}
