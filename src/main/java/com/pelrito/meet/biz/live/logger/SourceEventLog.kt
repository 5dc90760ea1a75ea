package com.pelrito.meet.biz.live.logger

import annotations.Keep

@Keep
open class SourceEventLog(var source: String) : BaseEventData()
