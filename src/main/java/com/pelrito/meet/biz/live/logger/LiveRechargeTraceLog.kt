/*
 * Recharge trace payload: code and room id, null time, plus order number.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveRechargeTraceLog(code: Int, roomId: String?, val orderNo: String?,channel: String?="GP") :
    LiveTraceLog(code, roomId, null)
