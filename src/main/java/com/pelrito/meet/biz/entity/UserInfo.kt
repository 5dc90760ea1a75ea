/*
 * Describes a serializable user profile. The ten constructor properties form its identity, and the
 * body properties hold profile, VIP, coin, level and do-not-disturb state. toString, equals and
 * hashCode are all written against the constructor properties only. Two users that differ only in,
 * say, availableCoins or isVip therefore compare equal and hash alike. ready reports whether
 * gender is set to one of two accepted values.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserInfo(
    var userId: String?,
    var gender: Int?,
    var age: Int?,
    var userType: Int?,
    var country: String?,
    var nickname: String?,
    var avatar: String?,
    var avatarUrl: String?,
    var avatarThumbUrl: String?,
    var isFriend: Boolean?,
) : Serializable {

    companion object {
        const val DEAD_LINE_COINS = 80

        const val ROBOT_DEAD_LINE_COINS = 60

        const val COUNTRY_CODE = "q5Xnz9YTWCl1bSLvapweenj4GwvRJ1"
    }

    /**
     * Properties declared in the body sit outside the constructor, so the overrides below leave
     * them out, and data-class copy and componentN functions ignore them.
     */
    var isVip: Boolean = false                          // 是否VIP用户
    var unitPrice: Int? = null                          // 普通用户花费单价
    var vipUnitPrice: Int? = null                       // vip用户花费单价
    /**
     * Unlike UserCoins, the balance here is non-null and starts at 0.
     */
    var availableCoins: Int = 0                         // 可使用金币
    var grade: Int? = null                              // 等级
    var favors: String? = null                          // 喜欢
    var about: String? = null                           // 关于你
    var rongcloudToken: String? = null

    var firstRechargeTime: Long? = null                 // 首次充值时间

    var level: Int = 0                                  // 用户等级
    var auditStatus: Int? = null
    var registerCountry: String? = null                 // 注册国家
    var ext: String? = null                             // 扩展数据
    var language: String? = null
    var tagsList: List<String>? = null
    var vipExpiryTime: String? = null
    var isShowReviewSupplementTips = false
    var followingNum = 0
    var isAnswer: Boolean? = null
    var rank: Int? = null
    var isBlock: Boolean = false
    var avatarMiddleThumbUrl: String? = null
    var birthday: String? = null
    var mediaList: List<Media>? = null
    var isSpecialFollow: Boolean = false
    /**
     * These three flags are nullable but start at false, so null is a separate state that comes
     * only from explicit assignment.
     */
    var isRecharge: Boolean? = false                    // 是否充值用户
    var isSwitchNotDisturbCall: Boolean? = false        // 是否开启音视频呼叫免打扰
    var isSwitchNotDisturbIm: Boolean? = false          // 是否开启IM私信免打扰

    /**
     * Only the constructor properties are printed.
     */
    override fun toString() = "UserInfo(" +
            "userId=$userId, " +
            "gender=$gender, " +
            "age=$age, " +
            "userType=$userType, " +
            "country=$country, " +
            "nickname=$nickname, " +
            "avatar=$avatar, " +
            "avatarUrl=$avatarUrl, " +
            "avatarThumbUrl=$avatarThumbUrl, " +
            "isFriend=$isFriend" +
            ")"

    /**
     * The ten constructor properties are compared in declaration order, and the first mismatch
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (userId != other.userId) return false
        if (gender != other.gender) return false
        if (age != other.age) return false
        if (userType != other.userType) return false
        if (country != other.country) return false
        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        if (avatarUrl != other.avatarUrl) return false
        if (avatarThumbUrl != other.avatarThumbUrl) return false
        if (isFriend != other.isFriend) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next property's hash, with null adding 0, so a user
     * whose properties are all null hashes to 0; overflow wraps as normal Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = result * 31 + (gender?.hashCode() ?: 0)
        result = result * 31 + (age?.hashCode() ?: 0)
        result = result * 31 + (userType?.hashCode() ?: 0)
        result = result * 31 + (country?.hashCode() ?: 0)
        result = result * 31 + (nickname?.hashCode() ?: 0)
        result = result * 31 + (avatar?.hashCode() ?: 0)
        result = result * 31 + (avatarUrl?.hashCode() ?: 0)
        result = result * 31 + (avatarThumbUrl?.hashCode() ?: 0)
        result = result * 31 + (isFriend?.hashCode() ?: 0)
        return result
    }

    // 性别为 1 或 2 时视为资料已就绪
    fun ready(): Boolean {
        // A null gender, 0, or any other value returns false.
        return gender == 1 || gender == 2
    }
}
