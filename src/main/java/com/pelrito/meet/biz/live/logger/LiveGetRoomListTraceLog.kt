/*
 * Trace payload holding LiveTraceLog's code, message and cost plus a category and an optional tag.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveGetRoomListTraceLog(code: Int, msg: String?, cost: Long?,
                              val category: String, val tag: String?)
    : LiveTraceLog(
    code, msg, cost) {
}
