/*
 * Describes one media item owned by a user, with its lock state, coin count, ordering key and
 * several URLs or paths, all required and non-null. toString, equals and hashCode cover all ten
 * properties in the same order, so any two items that are equal under equals also share a hash.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class Media(var coins: Int,
                 var isLock: Boolean,
                 var mediaId: String,
                 var mediaPath: String,
                 var mediaType: String,
                 var mediaUrl: String,
                 var middleThumbUrl: String,
                 var sort: Int,
                 var thumbUrl: String,
                 var userId: Long
){
    /**
     * The Boolean maps to 1 or 0, and the Int fields enter the hash directly. For example, coins 0
     * and isLock true give 31*0+1 = 1 before mediaId is folded in.
     */
    override fun hashCode(): Int {
        var result = coins
        result = 31 * result + (if (isLock) 1 else 0)
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + mediaPath.hashCode()
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + mediaUrl.hashCode()
        result = 31 * result + middleThumbUrl.hashCode()
        result = 31 * result + sort
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String{
        return "Media(coins=$coins" +
                ", isLock=$isLock" +
                ", mediaId=${mediaId}" +
                ", mediaPath=${mediaPath}" +
                ", mediaType=${mediaType}" +
                ", mediaUrl=${mediaUrl}" +
                ", middleThumbUrl=${middleThumbUrl}" +
                ", sort=$sort" +
                ", thumbUrl=${thumbUrl}" +
                ", userId=$userId)"
    }

    /**
     * Every property is a mutable var, so editing an item held in a hash-based collection breaks
     * lookup for it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Media) return false
        if (coins != other.coins) return false
        if (isLock != other.isLock) return false
        if (mediaId != other.mediaId) return false
        if (mediaPath != other.mediaPath) return false
        if (mediaType != other.mediaType) return false
        if (mediaUrl != other.mediaUrl) return false
        if (middleThumbUrl != other.middleThumbUrl) return false
        if (sort != other.sort) return false
        if (thumbUrl != other.thumbUrl) return false
        if (userId != other.userId) return false
        return true
    }
}
