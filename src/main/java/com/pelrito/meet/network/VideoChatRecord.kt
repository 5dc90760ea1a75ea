/*
 * Mutable record of one action, whose actionTime defaults to the epoch milliseconds read when each
 * instance is constructed.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class VideoChatRecord(
    var channelName: String? = "",

    var actionName: String?  = "",

    var clientSessionId: String?  = "",

    var actionTime: Long? = System.currentTimeMillis()
)
