/*
 * Mutable live-room chat message whose contentObj has the type parameter T; it can be built empty
 * or copied from another message.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep
import java.util.UUID

@Keep
class LiveRoomChatMessage<T> {
    var messageType: Int? = 301
    var fromUserId: String? = ""
    var fromUserNickname: String? = ""
    var contentObj: T? = null
    var content: String? = ""
    var channelId: String? = ""
    var clientIdentifier: String = UUID.randomUUID().toString()
    var timestamp: Long? = 0
    var callInfo: LiveRoomCallInfoChatMessageExtra? = null
    var linkUserData: List<LiveRoomMsgLinkDataUser>? = null

    constructor()
    /**
     * Unlike the other copy constructors, this one copies contentObj, so both messages refer to
     * the same T object; callInfo is not copied and stays null.
     */
    constructor(msg: LiveRoomChatMessage<T>) {
        messageType = msg.messageType
        fromUserId = msg.fromUserId
        fromUserNickname = msg.fromUserNickname
        content = msg.content
        channelId = msg.channelId
        clientIdentifier = msg.clientIdentifier
        timestamp = msg.timestamp
        linkUserData = msg.linkUserData
        contentObj = msg.contentObj
    }
}
