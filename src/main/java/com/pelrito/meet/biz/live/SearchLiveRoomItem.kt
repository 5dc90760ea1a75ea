/*
 * Holds one live room's state as mutable Serializable fields, with nested user, game and gift
 * objects; two computed flags classify the room from streamType and roomType without storing
 * anything.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep
import com.pelrito.meet.biz.entity.UserInfo
import java.io.Serializable

@Keep
class SearchLiveRoomItem : Serializable {
    var channelId: String? = ""
    var title: String? = ""
    var cover: String? = ""
    var label: String? = ""
    var country: String? = ""
    var credit: Long? = 0
    var audiences: Long? = 0
    var status: Int? = 0
    var liveSeconds: Int? = 0
    /**
     * Unlike the fields above, these start null rather than empty or zero.
     */
    var roomType: String? = null
    var price: Long? = null
    var broadcasterRanking: Int? = null

    var gameInfo: GameInfo? = null
    var broadcasterInfo: UserInfo? = null
    var rtcToken: String? = null
    var topAudiences: List<UserInfo>? = null
    var streamUrl: String? = null

    //    是否已关注
    var isFollow: Boolean? = false

    //    新增关注人数
    var newFollowCount: Int? = 0

    var callUserInfo: UserInfo? = null
    var inCall: Boolean? = null
    var leave: Boolean? = true

    var hasPay: Boolean? = null
    var callTicket: LiveCallGift? = null
    var userDecoratorLabels: UserDecoratorLabels? = null

    /**
     * Starts at 1; only the value 2 makes isRtmpRoom true.
     */
    var streamType = 1

    val isRtmpRoom get() = streamType == 2

    /**
     * Exact, case-sensitive match on "game"; a null roomType yields false.
     */
    val isGameRoom get() = roomType == "game"
}
