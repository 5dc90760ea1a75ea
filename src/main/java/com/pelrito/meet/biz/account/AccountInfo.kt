package com.pelrito.meet.biz.account

import android.text.TextUtils
import com.pelrito.meet.biz.entity.UserInfo
import androidx.annotation.Keep

@Keep
class AccountInfo {
    var userInfo: UserInfo? = null
        @JvmName("userInfo") get

    /** The same as [userInfo], for the callers that read it as a getter. */
    fun getUserInfo(): UserInfo? = userInfo
    var token: String? = ""
    var isFirstRegister: Boolean = false
    /** 2 is a broadcaster (anchor). */
    var role: Int = 0
    /** 2 once the profile has been filled in. */
    var profileStatus: Int = 0

    /** The signed-in user's id, read from [userInfo]. */
    val userId: String? get() = userInfo?.userId

    /**
     * This is false when userInfo is null.
     */
    fun ready() = userInfo?.ready() ?: false

    /**
     * A null or empty token counts as invalid.
     */
    fun valid(): Boolean {
        return !TextUtils.isEmpty(token)
    }
}
