/*
 * Channel list response: the channels plus one shared Extra settings block.
 */
package com.pelrito.meet.biz.store.pay.info

import androidx.annotation.Keep

@Keep
data class ChannelInfo(
    val channelList: List<Channel>,
    val extra: Extra
)
