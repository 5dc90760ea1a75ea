/*
 * One payment channel's display, jump and bonus-ratio fields; @Keep keeps its names through code
 * shrinking.
 */
package com.pelrito.meet.biz.store.pay.info

import androidx.annotation.Keep

@Keep
class Channel(
    val iconUrl: String,
    var itemType: Int,
    var recommendReason: String,
    val jumpType: Int,
    val payChannel: String,
    val presentCoinRatio: Int,
    val promotionPresentCoinRatio: Int,
    val title: String,
    val presentRatio: Int,
    val promotionPresentRatio: Int
)
