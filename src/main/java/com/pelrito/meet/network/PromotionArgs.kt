/*
 * Single nullable pay channel string, defaulting to empty, kept by @Keep.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class PromotionArgs (
    var payChannel:String? =""
)
