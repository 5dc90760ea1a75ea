/*
 * Adds combo details to the base extra: an amount, a combo id, from and total values, an end flag
 * and a last count, each behind a plain getter and setter.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class LiveRoomChatMessageExtra extends BaseLiveDorriDexMessageExtra {

    /**
     * The int fields default to 0 and cannot hold null.
     */
    private int amount;
    /**
     * comboId starts as an empty string and comboEnd as false, so a fresh instance holds no nulls;
     * setComboId and setComboEnd still accept null.
     */
    private String comboId = "";
    private int comboFrom;
    private int comboTotalAmount;
    /**
     * Boxed Boolean; using it directly in a condition unboxes it and throws NullPointerException
     * if null was set.
     */
    private Boolean comboEnd = false;
    private int lastCount;

    public final int getAmount() {
        return this.amount;
    }

    public final Boolean getComboEnd() {
        return this.comboEnd;
    }

    public final int getComboFrom() {
        return this.comboFrom;
    }

    public final String getComboId() {
        return this.comboId;
    }

    public final int getComboTotalAmount() {
        return this.comboTotalAmount;
    }

    public final int getLastCount() {
        return this.lastCount;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final void setComboEnd(Boolean comboEnd) {
        this.comboEnd = comboEnd;
    }

    public final void setComboFrom(int comboFrom) {
        this.comboFrom = comboFrom;
    }

    public final void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public final void setComboTotalAmount(int comboTotalAmount) {
        this.comboTotalAmount = comboTotalAmount;
    }

    public final void setLastCount(int lastCount) {
        this.lastCount = lastCount;
    }

}
