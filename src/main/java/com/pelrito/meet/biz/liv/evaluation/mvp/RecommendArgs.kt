/*
 * Wraps a single broadcaster id; @Keep preserves it under code shrinking.
 */
package com.pelrito.meet.biz.liv.evaluation.mvp

import androidx.annotation.Keep

@Keep
data class RecommendArgs(
    var broadcasterId: String
)
