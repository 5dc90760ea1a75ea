/*
 * Carries a user's nullable coin balance; equality and hashing use that value alone, and a null
 * balance hashes to 0.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class UserCoins(var availableCoins: Int?) {

    override fun toString() = "UserCoins(availableCoins=$availableCoins)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCoins) return false

        if (availableCoins != other.availableCoins) return false

        return true
    }

    override fun hashCode(): Int = availableCoins?.hashCode() ?: 0

}
