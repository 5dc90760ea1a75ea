/*
 * Holds two nullable Long values, a next wait time and a reward in diamonds, with no constructor,
 * so both are null until set.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class TakeTreasureResp {
    private Long nextWaitTime ;
    private Long rewardDiamonds ;

    public final Long getNextWaitTime() {
        return this.nextWaitTime;
    }

    public final Long getRewardDiamonds() {
        return this.rewardDiamonds;
    }

    public final void setNextWaitTime(Long nextWaitTime) {
        this.nextWaitTime = nextWaitTime;
    }

    public final void setRewardDiamonds(Long rewardDiamonds) {
        this.rewardDiamonds = rewardDiamonds;
    }
}
