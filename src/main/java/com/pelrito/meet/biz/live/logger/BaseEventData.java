/*
 * Base for the event payloads that extend it; each instance gets a channel id copied from
 * AppSingleton.label when it is created.
 */
package com.pelrito.meet.biz.live.logger;

import app.live.AppSingleton;

@androidx.annotation.Keep
public class BaseEventData {
    /**
     * Read once per instance at construction, so later changes to AppSingleton.label do not reach
     * existing events.
     */
    private String channelId = AppSingleton.label;

    public BaseEventData() {
    }

    public final String getChannelId() {
        return channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
