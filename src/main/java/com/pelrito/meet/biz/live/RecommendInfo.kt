/*
 * Groups a list of recommended broadcasters under one recommendType string.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
data class RecommendInfo(
    var broadcaster: List<RecommendBroadcaster>,
    var recommendType: String
)
