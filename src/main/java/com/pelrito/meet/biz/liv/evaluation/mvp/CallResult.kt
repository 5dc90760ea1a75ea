/*
 * Holds a finished call's broadcaster, channel, duration, recommended broadcasters and tag
 * strings.
 */
package com.pelrito.meet.biz.liv.evaluation.mvp

import androidx.annotation.Keep

@Keep
data class CallResult(
    var broadcasterId: String,
    var broadcasterName: String,
    var channelName: String,
    var duration: Long,
    var recommendList: List<Recommend>,
    var tagList: List<String>
)
