/*
 * Carries the channel, gift code, recipient and count needed to give one gift.
 */
package com.pelrito.meet.biz.gift

import androidx.annotation.Keep

/**
 * Keep stops shrinking tools from removing or renaming this class.
 */
@Keep
data class GiftGiveRequest(
    var channelName: String? = "",   //频道号
    var giftCode: String? = "", //礼物code
    var recipientUserId: String? = "", //收礼物人id
    var num: Int? = 1 //默认赠送数量为1
)
