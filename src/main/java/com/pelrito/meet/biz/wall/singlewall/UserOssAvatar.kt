package com.pelrito.meet.biz.wall.singlewall

import androidx.annotation.Keep

/**
 * A resolved avatar: the stored path [avatar] of user [userId] and the URL it is served at.
 */
@Keep
data class UserOssAvatar(
    var avatar: String? = null,

    var userId: String? = null,

    var remoteUrl: String? = null
)
