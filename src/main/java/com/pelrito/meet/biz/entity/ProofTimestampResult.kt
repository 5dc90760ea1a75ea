/*
 * Pairs a local timestamp with a system timestamp, and either may be null.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class ProofTimestampResult(
    var localTimestamp: Long?,
    var systemTimestamp: Long?,
)
