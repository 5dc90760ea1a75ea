/*
 * Holds one pay-channel string behind a getter and setter, and @Keep keeps the class through code
 * shrinking.
 */
package com.pelrito.meet.biz.vip;

import androidx.annotation.Keep;

@Keep
public final class SearchPayChannel {
    private String payChannel;

    public final String getPayChannel() {
        return payChannel;
    }

    public final void setPayChannel(String channel) {
        payChannel = channel;
    }
}
