/*
 * Holds one month's ranking entries: its name, RankData list and sort number.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class AnchorRank(
    var monthName: String?,
    var rankData: List<RankData>?,
    var sortNo: String
)
