/*
 * Describes a call gift as a mutable bean of thirteen fields, read and written only through plain
 * getters and setters. It implements Serializable, so every stored value must be serializable too:
 * the Strings and boxed numbers are, while animations holds whatever List the caller passes in. A
 * non-serializable list implementation there would make Java serialization of the whole gift fail.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class LiveCallGift implements Serializable {

    private List<String> animations;
    /**
     * Prices and credit are kept as Strings, so no parsing or arithmetic happens here; code that
     * needs numbers has to parse them and deal with null or malformed text.
     */
    private String broadcasterUnitPrice;
    private Integer callDuration;
    private String category;
    private String credit;
    private String desc;
    private String icon;
    /**
     * Boxed Boolean exposed as isDefault() and setDefault(); it may be null, so using it directly
     * in a condition unboxes it and throws NullPointerException.
     */
    private Boolean isDefault;
    private String itemCode;
    private String itemName;
    private String price;
    private Integer type;
    private String userUnitPrice;

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * gift.
     */
    public final List<String> getAnimations() {
        return this.animations;
    }

    public final String getBroadcasterUnitPrice() {
        return this.broadcasterUnitPrice;
    }

    public final Integer getCallDuration() {
        return this.callDuration;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getCredit() {
        return this.credit;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getItemCode() {
        return this.itemCode;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final String getPrice() {
        return this.price;
    }

    public final Integer getType() {
        return this.type;
    }

    public final String getUserUnitPrice() {
        return this.userUnitPrice;
    }

    public final Boolean isDefault() {
        return this.isDefault;
    }

    public final void setAnimations(List<String> animations) {
        this.animations = animations;
    }

    public final void setBroadcasterUnitPrice(String broadcasterUnitPrice) {
        this.broadcasterUnitPrice = broadcasterUnitPrice;
    }

    public final void setCallDuration(Integer callDuration) {
        this.callDuration = callDuration;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setCredit(String credit) {
        this.credit = credit;
    }

    public final void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setUserUnitPrice(String userUnitPrice) {
        this.userUnitPrice = userUnitPrice;
    }

}
