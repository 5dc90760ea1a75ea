/*
 * A purchasable VIP plan, extending BaseStoreGoods with a discount, a validity amount and its
 * unit. @Keep keeps the class and its members through code shrinking.
 */
package com.pelrito.meet.biz.vip;

import androidx.annotation.Keep;

import com.pelrito.meet.biz.entity.BaseStoreGoods;

@Keep
public final class VipInfo extends BaseStoreGoods {
    private int discount;
    /**
     * VipChannelAdapter shows this as the plan label, with no unit attached.
     */
    private int validity;
    private String validityUnit;


    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public String getValidityUnit() {
        return validityUnit;
    }

    public void setValidityUnit(String validityUnit) {
        this.validityUnit = validityUnit;
    }

}
