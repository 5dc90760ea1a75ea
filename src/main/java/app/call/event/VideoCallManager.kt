/*
 * Coordinates one-to-one video calls: it holds the call screens, the current session and the
 * callee's pricing, and drives a call state machine. The constructor wires socket commands and
 * CallEvents streams so that incoming signals become numbered stateMachine events or go to helper
 * handlers. Several of those streams are moved to the main thread first. Outgoing calls go through
 * callUser, which checks state, balance and price before startCall stores the call details and
 * dispatches event 0. Reports for joining, hanging up and recommendations are sent as JSON on a
 * background scheduler and answered on the main thread.
 */
package app.call.event

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import app.common.AppContextHolder
import app.account.AccountManager
import app.account.util.ContentLengthResolver
import app.account.util.EventStreams
import app.actions.ActionConsumer
import app.callcard.CallCardManager
import app.callrecord.ObservableHandler
import app.call.state.StateCallEvents
import app.call.state.IdleCallState
import app.call.state.VideoChatStateManager
import app.chat2.CmdDispatcher
import app.common.LogBuffer
import app.common.ToastHelper
import app.detail.presenter.HomeEventDispatcher
import app.dispatch.CallbackAdapter
import app.dispatch.ServiceFactory
import app.evaluation.RecommendCallback
import app.evaluation.TryAnotherDialog
import app.evaluation.TryAnotherPresenter
import app.calllog.CallRecordStore
import app.friend.FriendCache
import http.RequestBodies
import app.json.GsonHolder
import app.live.ErrorCallbackConsumer
import app.live.ErrorDispatchConsumer
import app.live.ErrorForwardConsumer
import app.live.ResponseCallbackConsumer
import app.live.ResponseDispatchConsumer
import app.live.ResponseForwardConsumer
import app.analytics.EventType
import app.network2.ApiService
import app.network2.BaseResponseHandler
import prefs.Prefs
import app.meltaren.RechargePopup
import socket.SocketWorkerHolder
import com.pelrito.meet.App
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.liv.calling.CallingActivity
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity
import com.pelrito.meet.biz.liv.evaluation.mvp.RecommendArgs
import com.pelrito.meet.biz.liv.fastmatch.matching.FastMatchingActivity
import com.pelrito.meet.biz.liv.model.Call
import com.pelrito.meet.biz.liv.model.DevMessage
import com.pelrito.meet.biz.liv.model.DisplayUserInfo
import com.pelrito.meet.biz.liv.model.EstimateTimeUp
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.liv.oncall.mvp.OnCallActivity
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.HangupArgs
import com.pelrito.meet.network.JoinArgs
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.TryAnotehrEventLog
import java.util.UUID
import io.reactivex.android.schedulers.AndroidSchedulers
import functions.RxFunctions
import observers.CallbackObserver
import schedulers.IoScheduler

/**
 * Screen fields hold whichever activity is currently set; the close and destroy methods here call
 * into that screen and then set the field back to null.
 */
class VideoCallManager {

    // 首页
    @JvmField
    var homeActivity: HomeActivity? = null
    // 拨号界面
    @JvmField
    var callingActivity: CallingActivity? = null
    // 视频通话界面
    @JvmField
    var videoChatActivity: VideoChatActivity? = null
    // 通话中的界面
    @JvmField
    var onCallActivity: OnCallActivity? = null
    // 快速匹配界面
    @JvmField
    var fastMatchingActivity: FastMatchingActivity? = null

    /**
     * The current call; TimeUpChecker compares its channelName with the estimated hang-up event.
     */
    @JvmField
    var videoCall: VideoCall? = null
    @JvmField
    var callTag: String? = null
    // 正在通话判定
    @JvmField
    var inCall: Boolean = false
    // UUID生成
    @JvmField
    var clientSessionId: String? = null
    @JvmField
    var matching: Boolean = false

    /**
     * Like callSource, toUserId, unitPrice, displayUserInfo, free and matchGender below, this is
     * overwritten by startCall from the Call being placed.
     */
    @JvmField
    var callType: Int = 0
    // 对方id
    @JvmField
    var toUserId: String? = null

    // 预展示用户
    @JvmField
    var displayUserInfo: DisplayUserInfo? = null

    // 弹框推荐
    @JvmField
    var matchRequest: TryAnotherPresenter? = null

    // 是否免费呼叫
    @JvmField
    var free: Boolean = false

    // 呼叫来源
    @JvmField
    var callSource: Int = 3

    // 是否正在请求对方用户信息
    @JvmField
    var requestPending: Boolean = false
    // 用户牌价
    @JvmField
    var unitPrice: Int = -1
    // 呼叫性别
    @JvmField
    var matchGender: Int = 0

    // 后台来电关闭时，只在应用处于前台时响铃
    @JvmField
    var backgroundCallDisabled: Boolean = false

    // 状态机
    @JvmField
    var stateBroker: StateCallEvents = StateCallEvents()
    /**
     * Receives the numbered events dispatched throughout this class; callUser and startMatching
     * only proceed while its state is IdleCallState.
     */
    @JvmField
    var stateMachine: VideoChatStateManager = VideoChatStateManager()

    /**
     * Gets videoChatSubject items on the main thread through CallbackAdapter.
     */
    @JvmField
    var chatHelper: NoOpStreamListener = NoOpStreamListener()

    // 主线程handler
    @JvmField
    var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Grows with each addDevMessage call; devMessageText joins every non-null entry's content, one
     * per line.
     */
    @JvmField
    var devMessages: ArrayList<DevMessage> = arrayListOf()

    // 预估挂机时间检查
    @JvmField
    var timeUpChecker: TimeUpChecker = TimeUpChecker()

    // 信令事件监听
    @JvmField
    var eventListener: ChatEventDispatcher = ChatEventDispatcher()

    /**
     * Holds the shared manager, built when the holder is first used; building it runs all the
     * constructor's subscriptions and handler registrations.
     */
    object SingletonHolder {
        @JvmField
        var instance = VideoCallManager()
    }

    /**
     * Kotlin runs the property initializers above before this body, so eventListener, chatHelper
     * and stateMachine already exist when they are registered or captured here.
     */
    constructor(): super() {
        SocketWorkerHolder.workerSubject.subscribe(CallEventObserver(this))
        CmdDispatcher.DispatcherHolder.instance.registerHandler("onCall", eventListener)
        CmdDispatcher.DispatcherHolder.instance.registerHandler("onHangUp", eventListener)
        CmdDispatcher.DispatcherHolder.instance.registerHandler("onPickUp", eventListener)
        CmdDispatcher.DispatcherHolder.instance.registerHandler("onChat", eventListener)
        CmdDispatcher.DispatcherHolder.instance.registerHandler("onDev", eventListener)
        CmdDispatcher.DispatcherHolder.instance.registerHandler("onGiveGift", eventListener)
        CmdDispatcher.DispatcherHolder.instance.registerHandler("OnActivityGiftAsked", eventListener)
        // 问礼物
        CmdDispatcher.DispatcherHolder.instance.registerHandler("onGiftAsk", eventListener)
        // 同步用户持有金额
        CmdDispatcher.DispatcherHolder.instance.registerHandler("availableCoins", eventListener)
        // 预计挂机时间
        CmdDispatcher.DispatcherHolder.instance.registerHandler("estimatedHangUpTime", eventListener)
        // 充值订单状态
        CmdDispatcher.DispatcherHolder.instance.registerHandler("rechargeOrderStatus", eventListener)
        // 闪聊免费次数
        CmdDispatcher.DispatcherHolder.instance.registerHandler("flashChatFreeTimes", eventListener)

        // Pick-up, hang-up, message and chat items reach the state machine on whatever thread
        // emits them, while videoChat, devMessage and estimateHangUp items are first moved to the
        // main thread.
        CallEvents.pickUpSubject.subscribe { stateMachine.dispatchEvent(3, it) }
        CallEvents.videoChatSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackAdapter(chatHelper, this))
        CallEvents.devMessageSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { stateMachine.dispatchEvent(10, it) }

        CallEvents.videoCallSubject.subscribe(ObservableHandler(this,2))
        CallEvents.hangUpSubject.subscribe { stateMachine.dispatchEvent(5, it) }
        // Message and chat items both become event 6.
        CallEvents.messageSubject.subscribe { stateMachine.dispatchEvent(6, it) }
        CallEvents.chatSubject.subscribe { stateMachine.dispatchEvent(6, it) }
        CallEvents.giftSubject.subscribe(GiftRechargeRouter(this))
        // The callee of each call placed is only logged.
        CallEvents.stringSubject.subscribe { LogBuffer.instance.logInfo("log2_VideoCallManager", "call user: $it") }
        CallEvents.estimateHangUpSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer(this,2))
        // Onboarding, network-state and notification streams each go to their own observer, which
        // is given this manager.
        EventStreams.onboardingStream.subscribe(NormalStateObserver(this))
        EventStreams.networkStateStream.subscribe(CrashStateObserver(this))
        EventStreams.notificationStream.subscribe(HomeEventDispatcher(this,2))
    }

    // 返回值：1 余额不足，2 等待对方用户信息，3 拒绝，4 已发起呼叫
    fun callUser(call: Call): Int {
        // A non-idle state returns 3 before anything else is checked, so callUser cannot start a
        // second call while one is in progress.
        if (stateMachine.state !is IdleCallState){
            return 3
        }
        // Sets HAS_STAT_FC on the first call attempt that passes the idle check; later attempts
        // find it set and leave it.
        if (!Prefs.getBoolean2(AppContextHolder.context, "SUGAR_Setting", "HAS_STAT_FC", false)) {
            Prefs.putBoolean2(AppContextHolder.context, "SUGAR_Setting", "HAS_STAT_FC", true)
        }
        var eventName: String? = null

        // Maps callSource to the name passed to the recharge popup: source 6 gives
        // "anchor_profile_call", and any unlisted source, such as 12 from startMatching, gives
        // "unknown".
        when (call.callSource) {
            1 -> {
                eventName = "conversation"
            }
            3 -> {
                eventName = "match_result_call"
            }
            4 -> {
                eventName = "anchorWall"
            }
            6 -> {
                eventName = "anchor_profile_call"
            }
            7 -> {
                eventName = "anchor_profile_video_call"
            }
            else -> {
                eventName = "unknown"
            }
        }
        // A missing callee id shows a toast and returns 3; a missing account or user info returns
        // 3 with no toast.
        if(TextUtils.isEmpty(call.toUserId)){
            ToastHelper.showNormalToast("callUser failed: toUserId is empty")
            return 3
        }
        val accountInfo = AccountManager.accountInfo

        if(accountInfo == null || accountInfo.userInfo == null){
            return 3
        }

        val price = call.unitPrice

        // When the strategy's isHSBCUser flag is set, the call starts with no balance or price
        // check.
        if (StrategyManager.instance.getStrategy().isHSBCUser){
            startCall(call)
            return 4
        }

        // This test fails only for a free call (isFree true) on an account that is not type two
        // and has fewer availableCoins than matchCoins. For example, isFree true with 10 coins and
        // matchCoins 20 opens the recharge popup and returns 1.
        if (ContentLengthResolver.isTypeTwoAccount() || call.isFree == null || !call.isFree || accountInfo.userInfo!!.availableCoins >= call.matchCoins!!.toInt())
        {
            // Type-two accounts and free calls start here, before the unit price is read.
            if (ContentLengthResolver.isTypeTwoAccount() || call.isFree == true)
            {
                startCall(call)
                return 4
            }

            // An unknown price (null or negative) triggers a single user fetch with
            // UserInfoReceiver. requestPending makes repeat calls return 2 without another fetch,
            // and this method only ever sets it.
            if (price == null || price < 0)
            {
                if (requestPending) {
                    return 2;
                }

                requestPending = true
                FriendCache.Holder.INSTANCE.fetchUser(App.instance!!, call.toUserId, true, UserInfoReceiver(this, call, eventName))

                return 2;
            }

            // With a known price, enough coins or at least one call card starts the call. Price 60
            // with 40 coins and no cards returns 1 with the popup, while price 30 with 40 coins
            // returns 4.
            if(accountInfo.userInfo!!.availableCoins >= price ||
                CallCardManager.cardCount > 0) {
                startCall(call)
                return 4
            }else {
                RechargePopup.launcher.showPopup(call.activity, eventName, "OppositeUserId:" + call.toUserId,false)
                return 1
            }
        }else {
            RechargePopup.launcher.showPopup(call.activity, eventName, "OppositeUserId:" + call.toUserId,false)
            return 1
        }
    }

    // 关闭匹配页面
    fun closeFastMatching(){
        // Resetting to IdleCallState before finishing lets startMatching and callUser run again;
        // with no matching screen set, nothing changes.
        if (fastMatchingActivity != null) {
            stateMachine.switchState(IdleCallState.InstanceHolder.instance)
            fastMatchingActivity!!.finish()
            fastMatchingActivity = null
        }
    }

    // 销毁通话中的页面
    fun destroyVideoChat(hangupBy: Int, channelName: String, reason: String) {
        // Asks the chat presenter to finish the call with these hang-up details, then drops the
        // reference; nothing happens if no chat screen is set.
        videoChatActivity?.let {
            it.mvpDelegate.presenter?.finishCall(hangupBy, channelName, reason, true)
            LogBuffer.instance.logInfo("log2_VideoCallManager", "销毁mVideoChatActivity")
            videoChatActivity = null
        }
    }

    // 开启匹配
    fun startMatching() {
        if (stateMachine.state !is IdleCallState) {
            LogBuffer.instance.logInfo("log2_VideoCallManager", "当前非isNotIdleState，不允许匹配")
            return
        }

        // Each match attempt gets a fresh session id, later checked by isSameSession, and source
        // 12, before event 14 is dispatched.
        clientSessionId = UUID.randomUUID().toString()
        callSource = 12
        stateMachine.dispatchEvent(14, null)
    }

    fun hangUpVideoCall(videoCall: VideoCall?, reason: String) {
        LogBuffer.instance.logInfo("log2_VideoCallManager", "VideoCallManager hangUpVideoCall ($reason)")
        // The hang-up goes through the state machine as event 4 rather than calling hangUp
        // directly; reason only reaches the log.
        stateMachine.dispatchEvent(4, videoCall)
    }

    fun addDevMessage(msg: DevMessage) {
        // The message is added before the text is rebuilt, so both screens show the whole
        // accumulated list, not just the new entry.
        devMessages.add(msg)
        val currentText = devMessageText()
        callingActivity?.controller?.presenter?.showDebugMessage(currentText)
        videoChatActivity?.mvpDelegate?.presenter?.showDebugMessage(currentText)
        showDevToast(msg)
    }

    fun devMessageText() : String {
        val buffer = StringBuffer()
        for(msg in devMessages){
            msg?.let { buffer.append(msg.content).append("\n") }
        }
        return buffer.toString();
    }

    fun openVideoPage(model: VideoCall, sourceTag: String) {
        LogBuffer.instance.logInfo("log2_VideoCallManager", "即将打开视频界面，sourceTag：$sourceTag")
        try {
            // Any exception from opening the screen is logged as a warning and not rethrown.
            VideoCallNavigator.open(homeActivity, model)
        } catch (e: Exception) {
            LogBuffer.instance.logWarning("log2_VideoCallManager", "打开视频界面失败：" + e.localizedMessage)
        }
    }

    fun isSameSession(videoCall: VideoCall?): Boolean {
        // Missing ids on either side count as the same session, so only two non-empty, differing
        // ids return false: "a" against "b" gives false, and a null call gives true.
        if (videoCall == null || TextUtils.isEmpty(videoCall.clientSessionId) || TextUtils.isEmpty(clientSessionId)) {
            return true
        }
        return videoCall.clientSessionId == clientSessionId
    }

    fun requestRecommend(userId: String, sourceId: String) {
        // Type-two accounts get neither the dialog nor the request.
        if (ContentLengthResolver.isTypeTwoAccount()) {
            return
        }

        // The dialog and presenter are linked both ways before the request, so the presenter that
        // RecommendCallback wraps already exists when the response arrives on the main thread.
        val dialog = TryAnotherDialog(homeActivity)
        matchRequest = TryAnotherPresenter(dialog, userId, sourceId)
        dialog.listener = matchRequest
        LogServer.instance.logByType(EventType.TryAnotherCallEvent, TryAnotehrEventLog("prepare", ""))

        val callback = RecommendCallback(matchRequest!!)
        val model = RecommendArgs(userId)
        // RecommendArgs is serialised with the shared Gson instance and sent as the request body
        // from the background scheduler.
        val bodyJson = GsonHolder.defaultGson.toJson(model)
        ServiceFactory.createService("https://api.server.example", "HOST", "https://api.server.example", ApiService::class.java)
            .setMsgLastItem(RequestBodies.RequestBodyFactory.create(RequestBodies.factory, bodyJson))
            .subscribeOn(IoScheduler.background)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(ResponseForwardConsumer(4, callback), ErrorForwardConsumer(4, callback),
                RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER))
    }

    fun startCall(call: Call) {
        // Publishing the callee id feeds the constructor's subscriber, which only logs it.
        CallEvents.stringSubject.accept(call.toUserId)
        // Each call gets a new session id. The local copy goes into the request record, and the
        // field is what isSameSession and reportJoinChannel read later.
        val clientSessionId = UUID.randomUUID().toString()
        this.clientSessionId = clientSessionId
        CallRecordStore.InstanceHolder.instance.addRecord(
            "client-user-call-request",
            "",
            clientSessionId
        )
        this.callType = call.callType
        this.callSource = call.callSource
        this.toUserId = call.toUserId
        // A null price is stored as -1, and a null isFree or matchGender falls back to false or 0,
        // so these fields never hold null after a call starts.
        this.unitPrice = call.unitPrice?.toInt() ?: -1
        this.displayUserInfo = call.displayUserInfo
        val callMode = call.callMode
        this.free = call.isFree ?: false
        this.matchGender = call.matchGender ?: 0

        // Dispatched only after every field is stored, so whatever handles event 0 finds this
        // call's details already in place.
        stateMachine.dispatchEvent(0, null)
    }

    /**
     * A call placed from the live room's float: it has no calling screen, so only the log tells
     * that it started.
     */
    fun startOutgoingCall(toUserId: String?, name: String?) {
        LogBuffer.instance.logInfo("log2_VideoCallManager", "悬浮窗发起呼叫:" + toUserId + " " + name)
    }

    fun showConnecting(source: String, showHangUp: Boolean) {
        LogBuffer.instance.logInfo("log2_VideoCallManager", "设置界面连接中，来源:" + source)
        // The screen update is posted to the main handler rather than run inline.
        mainHandler.post(UpdateCallStateTask(this, showHangUp))
    }

    fun closeCallingActivity(hangUp: Boolean) {
        // With no calling screen set, only the reference is cleared.
        callingActivity?.finishCall(hangUp)
        callingActivity = null
    }

    fun closeOnCallActivity() {
        // The float dismissal is posted to the main thread, while the on-call screen finishes
        // immediately.
        mainHandler.post(CloseOnCallRunnable())
        onCallActivity?.finish()
        onCallActivity = null
    }

    // 上报加入频道
    fun reportJoinChannel(joinArgs: JoinArgs) {
        LogBuffer.instance.logDebug("log2_VideoCallManager", "上报服务器频道加入：" + joinArgs.channelName)
        // A request record is written before sending and a response record on success; a failure
        // is only logged as a stack trace and leaves no record.
        CallRecordStore.InstanceHolder.instance.addRecord(
            "client-user-join-request",
            joinArgs.channelName,
            clientSessionId
        )

        val callback = object : BaseResponseHandler<Any?>() {
            // The response record reads clientSessionId when the response arrives, not the value
            // it had when the request was sent.
            override fun onResponse(o: Any?) {
                val response = o as BaseResponse<*>
                LogBuffer.instance.logDebug("log2_VideoCallManager", "上报服务器频道加入结果：" + response.data)
                CallRecordStore.InstanceHolder.instance.addRecord(
                    "client-user-join-response",
                    joinArgs.channelName,
                    clientSessionId
                )
            }

            override fun onError(e: Throwable) {
                LogBuffer.instance.logWarning("log2_VideoCallManager", Log.getStackTraceString(e))
            }
        }

        val bodyJson = GsonHolder.defaultGson.toJson(joinArgs)

        ServiceFactory.createService("https://api.server.example", "HOST", "https://api.server.example", ApiService::class.java)
            .joinChannel(RequestBodies.RequestBodyFactory.create(RequestBodies.factory, bodyJson))
            .subscribeOn(IoScheduler.background)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(ResponseCallbackConsumer(2, callback), ErrorCallbackConsumer(2, callback),
                RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER))
    }

    /**
     * Removing timeUpChecker first stops a pending check from dispatching event 8 for a call that
     * is already being ended.
     */
    fun hangUp(hangUpBy: Int, hangUpCallGuid: String, remark: String, calleeId: String) {
        // 取消预估挂机检查
        mainHandler.removeCallbacks(timeUpChecker)
        LogBuffer.instance.logInfo("log2_VideoCallManager", "调用挂机接口: reason=$hangUpBy channelName:$hangUpCallGuid")
        CallRecordStore.InstanceHolder.instance.logChannelAction(
            "client-user-hangup-request",
            hangUpCallGuid
        )

        // 上报服务端挂机
        val callback = VideoHangUpCallback(hangUpCallGuid)

        // hangUpBy becomes handUpReason and calleeId becomes oppositeUserId. The serialised args
        // are posted to hangup, and the result goes to VideoHangUpCallback through the dispatch
        // consumers on the main thread.
        val args = HangupArgs().apply {
            channelName = hangUpCallGuid
            handUpReason = hangUpBy
            this.remark = remark
            oppositeUserId = calleeId
            requestNo = ""
        }
        val bodyJson = GsonHolder.defaultGson.toJson(args)

        ServiceFactory.createService("https://api.server.example", "HOST", "https://api.server.example", ApiService::class.java)
            .hangup(RequestBodies.RequestBodyFactory.create(RequestBodies.factory, bodyJson))
            .subscribeOn(IoScheduler.background)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(CallbackObserver(ResponseDispatchConsumer(3, callback), ErrorDispatchConsumer(3, callback),
                RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER))
    }

    // 预估时间检查
    inner class TimeUpChecker() : Runnable {
        /**
         * The estimated hang-up event that run compares against the current call.
         */
        @JvmField
        var estimateTimeUp: EstimateTimeUp? = null
        /**
         * As an inner class it reads the outer videoCall and stateMachine when it runs, not when
         * it was posted.
         */
        override fun run() {
            // Event 8 fires only when the estimate's channel matches the current call's and
            // estimateTime is a Long; with no estimate set, the left side is null and never equals
            // the non-null right side.
            val isCurrentChannel = estimateTimeUp?.channelName == (videoCall?.channelName ?: "")
            var isTimeEvent = estimateTimeUp?.estimateTime is Long
            if (isCurrentChannel && isTimeEvent) {
                LogBuffer.instance.logInfo("log2_VideoCallManager", "trigger TIME_UP!!!!!!")
                stateMachine.dispatchEvent(8, null)
            }
        }
    }

    companion object {
        @JvmStatic
        fun showDevToast(msg: DevMessage?) {
            // A toast appears only when ENABLE_DEMSG is on and the message type is "toast"; an
            // exception while showing it is printed and ignored.
            if (Prefs.getBoolean2(AppContextHolder.context, "SUGAR_Setting", "ENABLE_DEMSG", false)) {
                if (msg != null && "toast" == msg.type) {
                    try {
                        Toast.makeText(AppContextHolder.context, msg.content, Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
