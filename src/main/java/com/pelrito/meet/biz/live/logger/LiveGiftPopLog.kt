/*
 * Payload holding only a scenes string.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveGiftPopLog internal constructor(var scenes: String) : BaseEventData()
