/*
 * Holds one entry of a popular anchor list. @Keep stops shrinking from removing or renaming it,
 * and callCoins, videoMapPaths and unit have no defaults.
 */
package com.pelrito.meet.biz.wall.singlewall

import androidx.annotation.Keep

@Keep
data class AnchorPopular(
    var isBanner :Boolean = false,

    var age: Int? = 0,

    var avatar: String? = "",

    var avatarMapPath: String? = "",

    var country: String? = "",

    var gender: Int? = 0,

    var nickname: String? = "",

    var activityTagUrl :String? = "",

    var userId: String? = "",

    var status: String? = "Offline",

    var callCoins: Int,

    var videoMapPaths: List<String>,

    var unit: String,

    var channelId: String? = null
)
