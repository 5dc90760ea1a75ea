package app.db

import android.content.Context
import android.text.TextUtils
import com.pelrito.meet.biz.entity.UserInfo

object UserInfoStore {
    fun loadUserInfo(context: Context, userId: String): UserInfo? {
        // If initialization returns early, database stays null and the !! below throws.
        if (DatabaseHolder.database == null) DatabaseHolder.initDatabase()
        if (TextUtils.isEmpty(userId)) return null
        val entity: SettingsBundle = DatabaseHolder.database!!.getImDao2().findUser(userId) ?: return null
        val info = UserInfo(
            entity.uid, entity.status, entity.age,
            entity.height, entity.city, entity.name, entity.avatarUrl, entity.region, entity.phone,
            if (entity.level == 1) true else false
        )
        info.unitPrice = entity.unitPrice
        info.vipUnitPrice = entity.vipUnitPrice
        // 没有中等缩略图时使用缩略图地址
        info.avatarMiddleThumbUrl = entity.avatarMiddleThumbUrl ?: entity.phone
        info.language = entity.language ?: ""
        info.isAnswer = entity.isAnswer == 1
        info.isRecharge = entity.isRecharge == 1
        info.isShowReviewSupplementTips = entity.isShowReviewSupplementTips == 1
        // Columns added by the migrations are null on older rows, so defaults fill them in.
        info.availableCoins = entity.availableCoins ?: 0
        info.auditStatus = entity.auditStatus ?: 0
        info.registerCountry = entity.registerCountry ?: ""
        info.followingNum = entity.followingNum ?: 0
        return info
    }

    fun saveUserInfo(context: Context, userInfo: UserInfo) {
        if (DatabaseHolder.database == null) DatabaseHolder.initDatabase()
        val entity = SettingsBundle()
        var userId = userInfo.userId
        // A null userId is stored as an empty uid, so every user without an ID shares one row.
        if (userId == null) userId = ""
        entity.uid = userId
        entity.name = userInfo.nickname
        entity.region = userInfo.avatarUrl
        entity.status = userInfo.gender
        entity.avatarUrl = userInfo.avatar
        entity.age = userInfo.age
        entity.city = userInfo.country
        entity.registerCountry = userInfo.registerCountry
        entity.height = userInfo.userType
        entity.phone = userInfo.avatarThumbUrl
        entity.unitPrice = userInfo.unitPrice
        entity.vipUnitPrice = userInfo.vipUnitPrice
        entity.avatarMiddleThumbUrl = userInfo.avatarMiddleThumbUrl
        entity.language = userInfo.language
        entity.availableCoins = userInfo.availableCoins
        entity.auditStatus = userInfo.auditStatus
        entity.followingNum = userInfo.followingNum
        // Null and false are both stored as 0, so reading back gives false for both.
        entity.level = if (userInfo.isFriend != null && userInfo.isFriend == true) 1 else 0
        entity.isAnswer = if (userInfo.isAnswer == true) 1 else 0
        entity.isRecharge = if (userInfo.isRecharge == true) 1 else 0
        entity.isShowReviewSupplementTips = if (userInfo.isShowReviewSupplementTips) 1 else 0
        DatabaseHolder.database!!.getImDao2().insertUser(entity)
    }
}
