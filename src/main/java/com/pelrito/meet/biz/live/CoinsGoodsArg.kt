/*
 * Holds an optional list of goods IDs, null unless set.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
data class CoinsGoodsArg(
    //参数列表
    var goodsIdList: List<String>? = null
)
