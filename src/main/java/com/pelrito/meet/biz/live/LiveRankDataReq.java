/*
 * Request for one page of live ranking data, built with defaults that a caller overrides through
 * setters.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class LiveRankDataReq {

    private int limit;
    private Integer liveRankCycle;
    private int page;
    private String userId;

    /**
     * Defaults are page 1, limit 20, cycle 0 and an empty user id, so a request sent unchanged
     * asks for page 1 with limit 20; the setters store any int, including zero or negatives,
     * without checks.
     */
    public LiveRankDataReq() {
        Integer zero = 0;
        this.liveRankCycle = zero;
        this.userId = "";
        this.page = 1;
        this.limit = 20;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final Integer getLiveRankCycle() {
        return this.liveRankCycle;
    }

    public final int getPage() {
        return this.page;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setLiveRankCycle(Integer liveRankCycle) {
        this.liveRankCycle = liveRankCycle;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
