/*
 * Trace payload holding LiveTraceLog's code, message and cost plus a type string.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveCurrencyExchangeTraceLog(code: Int, msg: String?, cost: Long?,
                                    val type: String)
    : LiveTraceLog(
    code, msg, cost) {
    }
