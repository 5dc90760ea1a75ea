package com.pelrito.meet.biz.live.logger

import annotations.Keep

@Keep
class LiveRechargeTraceLog(code: Int, roomId: String?, val orderNo: String?,channel: String?="GP") :
    LiveTraceLog(code, roomId, null)
