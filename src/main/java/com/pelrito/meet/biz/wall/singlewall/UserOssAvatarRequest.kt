package com.pelrito.meet.biz.wall.singlewall

import androidx.annotation.Keep

/**
 * Asks for the served URL of one stored avatar path.
 */
@Keep
data class UserOssAvatarRequest(
    var avatar: String?,

    var userId: String?
)
