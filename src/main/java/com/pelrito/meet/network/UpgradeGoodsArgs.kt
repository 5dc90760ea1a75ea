/*
 * Carries one nullable payChannel string, which stays empty unless a caller assigns it.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class UpgradeGoodsArgs(
    var payChannel: String? = ""
)
