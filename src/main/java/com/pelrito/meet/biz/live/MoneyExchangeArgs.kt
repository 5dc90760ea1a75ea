/*
 * Bundles a Long exchange amount with a type string as mutable data.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
data class MoneyExchangeArgs(
    var exchangeAmount: Long,
    var type: String
)
