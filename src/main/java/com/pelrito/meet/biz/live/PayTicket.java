/*
 * Wraps one channel ID, given to the only constructor and replaceable through setChannelId; the
 * class has no no-argument constructor.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class PayTicket {
    /**
     * @param channelId 频道ID
     */
    private String channelId;

    public PayTicket(String channelId) {
        this.channelId = channelId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
