/*
 * Carries a single wait time as a boxed Long, which is null when not set.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class GetTreasureResp {
    private Long waitTime;

    public final Long getWaitTime() {
        return this.waitTime;
    }

    public final void setWaitTime(Long waitTime) {
        this.waitTime = waitTime;
    }
}
