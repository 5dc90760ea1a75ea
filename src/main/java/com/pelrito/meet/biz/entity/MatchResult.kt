/*
 * Describes the outcome of a match as a type code, the matched user and a video URL, all nullable,
 * with value-based toString, equals and hashCode.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class MatchResult(
    var matchType: Int?,
    var matchUserInfo: UserInfo?,
    var videoUrl: String?
){

    override fun toString(): String{
        return "MatchResult(matchType=$matchType" +
                ", matchUserInfo=$matchUserInfo" +
                ", videoUrl=${videoUrl})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchResult) return false
        if (matchType != other.matchType) return false
        // This delegates to UserInfo.equals, so whether two results holding separate user objects
        // compare equal depends on that class.
        if (matchUserInfo != other.matchUserInfo) return false
        if (videoUrl != other.videoUrl) return false
        return true
    }

    override fun hashCode(): Int{
        var result = matchType?.hashCode() ?: 0
        result = 31 * result + (matchUserInfo?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }
}
