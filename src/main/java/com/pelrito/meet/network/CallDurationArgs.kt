/*
 * Carries a channel name and request number, both empty by default.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class CallDurationArgs(

    //频道号
    var channelName:String = "",

    //请求号
    var requestNo:String = ""
)
