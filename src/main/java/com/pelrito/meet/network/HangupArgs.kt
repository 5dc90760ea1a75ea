/*
 * Carries hang-up data for a channel; the reason is nullable and defaults to 1, while ids, remark
 * and request number default to empty.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class HangupArgs(

    //频道号
    var channelName:String = "",

    //挂断原因
    var handUpReason: Int? = 1,

    //对方ID
    var oppositeUserId:String = "",

    var remark: String = "",

    //request_no
    var requestNo:String = ""
)
