package com.pelrito.meet.biz.live;

import v6.a_2;

/**
 * Identifies which user's live broadcast a status refers to.
 */
@a_2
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
