/*
 * Extra data for an ask message: a long amount and a gift bean. amount is primitive and reads 0
 * until set, while gift stays null until setGift runs.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import com.pelrito.meet.biz.live.bean.GiftItemBean;

@Keep
public final class LiveRoomAskMessageExtra {

    private long amount;
    private GiftItemBean gift;

    public final long getAmount() {
        return this.amount;
    }

    public final GiftItemBean getGift() {
        return this.gift;
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final void setGift(GiftItemBean giftItemBean) {
        this.gift = giftItemBean;
    }

}
