/*
 * Pairs an optional diamond count with a required, non-null decorator list.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
data class ExistingUserReward(
    var rewardDiamonds: Long? = null,
    var decorator: List<ExistingUserRewardDecorator>
)
