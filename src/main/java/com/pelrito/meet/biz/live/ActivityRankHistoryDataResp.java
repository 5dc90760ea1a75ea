package com.pelrito.meet.biz.live;

import java.util.List;

import v6.a_2;

/**
 * Response with the rank history rows and the user's best ranking. Either field may be null.
 */
@a_2
public final class ActivityRankHistoryDataResp {
    private List<ActivityRankHistoryData> history;
    private Integer myTopRanking;

    public final List<ActivityRankHistoryData> getHistory() {
        return this.history;
    }

    public final Integer getMyTopRanking() {
        return this.myTopRanking;
    }

    public final void setHistory(List<ActivityRankHistoryData> history) {
        this.history = history;
    }

    public final void setMyTopRanking(Integer myTopRanking) {
        this.myTopRanking = myTopRanking;
    }
}
