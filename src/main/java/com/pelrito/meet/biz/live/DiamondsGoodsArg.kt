/*
 * Mutable argument holder: the promotion flag may stay null, and the pay channel defaults to "GP".
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
data class DiamondsGoodsArg(
    var isPromotion: Boolean? = null,
    var payChannel: String = "GP"
)
