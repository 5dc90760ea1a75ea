package com.pelrito.meet.biz.live

import androidx.annotation.Keep

/**
 * Every field defaults to a non-null value, so a request is complete even if only some fields are
 * set.
 */
@Keep
class CreateLiveRoomReq {
    //赏金猎人  bounty hunter
    //闲聊鸭 chat
    var label: String = "chat"
    //语音房  1:多人互动 2:多人群聊
    var channelId: String = "1"
    //房间标题
    var title: String = "TestRoom"
    //相关度数点
    var longitude: String = "0"
    /**
     * Coordinates are strings; "0" is the unset default.
     */
    var latitude: String = "0"
    //国家code
    var country: String = "US"

    //房间封面图
    var cover: String = ""

    //1 普通用户  2 主播
    var userType: String = "1"
}
