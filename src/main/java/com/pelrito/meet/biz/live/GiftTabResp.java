/*
 * Groups three lists (batch amounts, tabs and gift types), each with a getter and setter.
 */
package com.pelrito.meet.biz.live;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class GiftTabResp {
    /**
     * All three lists start null and are stored as given, so an unset list reads as null, not as
     * an empty list.
     */
    private List<Integer> batchAmount;
    private List<GiftTab> tags;
    private List<GiftType> type;

    public final List<Integer> getBatchAmount() {
        return this.batchAmount;
    }

    public final List<GiftTab> getTags() {
        return this.tags;
    }

    public final List<GiftType> getType() {
        return this.type;
    }

    public final void setBatchAmount(List<Integer> batchAmount) {
        this.batchAmount = batchAmount;
    }

    public final void setTags(List<GiftTab> tags) {
        this.tags = tags;
    }

    public final void setType(List<GiftType> type) {
        this.type = type;
    }
}
