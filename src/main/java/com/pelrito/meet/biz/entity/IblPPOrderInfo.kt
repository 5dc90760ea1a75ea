/*
 * Carries an order number and a URL as read-only strings, and its equality and hash depend on
 * both.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class IblPPOrderInfo(
    val orderNo: String,
    val url: String
){
    override fun toString(): String {
        return "IblPPOrderInfo(orderNo=$orderNo" +
                ", url=${url})"
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IblPPOrderInfo) return false
        if (orderNo != other.orderNo) return false
        if (url != other.url) return false
        return true
    }
    /**
     * Both properties are non-null val, so the hash needs no null checks and stays fixed for the
     * object's lifetime.
     */
    override fun hashCode(): Int{
        var result = orderNo.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}
