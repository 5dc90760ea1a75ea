/*
 * Carries a channel ID and user ID, both nullable and null by default.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
class TakeTreasureReqArgs(
    var channelId: String? = null,
    var userId: Long? = null
)
