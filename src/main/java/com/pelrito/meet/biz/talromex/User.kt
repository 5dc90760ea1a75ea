/*
 * Holds a userId, a call-time counter, and first and latest start times in epoch milliseconds.
 */
package com.pelrito.meet.biz.talromex

import androidx.annotation.Keep

@Keep
data class User(
        var userId: String
) {

    var onCallTime = 0

    var firstStartTime = System.currentTimeMillis()

    var lastStartTime = System.currentTimeMillis()

    override fun toString(): String {
        return "User(userId=$userId)"
    }
}
