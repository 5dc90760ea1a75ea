/*
 * Holds how many entries to query; nullable, and 0 unless set.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class GetRankListArgs(
    //查询条目
    var count:Int? = 0,
)
