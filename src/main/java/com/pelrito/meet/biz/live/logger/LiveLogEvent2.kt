package com.pelrito.meet.biz.live.logger

/**
 * Each entry names a trace event type; event_type is "trace" for all of them unless given.
 */
enum class LiveLogEvent2(
    val log_type: String,
    val subtype: String,
    val event_type: String = "trace",
    val event_name: String = "${log_type}_$subtype"
) {
    // 启动: 解压
    StartupUnzip("startup", "unzip"),

    // 启动: 策略
    StartupStrategy("startup", "strategy"),

    // 启动: 总时长
    StartupTotal("startup", "total"),

    /* 充值: 创建订单 */
    RechargeOrder("recharge", "create_order"),

    /* 充值: 支付成功 */
    RechargePaySuccess("recharge", "pay_success"),

    /* 充值: 支付失败 */
    RechargePayFailed("recharge", "pay_failed"),

    /* 充值: 消费 */
    RechargeConsume("recharge", "consume"),

    /* 来电: 开始 */
    CallStart("call", "start"),

    /* 来电: 收到 */
    CallReceive("call", "receive"),

    /* 来电: 响应 */
    CallResponse("call", "response"),

    /* 兑换货币 */
    CurrencyExchangeTotal("currency_exchange", "total"),

    /* 关注 */
    FollowTotal("follow", "total"),

    /* 查看用户资料 */
    ViewUserInfo1v1("view_user_info", "1v1"),

    /* 查看用户资料 */
    ViewUserInfoExtra("view_user_info", "extra"),

    /* 查看用户资料 */
    ViewUserInfoTotal("view_user_info", "total"),

    /* 获取房间列表总时长 */
    GetRoomListTotal("get_room_list", "total"),

    /* 获取1v1房间列表总时长 */
    Get1v1RoomListTotal("get_1v1_room_list", "total"),

    /* 发送礼物 */
    SendGiftTotal("send_gift", "total"),

    // 直播起播时长
    LiveRoomOpen("liveroom", "open"),

    // Socket 连接断开
    SocketDisconnectTotal("socket_disconnect", "total"),

    // 特效下载
    ShowEffectDownload("show_effect", "download"),

    // 特效总时间
    ShowEffectTotal("show_effect", "total");
}
