/*
 * Converts between UserInfo and the SettingsBundle rows that the IM DAO of the shared database
 * stores. Both methods open the database through DatabaseHolder first if it is still null. Several
 * UserInfo properties are kept in SettingsBundle fields with unrelated names, so the mapping in
 * saveUserInfo and the one in loadUserInfo must change together.
 */
package app.db

import android.content.Context
import android.text.TextUtils
import com.pelrito.meet.biz.entity.UserInfo

object UserInfoStore {
    @JvmStatic
    fun loadUserInfo(context: Context, userId: String): UserInfo? {
        if (DatabaseHolder.database == null) DatabaseHolder.initDatabase()
        if (TextUtils.isEmpty(userId)) return null
        // A userId with no stored row yields null, the same as an empty userId.
        val entity: SettingsBundle = DatabaseHolder.database!!.getImDao().fetch(userId) ?: return null
        val info = UserInfo(
            entity.uid, entity.status, entity.age,
            entity.height, entity.city, entity.name, entity.avatarUrl, entity.region, entity.phone,
            if (entity.level == 1) true else false
        )
        info.unitPrice = entity.rank
        info.vipUnitPrice = entity.count
        // 没有中等缩略图时使用缩略图地址
        info.avatarMiddleThumbUrl = entity.signature ?: entity.phone
        info.language = entity.tag ?: ""
        // year, month and day hold these flags as 1 or 0; any other value, including null, reads
        // back as false.
        info.isAnswer = entity.year == 1
        info.isRecharge = entity.month == 1
        info.isShowReviewSupplementTips = entity.day == 1
        // Null hour, minute and score come back as 0, and a null tag or email comes back as an
        // empty string.
        info.availableCoins = entity.hour ?: 0
        info.auditStatus = entity.minute ?: 0
        info.registerCountry = entity.email ?: ""
        info.followingNum = entity.score ?: 0
        return info
    }

    @JvmStatic
    fun saveUserInfo(context: Context, userInfo: UserInfo) {
        if (DatabaseHolder.database == null) DatabaseHolder.initDatabase()
        val entity = SettingsBundle()
        var userId = userInfo.userId
        // A null userId is stored as an empty uid, which loadUserInfo never queries because it
        // returns null for an empty id.
        if (userId == null) userId = ""
        entity.uid = userId
        entity.name = userInfo.nickname
        entity.region = userInfo.avatarUrl
        entity.status = userInfo.gender
        entity.avatarUrl = userInfo.avatar
        entity.age = userInfo.age
        entity.city = userInfo.country
        entity.email = userInfo.registerCountry
        entity.height = userInfo.userType
        entity.phone = userInfo.avatarThumbUrl
        entity.rank = userInfo.unitPrice
        entity.count = userInfo.vipUnitPrice
        entity.signature = userInfo.avatarMiddleThumbUrl
        entity.tag = userInfo.language
        entity.hour = userInfo.availableCoins
        entity.minute = userInfo.auditStatus
        entity.score = userInfo.followingNum
        // isFriend counts only when it is exactly true; null and false both store 0.
        entity.level = if (userInfo.isFriend != null && userInfo.isFriend == true) 1 else 0
        entity.year = if (userInfo.isAnswer == true) 1 else 0
        entity.month = if (userInfo.isRecharge == true) 1 else 0
        entity.day = if (userInfo.isShowReviewSupplementTips) 1 else 0
        DatabaseHolder.database!!.getImDao().store(entity)
    }
}
