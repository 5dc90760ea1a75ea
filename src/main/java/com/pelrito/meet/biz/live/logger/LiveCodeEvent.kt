package com.pelrito.meet.biz.live.logger

/** Result of a request as logged: the server code (-100 when there was none) and its message. */
@androidx.annotation.Keep
class LiveCodeEvent(val code: Int, val msg: String?)
