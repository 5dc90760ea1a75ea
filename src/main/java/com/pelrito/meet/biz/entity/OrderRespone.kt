/*
 * Carries an order number and a status code, and either may be null.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class OrderRespone(
    var orderNo: String?, // 订单号
    var status: Int?,
)
