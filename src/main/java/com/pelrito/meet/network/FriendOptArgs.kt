/*
 * Carries the followed user id and request number; the channel id is optional and null by default.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class FriendOptArgs(

    //用户id
    var followUserId:String = "",

    //request_no
    var requestNo:String = "",

    //频道号
    var channelId:String? = null,

)
