/*
 * Payload pairing a scenes string with a duration.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveGiftPopDurationLog internal constructor(var scenes: String, var duration: Long) :
    BaseEventData()
