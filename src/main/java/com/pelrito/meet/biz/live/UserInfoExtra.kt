/*
 * Holds a user's counts, balances, languages, labels and decorators, almost all of them nullable.
 * Only userId and userType have no default, so both must be passed to the constructor. The one
 * method checks aristocrat expiry against the current time.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
data class UserInfoExtra(
    var sid: String? = null,
    var uid: String? = null,
    var userId: String,
    var userType: Int,
    var fansNum: Int? = null,
    var followNum: Int? = null,
    var income: Long? = null,
    var availableDiamond: Long? = null,
    var contributionCredit: Long? = null,
    var luckWinDiamond: Long? = null,
    var power: List<String>? = null,
    var language: String? = null,
    var secondLanguage: String? = null,
    var roomTypes: List<String>? = null,
    var weekContributionCredit: Long? = null,
    var activityLabels: List<RankActivityLabel>? = null,
    var rankActivityLabel: RankActivityLabel? = null,
    var userDecoratorLabels: UserDecoratorLabels? = null,
    var aristocratExpireTime: Long? = null,
) {
    // A missing expiry time counts as expired; an expiry time of zero never expires.
    fun isAristocratExpire(): Boolean {
        // The expiry is compared with the wall clock in milliseconds, so it is read as epoch
        // milliseconds.
        val now: Long = System.currentTimeMillis()
        // The check is strictly less-than: with now at 1000, an expiry of 999 is expired but 1000
        // is not. The !! runs only after || has ruled out null.
        return aristocratExpireTime == null || (aristocratExpireTime != 0L && aristocratExpireTime!! < now)
    }
}
