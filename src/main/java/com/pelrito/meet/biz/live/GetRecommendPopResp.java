/*
 * Tells whether a recommendation popup should show and which live room it refers to. needPop is
 * primitive, so it is false when unset, while liveRoomInfo stays null.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class GetRecommendPopResp {
    private SearchLiveRoomItem liveRoomInfo;
    private boolean needPop;

    public final SearchLiveRoomItem getLiveRoomInfo() {
        return this.liveRoomInfo;
    }

    public final boolean getNeedPop() {
        return this.needPop;
    }

    public final void setLiveRoomInfo(SearchLiveRoomItem liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
    }

    public final void setNeedPop(boolean needPop) {
        this.needPop = needPop;
    }
}
