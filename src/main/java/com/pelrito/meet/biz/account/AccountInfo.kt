package com.pelrito.meet.biz.account

import android.text.TextUtils
import com.pelrito.meet.biz.entity.UserInfo
import annotations.Keep

@Keep
class AccountInfo {
    var userInfo: UserInfo? = null
    var token: String? = ""
    var isFirstRegister: Boolean = false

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
