/*
 * Mutable holder for a game floating message in a live room, built either empty or from a
 * LiveOnFloatMessage.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep
import java.util.UUID

@Keep
class LiveOnGameFloatMessage {
    constructor()
    /**
     * Copies the shared fields from a LiveOnFloatMessage; contentObj stays null because the types
     * differ, and messageType is overwritten, so a source left at its default gives 108 here, not
     * 123.
     */
    constructor(msg: LiveOnFloatMessage) {
        messageType = msg.messageType
        fromUserId = msg.fromUserId
        fromUserNickname = msg.fromUserNickname
        content = msg.content
        channelId = msg.channelId
        clientIdentifier = msg.clientIdentifier
        timestamp = msg.timestamp
        linkUserData = msg.linkUserData
    }

    var messageType: Int? = 123
    var fromUserId: String? = ""
    var fromUserNickname: String? = ""
    var content: String? = ""
    var contentObj: OnGameFloatContent? = null
    var channelId: String? = ""
    var clientIdentifier: String = UUID.randomUUID().toString()
    var timestamp: Long? = 0
    var linkUserData: List<LiveRoomMsgLinkDataUser>? = null
}
