/*
 * Describes one recommended broadcaster; the three strings must be given, while the seven other
 * fields are optional and default to null.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
data class RecommendBroadcaster(
    var avatar: String,
    var channelId: String,
    var nickname: String,
    var numberOfCalls: Int? = null,
    var totalCallDuration: Int? = null,
    var broadcasterAge: Int? = null,
    var vipFlag: Int? = null,
    var level: Int? = null,
    var broadcasterCountry: String? = null,
    var sex: Int? = null
)
