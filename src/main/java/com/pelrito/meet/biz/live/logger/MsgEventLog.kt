package com.pelrito.meet.biz.live.logger

import annotations.Keep

@Keep
class MsgEventLog(val msg: String) : BaseEventData()
