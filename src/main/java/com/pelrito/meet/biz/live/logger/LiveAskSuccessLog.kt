/*
 * Ask-success payload with a gift code, an optional count and a trigger type, built only within
 * its module.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveAskSuccessLog internal constructor(
    val gift_code: String,
    val num: Long? = null,
    val trigger_type: String? = null
) : BaseEventData()
