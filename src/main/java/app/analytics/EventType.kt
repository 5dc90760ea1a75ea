/*
 * Names every kind of analytics event with the strings the logger sends for it. Each entry carries
 * a type name, a sub-type and a behavior, plus an isQueue flag that defaults to false. Trackers
 * pick an entry and pass it with their payload to LogServer.logByType.
 */
package app.analytics

/**
 * Most entries share the type name "event" and differ only in subType. Only SocketEvent, Network,
 * Timing, NetworkTrack and Device pass isQueue as true.
 */
enum class EventType(val typeName: String, val subType: String, val behavior: String, val isQueue: Boolean = false) {

    PageView("pv", "pv", "event"),
    Active("active", "active", "event"),
    Login("login", "login", "event"),
    LogIndex("logindex", "logindex", "event"),
    /**
     * From here on most entries use the generic "event" type with a distinct sub-type, unlike the
     * first four, whose type name equals their sub-type.
     */
    Alive("event", "alive", "event"),
    //客户端事件
    ClientEvent("event", "client", "event"),
    //匹配
    MatchEvent("event", "match", "event"),
    //通话
    LiveCallEvent("event", "livecall", "event"),
    //充值流程
    PurchaseEvent("event", "purchase", "event"),
    //排行榜
    RankEvent("event", "rank", "event"),
    //镜头切换
    CameraSwitchEvent("event", "cameraSwitch", "event"),
    //IM推送
    IMPushEvent("event", "impush", "event"),
    /**
     * Shares the generic "event" type, like its neighbours.
     */
    PromotionEvent("event", "promotion", "event"),
    //三方拉起流程
    ThirdPartyPaymentEvent("event", "tpp", "event"),
    //三方拉起流程多渠道新流程
    NewThirdPartyPaymentEvent("event", "newtpp", "event"),
    //最热
    PopularLookForEvent("event", "popular", "event"),
    //推荐
    TryAnotherCallEvent("event", "tryanother", "event"),
    //1v1后台挂起声音
    BgCallSettingEvent("event", "bgcallsetting", "event"),
    //SocketEvent
    SocketEvent("performance", "socket", "event", true),
    //网络状况
    Network("performance", "network", "event", true),
    /**
     * TimingTracker logs its stopped timers under this entry.
     */
    Timing("performance", "timing", "event", true),
    //异常
    CrashEvent("event", "crash", "event"),
    //NetworkTrack
    NetworkTrack("performance", "network_track", "event", true),
    /**
     * Device is the only entry whose behavior is "factory" rather than "event".
     */
    Device("device", "device", "factory", true),
    //安装应用列表
    AppList("user", "applist", "event"),
    //翻译SDK
    TranslateEvent("event", "translate", "event"),
    //文字聊天相关打点
    TextChatEvent("event", "textchat", "event"),
    //视频SDK相关打点
    VideoSdkEvent("event", "videosdk", "event"),
    //应用内评价
    ReviewInAppEvent("event", "reviewinapp", "event"),
    //勿扰模式设置
    NotDisturbEvent("event", "not_disturb", "event"),

    //分享
    ShareEvent("event", "share", "event"),

    //AppsFlyer打点
    AFEvent("event", "appflyer", "event"),

    //tpp流程追踪统计
    TppTraceEvent("event", "tpp_trace", "event"),

    //tppGlobal sdk统计
    TppGlobalEvent("event", "globaltpp", "event"),

    //安装记录
    UserInstallEvent("event", "user_install", "event"),

    //facebook deeklink event
    FBDeekLinkEvent("event", "fb_deeklink", "event"),

    //Video Event
    VideoDisableEvent("video", "disable", "event")

}
