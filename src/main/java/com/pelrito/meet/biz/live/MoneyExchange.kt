/*
 * Keep-annotated data class holding coin and diamond amounts, a sort order, a type and an all flag
 * that is false by default.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
data class MoneyExchange(
        var coin: Long,
        var diamond: Long,
        var sort: Int,
        var type: String,
        var all: Boolean = false)
