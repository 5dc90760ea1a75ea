package com.pelrito.meet.network

import v6.Keep

/**
 * payChannel defaults to an empty string.
 */
@Keep
class PromotionArgs (
    var payChannel:String? =""
)
