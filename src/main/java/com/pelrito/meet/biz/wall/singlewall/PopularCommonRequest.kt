/*
 * Paging and filter parameters for a popular list request; tag defaults to "All".
 */
package com.pelrito.meet.biz.wall.singlewall

import androidx.annotation.Keep

@Keep
data class PopularCommonRequest(
    var limit: Int,

    var page: Int,

    var isRemoteImageUrl: Boolean,

    var tag: String? = "All",

    var category: String?,

    var region: String?
)
