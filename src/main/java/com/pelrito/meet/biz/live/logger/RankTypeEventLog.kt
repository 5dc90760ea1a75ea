/*
 * Event payload naming a rank type, with constants for the live and 1V1 ranks.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class RankTypeEventLog(
    var rank_type: String = ""
) : BaseEventData() {
    companion object{
        const val TYPE_LIVE="live_rank"

        const val TYPE_1V1="1V1_rank"
    }
}
