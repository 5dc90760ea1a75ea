package com.pelrito.meet.biz.live;

import v6.a_2;

/**
 * waitTime may be null.
 */
@a_2
public final class GetTreasureResp {
    private Long waitTime;

    public final Long getWaitTime() {
        return this.waitTime;
    }

    public final void setWaitTime(Long waitTime) {
        this.waitTime = waitTime;
    }
}
