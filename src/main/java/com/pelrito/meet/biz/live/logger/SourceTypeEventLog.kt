package com.pelrito.meet.biz.live.logger

import annotations.Keep

@Keep
class SourceTypeEventLog(source: String, var type: String) : SourceEventLog(source)
