/*
 * Holds a call's category, channel and both user ids; every field is nullable and starts null.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class CallStatusInfo(
    var category: String? = null,
    var channelName: String? = null,
    var fromUserId: String? = null,
    var toUserId: String? = null
)
