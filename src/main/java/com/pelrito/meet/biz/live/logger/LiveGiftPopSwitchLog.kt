/*
 * Payload pairing a scenes string with a switch direction.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveGiftPopSwitchLog internal constructor(var scenes: String, var switch_direction: String) :
    BaseEventData()
