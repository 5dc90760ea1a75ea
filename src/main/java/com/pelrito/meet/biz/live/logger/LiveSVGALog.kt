package com.pelrito.meet.biz.live.logger

import annotations.Keep

@Keep
class LiveSVGALog(
    var scenes: String,
    var svgaurl: String,
    var curretstep:String,
) : BaseEventData()
