/*
 * Holds a payment channel and invitation id, both empty unless set.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class GoodsListArgs(
    //支付方式
    var payChannel: String = "",
    var invitationId: String = ""
)
