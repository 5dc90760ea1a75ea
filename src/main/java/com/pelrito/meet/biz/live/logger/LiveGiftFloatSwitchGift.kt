/*
 * Payload pairing a gift name with a switch string.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveGiftFloatSwitchGift(var gift_name: String,var switch:String) : BaseEventData()
