/*
 * Holds install-attribution and app identity values as mutable strings; each defaults to empty, so
 * unset fields are "" and never null.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
open class AppsFlyerArgs(
    var pkg:String = "",
    var ver:String = "",

    var deviceId:String = "",
    var userId:String = "",
    var utmSource:String = "",
    var adgroupId:String = "",
    var adset:String = "",
    var adsetId:String = "",
    var afStatus:String = "",
    var agency:String = "",
    var afChannel:String = "",
    var campaign:String = "",
    var campaignId:String = "",

    var c:String = "",
    var pid:String = ""
)
