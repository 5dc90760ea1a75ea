/*
 * Holds one page of RoomUserInfo records with the markers around it: current page, next page id, a
 * has-next flag and a total count.
 */
package com.pelrito.meet.biz.live;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class RoomAudiencesList {
    private Integer currentPage ;
    /**
     * Primitive boolean, so it reads false until set, while currentPage and nextPageId start null.
     */
    private boolean hasNext ;
    private String nextPageId ;
    private List<RoomUserInfo> records ;
    private Integer totalCount ;

    public RoomAudiencesList() {
        // totalCount starts at 0 rather than null, so getTotalCount returns a number even if the
        // field is never set, unless setTotalCount(null) is called.
        this.totalCount = 0;
    }

    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    public final boolean getHasNext() {
        return this.hasNext;
    }

    public final String getNextPageId() {
        return this.nextPageId;
    }

    public final List<RoomUserInfo> getRecords() {
        return this.records;
    }

    public final Integer getTotalCount() {
        return this.totalCount;
    }

    public final void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public final void setNextPageId(String nextPageId) {
        this.nextPageId = nextPageId;
    }

    public final void setRecords(List<RoomUserInfo> records) {
        this.records = records;
    }

    public final void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
