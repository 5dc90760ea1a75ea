/*
 * Holds the content of a gift-request message: a GiftItemBean, an amount, an ID, item and trigger
 * types, a customer type, and three strings named button, tip and callChannelName. amount starts
 * at 1 and customerType at 0, every other field starts null, and all values pass through plain
 * accessors unchecked.
 */
package com.pelrito.meet.biz.live;

import com.pelrito.meet.biz.live.bean.GiftItemBean;

import androidx.annotation.Keep;

@Keep
/**
 * 索要礼物消息内容
 */
public final class OnAskGiftMsgContent {
    /**
     * @param amount 数额
     */
    private  Long amount = 1L;

    private  String button;

    private  String callChannelName;

    private Integer customerType = 0;

    /**
     * @param gift 礼物对象
     */
    private  GiftItemBean gift;

    /**
     * @param id ID
     */
    private  Long id;

    /**
     * @param itemType 项目类型
     */
    private  String itemType;

    private  String tip;

    /**
     * @param triggerType 触发类型
     */
    private  String triggerType;

    /**
     * Returns 1 on a new instance, so an amount that was never set reads as a single item; after
     * setAmount(null) it returns null.
     */
    public final Long getAmount() {
        return this.amount;
    }

    public final String getButton() {
        return this.button;
    }

    public final String getCallChannelName() {
        return this.callChannelName;
    }

    /**
     * Starts at a boxed 0, not null, but setCustomerType accepts null, so unboxing the result
     * still needs a null check.
     */
    public final Integer getCustomerType() {
        return this.customerType;
    }

    public final com.pelrito.meet.biz.live.bean.GiftItemBean getGift() {
        return this.gift;
    }

    /**
     * id has no initializer and stays null until setId runs.
     */
    public final Long getId() {
        return this.id;
    }

    public final String getItemType() {
        return this.itemType;
    }

    public final String getTip() {
        return this.tip;
    }

    public final String getTriggerType() {
        return this.triggerType;
    }

    public final void setAmount(Long amount) {
        this.amount = amount;
    }

    public final void setButton(String button) {
        this.button = button;
    }

    public final void setCallChannelName(String callChannelName) {
        this.callChannelName = callChannelName;
    }

    public final void setCustomerType(Integer customerType) {
        this.customerType = customerType;
    }

    public final void setGift(com.pelrito.meet.biz.live.bean.GiftItemBean gift) {
        this.gift = gift;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }
}
