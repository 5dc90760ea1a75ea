/*
 * Immutable banner record; @Keep stops R8 or ProGuard from stripping or renaming its fields.
 */
package com.pelrito.meet.biz.banner.bean

import androidx.annotation.Keep

@Keep
data class BannerEntity(
    val bizType: Int,
    val isFirstLottery: Boolean,
    val jumpUrl: String,
    val minLevel: Int,
    val pic: String,
    val type: Int
)
