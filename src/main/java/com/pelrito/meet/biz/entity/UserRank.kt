/*
 * Holds a month name, an optional list of RankData and a sort number.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class UserRank(var monthName: String?, var rankData: List<RankData>?,var sortNo:String)
