/*
 * Event payload that carries a single message string, nothing else.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class MsgEventLog(val msg: String) : BaseEventData()
