/*
 * Holds one RTC token string, empty rather than null by default.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class GetRtcTokenResp {
    private String token = "";

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
