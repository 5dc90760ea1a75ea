/*
 * Pairs two RankData models with an integer position, and compares and hashes all three by value.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class CoupleRankData(
    var broadcastetModel: RankData?,
    var userModel: RankData?,
    var sort: Int
){
    override fun toString(): String{
        return "CoupleRankData(broadcastetModel=$broadcastetModel" +
                ", userModel=$userModel" +
                ", sort=${sort})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoupleRankData) return false
        if (broadcastetModel != other.broadcastetModel) return false
        if (userModel != other.userModel) return false
        if (sort != other.sort) return false
        return true
    }

    /**
     * A null model adds 0 to the hash. For example, with both models null and sort 3, result goes
     * 0, then 31*0+0 = 0, then 31*0+3 = 3.
     */
    override fun hashCode(): Int{
        var result = broadcastetModel?.hashCode() ?: 0
        result = 31 * result + (userModel?.hashCode() ?: 0)
        result = 31 * result + sort
        return result
    }
}
