package com.pelrito.meet.biz.gift

import androidx.annotation.Keep

/**
 * Every field is nullable with an empty or zero default, so readers must handle null as well as
 * defaults.
 */
@Keep
data class GiftSend(
    var code: String? = "",   // 礼物标识
    var coinPrice: Int? = 0,   //礼物金币
    var name: String? = "",   //礼物名称
    var sortNo: Int? = 0,  //礼物排序
    var uuid: String? = "",
    var count:Int? = 0, //礼物数量
    var giftDesc: String? = "" ,//礼物描述
    var iconPath: String? = "", //礼物图片链接
    var iconThumbPath: String? = "", //礼物缩略图
)
