/*
 * Mutable pair of channel id and user id, both null until set. @Keep keeps the class and its names
 * through shrinking.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class BroadcastLiveStatus {
    private String channelId;
    private String userId;

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
