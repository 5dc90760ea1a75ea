/*
 * Non-final base type carrying a call channel name, so subclasses inherit the field together with
 * its getter and setter.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public class BaseLiveDorriDexMessageExtra {
    private String callChannelName;

    public final String getCallChannelName() {
        return this.callChannelName;
    }

    public final void setCallChannelName(String callChannelName) {
        this.callChannelName = callChannelName;
    }
}
