/*
 * Wraps a list of past ranking entries together with the user's best ranking. @Keep preserves the
 * names for reflective mapping.
 */
package com.pelrito.meet.biz.live;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class ActivityRankHistoryDataResp {
    /**
     * Null until set; an absent list is not replaced with an empty one.
     */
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
