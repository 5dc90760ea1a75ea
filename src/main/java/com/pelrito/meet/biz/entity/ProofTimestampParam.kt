/*
 * Wraps one local timestamp as a Long that cannot be null.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class ProofTimestampParam(
    var localTimestamp: Long
)
