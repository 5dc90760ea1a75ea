package com.pelrito.meet.biz.wall.singlewall

import androidx.annotation.Keep

/**
 * One user entry of the popular wall's user list.
 */
@Keep
data class UserPopular(
    var userId: String? = null
)
