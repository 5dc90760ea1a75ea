package com.pelrito.meet.biz.live

import androidx.annotation.Keep

/**
 * 账户实体类
 */

@Keep
data class DiamondAccount(
    var accountId: Long? = null,
    var userType: Int? = null,
    var userId: Long? = null,
    var userName: String? = null,
    var availableDiamond: Long = 0, // 可用钻石
    var purchaseDiamond: Long? = null, // 购买钻石
    var giftDiamond: Long? = null,  // 赠送的钻石
    var status: Int? = null,

    )
