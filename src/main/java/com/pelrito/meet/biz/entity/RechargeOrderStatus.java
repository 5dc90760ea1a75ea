/*
 * Plain holder for a recharge order's user id, code, order number and status. The strings start as
 * "" and status as 0, so getters return non-null values unless a setter stores null.
 */
package com.pelrito.meet.biz.entity;

import androidx.annotation.Keep;

@Keep
public final class RechargeOrderStatus {
    private String userId = "";

    private String code = "";
    private String orderNo  = "";
    /**
     * Status is a boxed Integer, so setStatus(null) is accepted and getStatus can then return
     * null.
     */
    private Integer status  = 0;

    public final String getCode() {
        return this.code;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setCode(String str) {
        this.code = str;
    }

    public final void setOrderNo(String str) {
        this.orderNo = str;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }
}
