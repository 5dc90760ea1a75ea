/*
 * Collects call-channel creation parameters; a caller setting nothing gets card type 0, call type
 * 1, source 4, play type 1 and non-free.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

/**
 * matchGender and supportVideoSdks stay null unless assigned, unlike the empty-string ids.
 */
@Keep
class CreateChanelArgs(

    var clientSessionId:String = "",

    var requestNo:String = "",

    //对方用户id
    var toUserId:String = "",

    //房型
    var callCardType:Int ? = 0,

    //呼叫类型
    var callType:Int ? = 1,

    //呼叫来源
    var callSource:Int ? = 4,

    //是否特殊播放
    var playSupportType:Int = 1,

    //是否免费，(false=非免费，true=免费)
    var isFree:Boolean ? = false,

    //匹配性别
    var matchGender:Int ? = null,

    var supportVideoSdks:List<Int>? = null,

    var batchId:String = ""

)
