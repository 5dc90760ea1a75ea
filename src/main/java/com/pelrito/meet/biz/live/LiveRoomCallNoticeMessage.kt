/*
 * Mutable holder for a live-room call notice; each new instance gets its own random
 * clientIdentifier, and it has no copy constructor.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep
import java.util.UUID

@Keep
class LiveRoomCallNoticeMessage {
    var messageType: Int? = null
    var fromUserId: String? = ""
    var contentObj: String? = null
    var content: String? = ""
    var channelId: String? = ""
    var clientIdentifier: String = UUID.randomUUID().toString()
    var timestamp: Long? = 0
}
