/*
 * Holds one record's fields: every property except rewardCoins is a nullable String defaulting to
 * null, and rewardCoins defaults to 0.
 */
package com.pelrito.meet.app.db.migrate

import androidx.annotation.Keep

@Keep
data class Migratebean(
    var inIcon: String? = null,
    var inPkgName: String? = null,
    var content: String? = null,
    var inviteCode: String? = null,
    var pkgname: String? = null,
    var rewardCoins: Int = 0,
    var source: String? = null,
    var url: String? = null,
)
