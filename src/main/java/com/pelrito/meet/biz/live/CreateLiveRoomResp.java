/*
 * Holds the channel id and RTC token for a created live room. Both start as empty strings, so they
 * become null only if a setter passes null.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class CreateLiveRoomResp {
    private String channelId = "";
    private String rtcToken = "";

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getRtcToken() {
        return this.rtcToken;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }
}
