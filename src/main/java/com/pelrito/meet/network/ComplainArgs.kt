/*
 * Carries a complaint target id plus main and sub category, each empty by default.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class ComplainArgs(

    //直播间id
    var broadcasterId:String = "",

    //大分类
    var complainCategory:String = "",

    //小分类
    var complainSub:String = "",

)
