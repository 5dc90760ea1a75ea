package com.pelrito.meet.biz.live;

import v6.a_2;

/**
 * token starts as an empty string.
 */
@a_2
public final class GetRtcTokenResp {
    private String token = "";

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
