/*
 * Event payload that records a source and an optional payment method.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LivePaymentMethod(var source: String, var payment_method: String?) : BaseEventData()
