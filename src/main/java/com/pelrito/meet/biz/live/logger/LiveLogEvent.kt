/*
 * Lists the stat events of the live room, video call, recharge, gift, ranking and home screens as
 * enum constants. Each constant pairs a reported event name with a type string such as pv, click,
 * duration, call or show. The constructor also takes behavior and isQueue, but every constant here
 * passes only the first two arguments, so all of them keep the defaults "event" and false.
 * Renaming a constant's Kotlin name leaves the reported strings unchanged. Editing a string
 * changes what is reported under that constant.
 */
package com.pelrito.meet.biz.live.logger

/**
 * eventName is the first string argument and enentType the second; both are read-only vals fixed
 * at declaration. behavior and isQueue have defaults, so a constant that needs other values must
 * pass them by position or by name. values() returns the constants in declaration order, and each
 * ordinal is that position, so inserting a constant in the middle shifts the ordinals of all later
 * ones.
 */
enum class LiveLogEvent(val eventName: String, val enentType: String,val  behavior: String = "event", val isQueue: Boolean = false) {
    /**
     * 策略
     */
    Strategy("strategy", "permission"),


    /**
     * 一般的日志用的事件
     */
    CommonMsg("msg","common"),
    /**
     * 日志序号上报
     */
    LogIndex("logindex","logindex"),

    /**
     * 充值时长
     */
    RechargePageTime("",""),
    /**
     * 钻石推荐页面
     */
    RechargeDiamondPromotion("diamond_promotion_pop","pv"),
    /**
     * 钻石推荐页面关闭
     */
    RechargeDiamondPromotionClose("diamond_promotion_pop_close","pv"),
    /**
     * 金币推荐页面
     */
    RechargeCoinPromotion("coin_promotion_pop","click"),
    /**
     * 金币推荐页面关闭
     */
    RechargeCoinPromotionClose("coin_promotion_pop_close","click"),


    /**
     * 钻石推荐页面购买
     */
    RechargeDiamondsPromotionBuy("diamond_promotion_pop_click_recharge","click"),

    /**
     * 金币推荐页面购买
     */
    RechargeCoinPromotionBuy("coin_promotion_pop_click_recharge","click"),


    /**
     * 充值成功弹框展示
     */
    RechargeGiftDialog("recharge_success_pop","pv"),

    /**
     * 充值成功弹框点击
     */
    RechargeGiftDialogWatch("recharge_success_pop_click_watch","click"),

    /**
     * 充值成功弹框关闭
     */
    RechargeGiftClose("recharge_success_pop_close","click"),
    /**
     * 充值金币弹框
     */
    RechargeCoin("coin_recharge_pop","pv"),
    /**
     * 充值钻石弹框
     */
    RechargeDiamond("diamond_recharge_pop","pv"),
    /**
     * 充值钻石弹框切换页面
     */
    RechargeDialogPageSwitch("diamond_coin_pop_switch","click"),

    /**
     * 充值钻石弹框点击购买
     */
    RechargeDialogDiamondBuy("diamond_click_recharge","click"),

    /**
     * 充值金币弹框点击购买
     */
    RechargeDialogCoinBuy("coin_click_recharge","click"),


    /**
     * 金币兑换展示
     */
    RechargeExchangeDialogCoinShow("exchange_coin_pop","pv"),

    /**
     * Diamond counterpart of RechargeExchangeDialogCoinShow above. Both are typed pv and differ
     * only in the exchange_diamond_pop versus exchange_coin_pop name, a split that the close,
     * amount and duration constants below keep too.
     */
    RechargeExchangeDialogDiamondShow("exchange_diamond_pop","pv"),

    /**
     * 兑换弹框关闭
     */
    RechargeExchangeDialogCoinClose("exchange_coin_pop_close","click"),
    /**
     * 兑换弹框关闭
     */
    RechargeExchangeDialogDiamondClose("exchange_diamond_pop_close","click"),
    /**
     * 钻石充值弹框关闭
     */
    RechargeDiamondClose("diamond_recharge_pop_close","click"),
    /**
     * 金币充值弹框关闭
     */
    RechargeCoinClose("coin_recharge_pop_close","click"),


    /**
     * 钻石兑换选择右下角选择数量
     */
    RechargeExchangeDiamondAmount("exchange_diamond_pop_choose_amount","click"),

    /**
     * 金币兑换选择右下角选择数量
     */

    RechargeExchangeCoinAmount("exchange_coin_pop_choose_amount","click"),

    /**
     * 钻石兑换选择右下角选择兑换
     */
    RechargeExchangeDiamond("exchange_diamond_pop_click_exchange","click"),

    /**
     * 金币兑换选择右下角选择兑换
     */
    RechargeExchangeCoin("exchange_coin_pop_click_exchange","click"),
    /**
     * 充值钻石页面
     */
    RechargePageDiamond("diamond_recharge","pv"),
    /**
     * 充值金币页面
     */
    RechargePageCoins("coin_recharge","pv"),

    /**
     * 充值页面切换
     */
    RechargePageSwitch("diamond_coin_recharge_switch","click"),

    /**
     * 充值金币点击购买
     */
    RechargePageCoinBuy("coin_rechange_click_amount","click"),

    /**
     * 充值钻石点击购买
     */
    RechargePageDiamondBuy("diamond_rechange_click_amount","click"),

    /**
     * 充值金币推荐时长
     */
    RechargeCoinPromotionDuration("coin_promotion_pop_duration","duration"),
    /**
     * 充值钻石推荐时长
     */
    RechargeDiamondPromotionDuration("diamond_promotion_pop_duration","duration"),


    /**
     * 充值弹框时长
     */
    RechargeDialogDuration("recharge_pop_duration","duration"),

    /**
     * 充值主页面时长
     */
    RechargePageDuration("recharge_duration","duration"),

    /**
     * 钻石兑换弹框时长
     */
    RechargeExchangeDiamondDuration("exchange_diamond_pop_duration","duration"),
    /**
     * 金币兑换弹框时长
     */
    RechargeExchangeCoinDuration("exchange_coin_pop_duration","duration"),
    /**
     * 支付方式选择弹框展示
     */
    PaymentMethodPop("payment_method_pop","pv"),
    /**
     * 支付方式点击
     */
    PaymentMethodClick("choose_payment_method","click"),
    /**
     * 支付方式选择完点击支付
     */
    PaymentMethodSelect("confirm_payment","click"),

    /**
     * Closes the recharge and payment group. The constants that follow switch to the call type for
     * the video-call pendant, view, dialog and bar flows on both the calling and receiving sides.
     */
    RechargeProcess("recharge_process",""),
    /**
     * 出现挂件
     */
    CallingPendant("video_call_pendant","call"),
    /**
     * 挂件挂断
     */

    CallingPendantHangup("video_call_pendant_hangup","call"),

    /**
     * 呼叫视图
     */
    CallingView("video_call_view","call"),
    /**
     * 呼叫视图 点击挂断
     */
    CallingViewHangup("video_call_view_hangup","call"),

    /**
     * 接收方弹框
     */
    OnCallDialog("video_on_call_pop","call"),

    /**
     * 接收方弹框点击接听
     */
    OnCallDialogPickup("video_on_call_dialog_pickup","call"),

    /**
     * 接收方弹框点击拒绝
     */
    OnCallDialogHangup("video_on_call_dialog_hangup","call"),
    /**
     * 右上角弹框
     */
    OnCallNotification("video_on_call_bar","call"),
    /**
     * 接收方右上角点击接听
     */
    OnCallNotificationPickup("video_on_call_bar_pickup","call"),

    /**
     * 接收方右上角点击拒绝
     */
    OnCallNotificationHangup("video_on_call_bar_hangup","call"),

    /**
     * 接听挂件
     */
    OnCallPendant("video_on_call_pendant","call"),
    /**
     * 接听页面
     */
    OnCallView("video_on_call_view","call"),

    /**
     * 接听页点击接听
     */
    OnCallViewPickup("video_on_call_view_pickup","call"),

    /**
     * 接听页点击拒绝
     */
    OnCallViewHangup("video_on_call_view_hangup","call"),
    /**
     * 聊天
     */
    ChattingView("video_call_chatting","call"),

    /**
     * 结束聊天
     */

    ChatEnd("video_call_chat_end","call"),

    /**
     * 超时结束
     */
    CallTimeout("video_call_timeout","call"),
    /**
     * 失败
     */
    CallFailed("video_call_failed","call"),
    /**
     * 进入直播间
     */
    EnterLiveRoom("enter_live_room","pv"),

    /**
     * 直播间对方消息点击
     */
    LiveClickMsg("live_click_msg","click"),

    /**
     * 直播间发公屏消息
     */
    LiveClickSendMsg("live_click_send_msg","click"),
    /**
     * 直播间点击发起电话
     */
    LiveClickCall("live_click_call","click"),
    /**
     * 直播间点击礼物
     */
    LiveClickGift("live_click_gift","click"),
    /**
     * 送礼物弹窗展示
     */
    LiveGiftPop("live_gift_pop","show"),
    /**
     * 直播间点击送礼物弹窗时长
     */
    LiveGiftPopDuration("live_gift_pop_duration","duration"),

    /**
     * 切换送礼物弹窗主界面、背包界面
     */
    LiveGiftPopSwitch("live_gift_pop_switch","click"),

    /**
     * 送礼物弹窗点击礼物
     */
    LiveGiftPopClickGift("live_gift_pop_click_gift","click"),

    /**
     * 送礼物弹窗点击送给TA
     */
    LiveGiftPopClickSend("live_gift_pop_click_send","click"),

    /**
     * 送礼物弹窗点击combo
     */
    LiveGiftPopClickCombo("live_gift_pop_click_combo","click"),

    /**
     * 浮窗点击再送
     */
    LiveGiftFloatClick("live_gift_float_click_send","click"),

    /**
     * 浮窗点击combo
     */
    LiveGiftFloatClickCombo("live_gift_float_click_Combo","click"),

    /**
     * 浮窗点击数量切换
     */
    LiveGiftFloatSwitchNumber("live_gift_float_switch_number","click"),
    /**
     * 送礼物弹窗点击充值
     */
    LiveGiftPopClickRecharge("live_gift_pop_click_recharge","click"),

    /**
     * 送礼物弹窗切换数量
     */
    LiveGiftPopSwitchNumber("live_gift_pop_switch_number","click"),

    /**
     * 点击关闭送礼物弹窗
     */
    LiveGiftPopClose("live_gift_pop_close","click"),
    /**
     * 送礼物弹窗滑动
     */
    LiveGiftPopSlide("live_gift_pop_slide","slide"),

    /**
     * 玩游戏
     */
    LiveClickGame("live_click_game","click"),

    /**
     * 玩游戏弹框展示
     */
    LiveGamePop("live_game_pop","pv"),

    /**
     * 玩游戏弹框弹窗时长
     */
    LiveGamePopDuration("live_game_pop_duration","duration"),

    /**
     * 玩游戏弹框点击选择游戏
     */
    LiveGamePopChooseGame("live_game_pop_choose_game","click"),
    /**
     * 玩游戏关闭弹框
     */
    LiveGamePopClose("live_game_pop_close","click"),
    /**
     * 领取免费赠送弹窗
     */
    LiveRoomClickPromotion("live_room_click_promotion","click"),
    /**
     * 点击盲盒
     */
    LiveRoomClickBox("live_room_click_box","click"),
    /**
     * 盲盒活动弹框展示
     */
    LiveBoxPop("live_box_pop","pv"),
    /**
     * 盲盒活动弹框关闭
     */
    LiveBoxPopClose("live_box_pop_close","click"),
    /**
     * 盲盒活动弹框点击更多惊喜
     */
    LiveBoxPopClickMore("live_box_pop_click_more","click"),

    /**
     * 点击小浮窗
     */
    LiveClickFloat("live_click_float","click"),
    /**
     * 直播间点击主播头像
     */
    LiveClickAnchorAvatar("live_click_anchor_avatar","click"),
    /**
     * 直播间主播用户信息弹窗展示
     */
    LiveAnchorPop("live_anchor_pop","click"),

    /**
     * 直播间点击主播弹窗主播关注按钮
     */
    LiveAnchorPopClickSubscribe("live_anchor_pop_click_subscribe","click"),

    /**
     * 直播间点击主播弹窗举报跳转按钮
     */
    LiveAnchorPopClickReport("live_anchor_pop_click_report","click"),
    /**
     * 直播间点击主播弹窗拉黑按钮
     */
    LiveAnchorPopClickBlack("live_anchor_pop_click_black","click"),
    /**
     * 直播间点击主播头像弹框关注按钮
     */
    LiveAnchorAvatarClickSubscribe("live_anchor_avatar_click_subscribe","click"),

    /**
     * 直播间点击心动值
     */
    LiveClickRank("live_click_rank","click"),
    /**
     * 直播间IM 公屏入口点击心动值榜
     */
    IMClickRank("ranking_live_notice_entrance","click"),

    /**
     * 直播间装饰榜 点击IM空白区域，跳转心动榜
     */
    DecoratorEmptyClick("ranking_decorator_entrance","click"),


    /**
     * 直播间心动值弹窗展示
     */
    LiveRankPop("live_rank_pop","pv"),

    /**
     * 直播间点击心动值弹窗，切换tab
     */
    LiveRankPopSwitch("live_rank_pop_switch","click"),

    /**
     * 直播间点击心动值榜用户，关注该用户
     */
    LiveRankPopClickSubscribe("live_rank_pop_click_subscribe","click"),
    /**
     * 点击直播间观众按钮
     */
    LiveClickAudiences("live_click_audiences","click"),

    /**
     * 直播间观众列表展示
     */
    LiveAudiencesPop("live_audiences_pop","click"),

    /**
     * 直播间观众列表，点击用户
     */
    LiveAudiencesPopClickUser("live_audiences_pop_click_user","click"),

    /**
     * 直播间点击魅力值页面
     */
    LiveCharmingClick("user_click_charm_icon_room","click"),
    /**
     * 直播间魅力值弹窗展示
     */
    LiveCharmingShow("user_hostory_charm_rank_pop","pv"),

    /**
     * 用户弹框
     */
    LiveUserPop("live_user_pop","pv"),

    /**
     * 关注主播弹框展示
     */
    LiveSubscribePop("live_subscribe_pop","pv"),

    /**
     * 关闭关注主播弹框
     */
    LiveSubscribePopClose("live_subscribe_pop_close","click"),

    /**
     * 关注主播弹框点击关注
     */
    LiveSubscribePopClickSubscribe("live_subscribe_pop_click_subscribe","click"),

    /**
     * Click type, like LiveSubscribePopClickSubscribe above, but named for the public_msg entry
     * point rather than the subscribe pop, so the two subscribe paths report under separate names.
     */
    LivePublicMsgClickSubscribe("live_public_msg_click_subscribe","click"),
    /**
     * 直播间点击关闭按钮
     */
    LiveClickClose("live_click_close","click"),
    /**
     * 离开直播间
     */
    LiveLeave("live_leave","click"),
    /**
     * 直播间停留时长上报
     */
    LiveDuration("live_duration","duration"),


    /**
     * 直播暂停页面
     */
    LivePauseView("live_pause_view","pv"),


    /**
     * Duration partner of LivePauseView: it keeps the live_pause prefix and swaps the view suffix
     * and pv type for _duration and duration.
     */
    LivePauseDuration("live_pause_duration","duration"),

    /**
     * pv for the live_end_view screen, paired with LiveEndViewDuration on the next constant.
     */
    LiveEndView("live_end_view","pv"),

    /**
     * Duration counterpart of LiveEndView. It follows the name_duration pattern used by
     * LiveDuration, LivePauseDuration and the recharge duration constants, all typed duration.
     */
    LiveEndViewDuration("live_end_view_duration","duration"),

    /**
     * 声网加入channel失败
     */
    LiveSubmitAgoraInfoFailed("agoraInfoFailed","live"),


    /**
     * 切换房间的弹框
     */
    LiveTicketSwitchDialogShow("ticket_switch_pop","pv"),

    /**
     * 切换房间的弹框 支付点击
     */
    LiveTicketSwitchDialogPay("ticket_switch_pop_pay","click"),
    /**
     * 切换房间的弹框 支付成功
     */
    LiveTicketSwitchDialogPaySuccess("ticket_switch_pop_pay_success",""),

    /**
     * 切换房间的弹框 点击取消
     */
    LiveTicketSwitchDialogCancel("ticket_switch_pop_cancel","click"),

    /**
     * 入场费弹框展示
     */
    LiveTicketFeeDialogShow("ticket_fee_pop_pv","pv"),

    /**
     * 入场费弹框进入支付
     */
    LiveTicketFeeDialogPay("ticket_fee_pop_pay","click"),
    /**
     * 入场费支付成功了
     */
    LiveTicketFeeDialogPaySuccess("ticket_fee_pop_pay_success",""),

    /**
     * 入场费弹框点击关闭
     */
    LiveTicketFeeDialogCancel("ticket_fee_pop_cancel","click"),



    /**
     * Typed live, the same as LiveSubmitAgoraInfoFailed, and like it written in camel case rather
     * than the snake case of the other ticket constants above.
     */
    LiveTicketPayFailed("payTicketFailed","live"),

    /**
     * First of the ask group. AskWindowPv and AskWindowSendButton follow with pv and click types
     * for the window itself and its send button.
     */
    AskSuccess("ask_success","click"),

    /**
     * pv when the ask window is shown; the _pv suffix repeats the type inside the name, as
     * ticket_fee_pop_pv does.
     */
    AskWindowPv("ask_window_pv","pv"),
    /**
     * Click on the ask window's send button, reported separately from AskSuccess.
     */
    AskWindowSendButton("ask_window_send_button","click"),

    /**
     * 直播间SVGA动画
     */
    LiveSVGALOG("live_svga_anim","show"),


    /**
     * 首页上层主页tab打点
     */
    HomeSwitch("home_switch","click"),
    /**
     * 视频通话等待区页面展示
     */
    VideoCallWall("video_call_wall","pv"),

    /**
     * 直播等候区展示
     */
    LiveWall("live_wall","pv"),
    /**
     * 直播等候区卡片列表展示
     */

    LiveWallItemCardListShow("live_wall_card_item_show","pv"),
    /**
     * 直播等候区卡片列表点击
     */
    LiveWallItemCardListClick("live_wall_card_item_click","click"),

    /**
     * 匹配页面展示
     */
    MatchView("match_view","pv"),
    /**
     * 消息页面展示
     */
    MessageView("message_view","pv"),
    /**
     * 个人中心页面展示
     */
    MeView("me_view","pv"),

    /**
     * 等候区tab切换 直播-关注
     */
    LiveWallSwitchFollow("live_wall_switch_follow","click"),

    /**
     * 等候区tab切换 直播-区域切换
     */
    LiveWallSwitchArea("live_wall_switch_area","click"),


    /**
     * 等候区点击更多地区
     */
    LiveWallClickMoreArea("live_wall_click_more_area","click"),



    /**
     * Click in the live_wall waiting area. It shares the live_wall prefix with
     * LiveWallClickMoreArea and the switch constants above, which keeps all waiting-area events
     * under one name prefix.
     */
    LiveWallClickRank("live_wall_click_rank","click"),

    /**
     * Recharge click without a live_ or page prefix, so it does not name the screen it came from.
     */
    ClickRecharge("click_recharge","click"),

    /**
     * Promotion variant of ClickRecharge, with the same click type and a separate name.
     */
    ClickPromotionRecharge("click_promotion_recharge","click"),
    /**
     * One of several ranking entry clicks, each with its own name string: RankingNormalEntrance,
     * RankingNormalHalfEntrance, RankingHistoryButtonEntrance, IMClickRank, DecoratorEmptyClick
     * and LiveWallClickRank also lead to rankings.
     */
    RankingEntrance("ranking_entrance","click"),
    /**
     * pv for im_bar, the first of three RongIMPop constants covering show, click and remove.
     */
    RongIMPop("im_bar","pv"),
    /**
     * Click on im_bar; only the click_ prefix on the name separates it from RongIMPop.
     */
    RongIMPopClick("click_im_bar","click"),
    /**
     * The only constant typed remove.
     */
    RongIMPopRemove("remove_im_bar","remove"),

    /**
     * af is used only by this constant and AFFailed, which together report the two outcomes under
     * one type.
     */
    AFSuccess("af_success","af"),
    /**
     * Failure outcome paired with AFSuccess under the af type.
     */
    AFFailed("af_failed","af"),

    /**
     * Click typed, and sharing the bigR_ name prefix with InviteCodeSubmit and the SVIPPromotion
     * pair below.
     */
    InviteCodeClick("bigR_invite_code_enter","click"),

    /**
     * Submit step after InviteCodeClick, with the same bigR_invite_code prefix and click type.
     */
    InviteCodeSubmit("bigR_invite_code_submit","click"),

    /**
     * pv for bigR_offer_window; SVIPPromotionBuy reports the pay click on the same window.
     */
    SVIPPromotion("bigR_offer_window_pv","pv"),
    /**
     * Pay click on the window that SVIPPromotion reports as shown.
     */
    SVIPPromotionBuy("bigR_offer_window_pay","click"),
    /**
     * Click that clears the live screen, paired with LiveRecoverClearScreen, which reports the
     * reverse action.
     */
    LiveClearScreen("live_clear_screen","click"),

    /**
     * Reverse of LiveClearScreen; the two names differ only by the recover_ infix.
     */
    LiveRecoverClearScreen("live_recover_clear_screen","click"),


    /**
     * Ranking entry click; RankingNormalHalfEntrance near the end of the list keeps the same
     * ranking_normal prefix.
     */
    RankingNormalEntrance("ranking_normal_entrance","click"),


    /**
     * Fans ranking entry from the live room, separate from the ranking_ entries in both name and
     * prefix.
     */
    FansRankLiveEntrance("fans_rank_live_entrance","click"),

    /**
     * Follow click from the public screen, alongside PublicScreenSendGift for the send-gift click
     * from the same place.
     */
    PublicScreenFollow("public_screen_follow","click"),
    /**
     * Send-gift click from the public screen, sharing the public_screen prefix with
     * PublicScreenFollow.
     */
    PublicScreenSendGift("public_screen_send_gift","click"),


    /**
     * Click on a ranking label; it is typed click like the other ranking_ constants.
     */
    RankingLabelClick("ranking_label_click","click"),

    /**
     * gift_call type is used only by this constant and DorriDexConnectState.
     */
    DorriDexUserOffline("user_offline","gift_call"),
    /**
     * Connection state event under the gift_call type shared with DorriDexUserOffline.
     */
    DorriDexConnectState("connect_state","gift_call"),

    /**
     * Click that starts a gift call; its name reverses the gift_call order as click_gift_call.
     */
    DorriDexSendClick("click_gift_call","click"),

    /**
     * pv for gift_confirm_pop, followed by DorriDexPayDialogConfirm for its ok press.
     */
    DorriDexPayDialog("gift_confirm_pop","pv"),
    /**
     * The only constant typed ok.
     */
    DorriDexPayDialogConfirm("gift_confirm_pop_click_ok","ok"),


    /**
     * pv when the gift call room starts; DorriDexEnd below reports the room end under the same pv
     * type.
     */
    DorriDexStart("gift_call_room_str","pv"),
    /**
     * Gift call room end, the counterpart of DorriDexStart.
     */
    DorriDexEnd("gift_call_room_end","pv"),

    /**
     * Half variant of RankingNormalEntrance, with the same click type and prefix.
     */
    RankingNormalHalfEntrance("ranking_normal_half_entrance","click"),

    /**
     * The last constant ends the list with a semicolon. New constants go before it, separated by
     * commas.
     */
    RankingHistoryButtonEntrance("ranking_history_button_entrance","click");

}
