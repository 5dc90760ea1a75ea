/*
 * Describes one ranked user by avatar, avatar path, nickname, sort value and user id.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class RankData(
    var avatar: String?,
    var avatarMapPath: String?,
    var nickname: String?,
    var sort: Int?,
    var userId: String?,
)
