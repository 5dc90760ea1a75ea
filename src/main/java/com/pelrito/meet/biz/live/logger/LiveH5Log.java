/*
 * Immutable event name and type plus extra string pairs, standalone, so there is no inherited
 * channel id. The map reference is stored as passed and not copied, so later changes the caller
 * makes to that map show up through getExtraData.
 */
package com.pelrito.meet.biz.live.logger;

import java.util.Map;

@androidx.annotation.Keep
public final class LiveH5Log {
    private final String event_name;
    private final String event_type;
    private final Map<String, String> extraData;

    public LiveH5Log(String event_name, String event_type, Map<String, String> extraData) {
        this.event_name = event_name;
        this.event_type = event_type;
        this.extraData = extraData;
    }

    public final String getEvent_name() {
        return this.event_name;
    }

    public final String getEvent_type() {
        return this.event_type;
    }

    public final Map<String, String> getExtraData() {
        return this.extraData;
    }
}
