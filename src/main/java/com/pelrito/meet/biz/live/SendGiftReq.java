/*
 * Carries the fields of one gift-sending request: amount, gift code, channel and call channel
 * names, sender and receiver ids, combo id, state, step, last count and last combo time, and an
 * Integer source. Only toString does more than store and return values, building a one-line text
 * from most of the fields.
 */
package com.pelrito.meet.biz.live;


import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public class SendGiftReq {
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Two source codes, 1 and 0; setSource accepts any Integer or null and does not check it
     * against them.
     */
    public static final int SOURCE_ASK = 1;
    public static final int SOURCE_SPONTANEOUS = 0;

    private long amount ;
    private String channelId ;
    private String comboId ;
    private boolean comboState ;
    /**
     * fromUserId and toUserId have initializers, so they are non-null until set otherwise; the
     * other string fields and source start null, and the long and boolean fields start at 0 and
     * false.
     */
    private String fromUserId = "";
    private String giftCode ;
    private long lastComboTime ;
    private long lastCount ;
    private long step ;
    private String toUserId = "0L";
    private Integer source ;
    private String callChannelName ;

    /**
     * toString prints amount, channelId, comboId, comboState, fromUserId, giftCode, lastCount,
     * toUserId and lastComboTime, in that order; step, source and callChannelName are left out, so
     * changes to them do not show in the text.
     */
    @Override
    @NotNull
    public String toString() {
        // The builder starts with the class name and the first field name; every later
        // field is appended to it.
        StringBuilder builder = new StringBuilder("SendGiftReg(amount=");
        // Each value goes through its getter, and null strings append as "null"; with amount 5 and
        // channelId null the text continues "(amount=5, channelId=null".
        builder.append(this.getAmount()).append(", channelId=").append(this.getChannelId()).append(", comboId=").append(this.getComboId()).append(", comboState=").append(this.getComboState()).append(", fromUserId=").append(this.getFromUserId()).append(", giftCode=").append(this.getGiftCode()).append(", lastCount=").append(this.getLastCount()).append(", toUserId=").append(this.getToUserId()).append(", lastComboTime=");
        builder.append(this.getLastComboTime());
        builder.append(')');
        return builder.toString();
    }

    public long getAmount() {
        return this.amount;
    }

    public String getCallChannelName() {
        return this.callChannelName;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getComboId() {
        return this.comboId;
    }

    public boolean getComboState() {
        return this.comboState;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public String getGiftCode() {
        return this.giftCode;
    }

    public long getLastComboTime() {
        return this.lastComboTime;
    }

    public long getLastCount() {
        return this.lastCount;
    }

    public Integer getSource() {
        return this.source;
    }

    public long getStep() {
        return this.step;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCallChannelName(String callChannelName) {
        this.callChannelName = callChannelName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setComboState(boolean comboState) {
        this.comboState = comboState;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setLastComboTime(long lastComboTime) {
        this.lastComboTime = lastComboTime;
    }

    public void setLastCount(long lastCount) {
        this.lastCount = lastCount;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setStep(long step) {
        this.step = step;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public static final class Companion {
    }
}
