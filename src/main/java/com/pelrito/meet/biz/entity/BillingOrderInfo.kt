/*
 * Carries one billing order's goods code and name, order and trade numbers, amounts, currency and
 * request URL; only tradeNo is non-null.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class BillingOrderInfo(
    var goodsCode: String?,
    var goodsName: String?,
    var orderNo: String?,
    var payAmount: String?,
    var paidAmount: String?,
    var paidCurrency: String?,
    var requestUrl: String?,
    var tradeNo: String
)
