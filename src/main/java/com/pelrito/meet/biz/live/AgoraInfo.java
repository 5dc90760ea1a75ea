/*
 * Pairs an Agora user id with a channel id, both strings. Both are given to the constructor and
 * can be changed later with the setters. @Keep preserves the field names.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class AgoraInfo {
    private String agoraUid;
    private String channelId;

    public AgoraInfo(String agoraUid, String channelId) {
        this.agoraUid = agoraUid;
        this.channelId = channelId;
    }

    public final String getAgoraUid() {
        return this.agoraUid;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final void setAgoraUid(String agoraUid) {
        this.agoraUid = agoraUid;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
