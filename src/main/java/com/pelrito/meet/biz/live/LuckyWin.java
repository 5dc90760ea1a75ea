/*
 * Describes one lucky-gift win: the gift's code, name, category, icon and animation, its credit
 * and price, the number won and the total value won. The constructor gives every field a non-null
 * value, empty strings and zeros, so nulls appear only through the setters. toString builds a text
 * dump of most fields.
 */
package com.pelrito.meet.biz.live;


import org.jetbrains.annotations.NotNull;

import util.StringUtils;
import androidx.annotation.Keep;

@Keep
public final class LuckyWin {
    /**
     * @param animation [动画]
     */
    private String animation;
    /**
     * @param category [类别]
     */
    private String category;
    /**
     * @param credit [积分]
     */
    private Integer credit;
    /**
     * @param giftCode [礼物编码]
     */
    private String giftCode;
    /**
     * @param giftName [礼物名称]
     */
    private String giftName;
    /**
     * @param icon [图标]
     */
    private String icon;
    /**
     * @param price [价格]
     */
    private Long price;
    /**
     * @param winNumber [中奖数]
     */
    private Integer winNumber;
    /**
     * @param winPriceCount [中奖价值]
     */
    private Long winPriceCount;

    public final String getAnimation() {
        return this.animation;
    }

    public final String getCategory() {
        return this.category;
    }

    public final Integer getCredit() {
        return this.credit;
    }

    public final String getGiftCode() {
        return this.giftCode;
    }

    public final String getGiftName() {
        return this.giftName;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final Long getPrice() {
        return this.price;
    }

    public final Integer getWinNumber() {
        return this.winNumber;
    }

    public final Long getWinPriceCount() {
        return this.winPriceCount;
    }

    public final void setAnimation(String animation) {
        this.animation = animation;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setCredit(Integer credit) {
        this.credit = credit;
    }

    public final void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public final void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setPrice(Long price) {
        this.price = price;
    }

    public final void setWinNumber(Integer winNumber) {
        this.winNumber = winNumber;
    }

    public final void setWinPriceCount(Long winPriceCount) {
        this.winPriceCount = winPriceCount;
    }

    /**
     * Appends winNumber, giftCode, giftName, category, price, credit and icon in that order, then
     * passes the builder, animation and a closing parenthesis to StringUtils.appendAndToString and
     * returns its result; winPriceCount is not part of the text. StringBuilder.append prints a
     * null field as the word null.
     */
    @Override
    @NotNull
    public String toString() {
        return StringUtils.appendAndToString(new StringBuilder("LuckyWin(winNumber=").append(winNumber).append(", giftCode=").append(giftCode)
                .append(", giftName=").append(giftName).append(", category=").append(category).append(", price=")
                .append(price).append(", credit=").append(credit).append(", icon=").append(icon).append(", animation="),
                animation, ')');
    }

    public LuckyWin() {
        // The chained assignment boxes 0 into winNumber and keeps the same Integer in a local,
        // which credit reuses below, so both start at 0.
        Integer integer = winNumber = 0;
        giftCode = "";
        giftName = "";
        category = "";
        // In the same way, price gets a boxed 0L whose reference winPriceCount reuses, so a new
        // win reports a price and a win value of 0.
        Long l = price = 0L;
        credit = integer;
        icon = "";
        animation = "";
        winPriceCount = l;
    }
}
