/*
 * Trace payload for a shown effect, tagged with a type string such as TYPE_ENTER or TYPE_GIFT.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveShowEffectTraceLog(code: Int, roomId: String?, time: Long?, val type: String) :
    LiveTraceLog(code, roomId, time) {
    companion object{
        const val TYPE_ENTER = "enter"
        const val TYPE_GIFT = "gift"
    }
}
