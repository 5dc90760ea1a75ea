package com.pelrito.meet.biz.live.logger

import annotations.Keep

@Keep
class LivePaymentMethod(var source: String, var payment_method: String?) : BaseEventData()
