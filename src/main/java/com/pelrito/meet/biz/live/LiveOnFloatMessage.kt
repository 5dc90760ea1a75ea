/*
 * Mutable holder for a floating live-room message, with an empty constructor and a copy
 * constructor that duplicates an existing message.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep
import java.util.UUID

@Keep
class LiveOnFloatMessage {
    constructor()
    /**
     * Copies every field except contentObj, which stays null in the copy; clientIdentifier is
     * copied too, so the copy shares the source's identifier instead of keeping its own random
     * UUID.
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

    var messageType: Int? = 108
    var fromUserId: String? = ""
    var fromUserNickname: String? = ""
    var content: String? = ""
    var contentObj: LiveRoomGiftMsgContent? = null
    var channelId: String? = ""
    var clientIdentifier: String = UUID.randomUUID().toString()
    var timestamp: Long? = 0
    var linkUserData: List<LiveRoomMsgLinkDataUser>? = null
}
