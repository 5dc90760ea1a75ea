/*
 * Holds one month's ranking (a label, a list of pair entries and a sort key), with hand-written
 * toString, equals and hashCode over all three properties.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class CoupleRank(
    var monthName: String?,
    var rankData: List<CoupleRankData>?,
    var sortNo: String){

    override fun toString(): String{
        return "CoupleRank(monthName=$monthName" +
                ", rankData=$rankData" +
                ", sortNo=${sortNo})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoupleRank) return false
        if (monthName != other.monthName) return false
        // List equality is element-wise and order-sensitive, so it relies on CoupleRankData.equals
        // for each entry.
        if (rankData != other.rankData) return false
        if (sortNo != other.sortNo) return false
        return true
    }
    override fun hashCode(): Int{
        var result = monthName?.hashCode() ?: 0
        result = 31 * result + (rankData?.hashCode() ?: 0)
        result = 31 * result + sortNo.hashCode()
        return result
    }
    }
