/*
 * Has the same order fields as CreateOrderArgs plus the IBL user id; isApp is nullable and
 * defaults to true.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class IblCreatePPArgs(
    //商品code
    var goodsCode: String = "",

    //支付方式
    var payChannel: String = "",

    var source: String = "",

    //IBL的用户id
    var userId: String = "",

    var isApp:Boolean? = true
)
