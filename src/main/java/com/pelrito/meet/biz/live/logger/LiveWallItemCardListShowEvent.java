/*
 * Records which channels a wall card list showed, and under which tag.
 */
package com.pelrito.meet.biz.live.logger;

import java.util.List;

@androidx.annotation.Keep
public final class LiveWallItemCardListShowEvent extends BaseEventData {
    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up in
     * this event.
     */
    private final List<String> listChannels;
    private final String curretTag;

    public LiveWallItemCardListShowEvent(List<String> listChannels, String curretTag) {
        super();
        this.listChannels = listChannels;
        this.curretTag = curretTag;
    }

    public final String getCurretTag() {
        return this.curretTag;
    }

    public final List<String> getListChannels() {
        return this.listChannels;
    }
}
