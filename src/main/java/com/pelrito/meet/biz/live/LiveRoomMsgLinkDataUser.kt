/*
 * Mutable user record for live-room messages. It can be built empty or from several user models
 * and converted back to a UserInfo. Each constructor copies only the fields its source has, and
 * the rest keep their initial defaults. toUserInfo supplies fixed fallbacks for a missing gender,
 * age, VIP flag and level.
 */
package com.pelrito.meet.biz.live

import com.pelrito.meet.biz.entity.UserInfo
import androidx.annotation.Keep

@Keep
class LiveRoomMsgLinkDataUser {
    var avatarUrl: String? = null
    var avatarThumbUrl: String? = null
        get() = field ?: avatarUrl
    var userId: String? = null
    var country: String? = null
    var nickname: String? = ""
    var gender: Int? = 0
    var userType: Int? = null
    var sid: String? = null
    var isVip: Boolean? = false
    var level: Int? = 0
    var isFollow: Boolean? = false
    var followAnchor: String? = null
    var followNum: Int? = 0
    var fansNum: Int? = 0
    var age: Int? = null
    var income: Int? = 0
    var grade: Int? = null
    var unitPrice: Int? = null
    var vipUnitPrice: Int? = null
    var tagsList: List<String>? = null
    var rank: Int? = null
    //勋章
    var labels: List<DecoratorItem>? = null
    var rankActivityLabel: RankActivityLabel? = null
    var userDecorators: String? = null

    constructor(userInfo: UserInfo) {
        gender = userInfo.gender
        userId = userInfo.userId
        avatarUrl = userInfo.avatarUrl
        avatarThumbUrl = userInfo.avatarThumbUrl
        isVip = userInfo.isVip
        nickname = userInfo.nickname
        level = userInfo.level
        country = userInfo.country
        age = userInfo.age
        vipUnitPrice = userInfo.vipUnitPrice
        unitPrice = userInfo.unitPrice
        tagsList = userInfo.tagsList
        grade = userInfo.grade
        userType = userInfo.userType
        // The follow flag is taken from the source's isFriend.
        isFollow = userInfo.isFriend
    }

    constructor(userInfo: RoomUserInfo) {
        gender = userInfo.gender
        userId = userInfo.userId
        avatarUrl = userInfo.avatar
        avatarThumbUrl = userInfo.avatarThumbUrl
        nickname = userInfo.nickname
        level = userInfo.level
        country = userInfo.country
        age = userInfo.age
        userType = userInfo.userType
        sid = userInfo.sid
    }

    constructor() {}

    /**
     * No thumbnail is copied here, so reads of avatarThumbUrl return the avatar.
     */
    constructor(userInfo: LiveContributeRankData) {
        avatarUrl = userInfo.avatar
        nickname = userInfo.nickname
        userId = userInfo.userId
        gender = userInfo.gender
        userType = userInfo.userType
        level = userInfo.level
        country = userInfo.country
        age = userInfo.age
    }

    constructor(userInfo: LiveRankData) {
        userId = userInfo.userId
        gender = userInfo.gender
        avatarUrl = userInfo.avatar
        nickname = userInfo.nickname
        userType = userInfo.userType
        isFollow = userInfo.isFollow
    }

    fun toUserInfo(): UserInfo {
        // avatarUrl fills two parameters in a row, and the thumbnail goes through the fallback
        // getter. For example, avatar "a" with no thumbnail passes "a" three times. A null gender
        // becomes 1 and a null age becomes 24.
        val userInfo = UserInfo(
            userId,
            gender ?: 1,
            age ?: 24,
            userType,
            country,
            nickname,
            avatarUrl,
            avatarUrl,
            avatarThumbUrl,
            isFollow
        )
        userInfo.vipUnitPrice = vipUnitPrice
        userInfo.unitPrice = unitPrice
        userInfo.tagsList = tagsList
        userInfo.grade = grade
        userInfo.isVip = isVip ?: false
        userInfo.level = level ?: 0
        return userInfo
    }
}
