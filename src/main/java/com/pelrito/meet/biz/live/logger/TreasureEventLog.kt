/*
 * Event record with a mutable state string that is empty by default; the companion names two state
 * values it can be set to.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class TreasureEventLog(var state: String = "") : BaseEventData() {

    companion object {
        const val STATE_TIMING = "timing"
        const val STATE_TIMING_COMPLETE = "timing_complete"
    }
}
