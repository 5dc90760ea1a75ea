/*
 * Gift event payload with a code, an optional count and an optional type, whose values are
 * TYPE_GENERAL or TYPE_LUCKY.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class GiftEventLog(val gift_code: String, val num: Long? = null, val gift_type: String? = null) : BaseEventData() {
    companion object {
        const val TYPE_GENERAL = "general"
        const val TYPE_LUCKY = "lucky"
    }
}
