/*
 * Pairs a list of channel ids with an apiVer string; the only constructor requires both, and
 * either may be replaced later through its setter.
 */
package com.pelrito.meet.biz.live;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class RoomInfoStatus {
    private String apiVer ;
    private List<String> channelIds ;

    public RoomInfoStatus(List<String> channelIds, String apiVer) {
        // Stores the given list reference as is, and a null argument is kept as null.
        this.channelIds = channelIds;
        this.apiVer = apiVer;
    }

    public final String getApiVer() {
        return this.apiVer;
    }

    public final List<String> getChannelIds() {
        return this.channelIds;
    }

    public final void setApiVer(String apiVer) {
        this.apiVer = apiVer;
    }

    public final void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }
}
