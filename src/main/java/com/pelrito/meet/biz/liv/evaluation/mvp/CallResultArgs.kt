/*
 * Wraps the channel name that EvaluationActivity serializes to JSON as its request body.
 */
package com.pelrito.meet.biz.liv.evaluation.mvp

import androidx.annotation.Keep

@Keep
data class CallResultArgs(
    var channelName: String
)
