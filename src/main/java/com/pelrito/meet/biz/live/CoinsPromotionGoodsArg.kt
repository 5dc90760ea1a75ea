/*
 * Holds optional category and payment channel strings, both null by default.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
data class CoinsPromotionGoodsArg(
    //商品类型
    var category: String? = null,
    //支付方式
    var payChannel: String? = null
)
