package com.pelrito.meet.biz.live;

import v6.a_2;

/**
 * Base class for gift call message extras that carry a channel name.
 */
@a_2
public class BaseLiveDorriDexMessageExtra {
    private String callChannelName;

    public final String getCallChannelName() {
        return this.callChannelName;
    }

    public final void setCallChannelName(String callChannelName) {
        this.callChannelName = callChannelName;
    }
}
