/*
 * Payload with scenes, gift name and number, built only within its module.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveGiftPopClickGift internal constructor(var scenes: String, var gift_name: String, var number: Int) :
    BaseEventData()
