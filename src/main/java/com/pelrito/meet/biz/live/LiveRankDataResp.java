/*
 * Carries a list of live ranking entries and a sort number string; unlike the contribution
 * response it offers no validity check for sortNo.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class LiveRankDataResp {

    private List<LiveRankData> rankData;
    private String sortNo;

    public final List<LiveRankData> getRankData() {
        return this.rankData;
    }

    public final String getSortNo() {
        return this.sortNo;
    }

    public final void setRankData(List<LiveRankData> rankData) {
        this.rankData = rankData;
    }

    public final void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

}
