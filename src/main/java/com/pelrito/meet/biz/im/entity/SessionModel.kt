/*
 * Pairs a balance with a list of broadcaster ids; both are read-only.
 */
package com.pelrito.meet.biz.im.entity

import androidx.annotation.Keep

@Keep
data class SessionModel(
    val balance: Int,
    val broadcasterIds: List<String>
)
