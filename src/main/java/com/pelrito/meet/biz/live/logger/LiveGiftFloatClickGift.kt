/*
 * Payload with a gift name and a number, built only within its module.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveGiftFloatClickGift internal constructor(var gift_name: String, var number: Int) : BaseEventData()
