/*
 * Holds a single gift code string; it does not extend BaseEventData, so it carries no channel id.
 */
package com.pelrito.meet.biz.live.logger;

@androidx.annotation.Keep
public final class DorriDexCodeLog {
    private final String gift_code;

    public DorriDexCodeLog(String gift_code) {
        this.gift_code = gift_code;
    }

    public final String getGift_code() {
        return gift_code;
    }
}
