package com.pelrito.meet.biz.live

import androidx.annotation.Keep
import java.util.UUID

@Keep
class LiveOnAskGiftMessagePkg {
    constructor()
    /**
     * Copies everything except toUserId and contentObj, which keep their defaults; the
     * linkUserData list is shared by reference, not duplicated.
     */
    constructor(msg: LiveOnAskGiftMessagePkg) {
        messageType = msg.messageType
        fromUserId = msg.fromUserId
        fromUserNickname = msg.fromUserNickname
        fromUserAvater = msg.fromUserAvater
        channelId = msg.channelId
        clientIdentifier = msg.clientIdentifier
        timestamp = msg.timestamp
        linkUserData = msg.linkUserData
    }

    var messageType: Int? = 0
    var fromUserId: String? = ""
    var toUserId: String? = ""
    var fromUserNickname: String? = ""
    var contentObj: OnAskGiftMsgContent? = null
    var channelId: String? = ""
    /**
     * Each new instance gets a fresh random identifier, but the copy constructor carries the
     * source's identifier over.
     */
    var clientIdentifier: String = UUID.randomUUID().toString()
    var timestamp: Long? = 0
    var linkUserData: List<LiveRoomMsgLinkDataUser>? = null

    /**
     * The avatarUrl of the first linked user whose userId equals fromUserId; null when
     * fromUserId or linkUserData is null or no entry matches. A value set is kept in the field
     * but not read back.
     */
    var fromUserAvater: String? = ""
        get() {
            if (fromUserId != null) {
                linkUserData?.forEach {
                    if (fromUserId == it.userId) {
                        return it.avatarUrl
                    }
                }
            }
            return null
        }
}
