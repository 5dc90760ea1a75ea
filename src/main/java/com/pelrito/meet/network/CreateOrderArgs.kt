/*
 * Holds goods code, payment channel and source for an order, all empty by default.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class CreateOrderArgs(

    //商品code
    var goodsCode: String = "",

    //支付方式
    var payChannel: String = "",

    var source: String = ""
)
