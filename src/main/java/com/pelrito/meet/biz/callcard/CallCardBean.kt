/*
 * Immutable call card record with name, num, residueTimes and type; members kept by @Keep.
 */
package com.pelrito.meet.biz.callcard

import androidx.annotation.Keep

@Keep
data class CallCardBean(
    val name: String,
    val num: Int,
    val residueTimes: Int,
    val type: Int
)
