package app.call.state

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.account.AccountManager
import app.avatar.OssImageUrl
import app.call.event.VideoCallManager
import app.welroro.WelroRoHolder
import app.chat3.SettingSaveTask
import app.common.LogBuffer
import app.download.RankingConfig
import app.gift3.GiftTask
import relay.Subject
import callrecord.CallNotifier
import com.pelrito.meet.App
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.liv.model.Call
import com.pelrito.meet.biz.liv.model.DisplayUserInfo
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.logger.CallEventLog
import com.pelrito.meet.biz.live.logger.CallScenesEventLog
import com.pelrito.meet.biz.live.logger.CallTraceLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper
import java.lang.ref.WeakReference

/**
 * 直播间视频通话悬浮球控制器。
 */
object WelroRoController {
    var inLiveRoom: Boolean = false
        set(value) {
            field = value
            inRoom = value
        }

    /** Whether the user is in a live room, as a static field for the Java callers; set with [inLiveRoom]. */
    @JvmField
    var inRoom: Boolean = false
    var callInProgress: Boolean = false
    /**
     * Held weakly so the controller does not keep a destroyed live room activity in memory.
     */
    var liveActivityRef: WeakReference<Activity>? = null
    var pendingLiveRoomItem: SearchLiveRoomItem? = null

    /** The live room left for a call, under the name the room's call handler saves it by. */
    var savedRoomItem: SearchLiveRoomItem?
        get() = pendingLiveRoomItem
        set(value) {
            pendingLiveRoomItem = value
        }
    val eventRelay = Subject.create<WelroRoEvent>()
    var pendingVideoCall: VideoCall? = null
    /**
     * Bound to the main looper, so the retry, timeout and hangup tasks all run on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val manager by lazy { WelroRoHolder.InstanceHolder.instance }

    var blockCounter: Int = 0

    /** Incoming calls from other users that may still show as a pendant in the live room. */
    var pendingCount: Int
        get() = blockCounter
        set(value) {
            blockCounter = value
        }

    /** Set when an incoming call is taken over by the float already on screen. */
    var isStarting: Boolean = false

    /** RTC channel state of the call: 0 none, 1 rejoin wanted on leaving, 2 joining, 3 joined. */
    var callState: Int = 0

    /** The incoming call shown in the call float. */
    var currentCall: VideoCall? = null

    /** Calls are placed and shown from the float while the user is in a live room. */
    val isShowing: Boolean
        get() = inLiveRoom

    /** Whether the incoming call float is on screen. */
    val isFloatShowing: Boolean
        get() = manager.floating

    /** 在悬浮球已展示后，关闭/拒接也挂断当前呼叫 */
    fun hangupVideoCall(doHangup: Boolean = true, isReject: Boolean = false) {
        if (doHangup) {//是否要主动挂断
            pendingVideoCall?.let {
                manager.hangUp()
                VideoCallManager.SingletonHolder.instance.hangUpVideoCall(it, "VideoCallBlockManager doHangup")
                if (isReject) {
                    val logType = LiveLogEvent2.CallResponse
                    val traceLog = CallTraceLog(0, "reject", it.fromUserId, it.toUserId, it.channelName)
                    LiveLogServer.instance.logDetail(logType.log_type, logType.subtype, "event", false, traceLog, null,
                        logType.event_type, logType.event_name)
                    LiveLogServer.instance.logEvent(LiveLogEvent.CallingPendantHangup, CallEventLog(it.fromUserId, it.toUserId))
                } else {
                    LiveLogServer.instance.logEvent(LiveLogEvent.OnCallDialogHangup, CallEventLog(it.fromUserId, it.toUserId))
                }
                // Removes the posted tasks so none of them fires after this call has been hung up.
                cancelPendingTasks()
            }
        }
        // Sent and the flag cleared even when doHangup is false or pendingVideoCall is null, so
        // listeners always see the close.
        eventRelay.accept(WelroRoEvent(4, null))
        callInProgress = false
    }

    fun hangupOnCreate() {
        VideoCallManager.SingletonHolder.instance.hangUpVideoCall(null, "hangupOnCreateChannel")
        CallNotifier.instance.track(liveActivityRef?.get(), false, false)
        eventRelay.accept(WelroRoEvent(4, null))
        callInProgress = false
    }

    fun pickupVideoCall() {
        pendingVideoCall?.let {
            LiveLogServer.instance.logEvent(LiveLogEvent.OnCallDialogPickup, CallEventLog(it.fromUserId, it.toUserId))
            manager.pickUp()
            cancelPendingTasks()
            // Only sent when pendingVideoCall is set. Without one, pickup does nothing.
            eventRelay.accept(WelroRoEvent(2, null))
        }
    }

    fun restoreToLiveRoom(from: String?) {
        pendingLiveRoomItem?.let {
            LogBuffer.instance.d("log2", "restoreToLiveRoom")
            LiveRoomOpenLogHelper.openLiveRoom(it, "live_wall", enterFrom = from)
            // Cleared after use, so a second restore does nothing until a new item is set.
            pendingLiveRoomItem = null
        }
    }

    /**
     * 在直播间内发起视频通话
     */
    fun callUser(toUser: UserInfo) {
        // callInProgress guards against a second call while one is pending. Every failure path,
        // here and in CallRequestCallback, sets it back to false.
        if (callInProgress) return

        callInProgress = true
        //前端展示的是悬浮球，需手动构造一个 DisplayUserInfo
        val callInfo = DisplayUserInfo()
        if (!toUser.avatarUrl.isNullOrEmpty()) {
            callInfo.avatarUrl = OssImageUrl(toUser.avatarUrl!!)
        }
        callInfo.age = toUser.age
        callInfo.gender = toUser.gender
        callInfo.country = toUser.country
        callInfo.name = toUser.nickname
        callInfo.userId = toUser.userId
        callInfo.unitPrice = toUser.unitPrice
        val callEntity = Call().apply {
            activity = App.currentActivity?.get()
            toUserId = toUser.userId
            unitPrice = toUser.unitPrice
            callType = 1
            callSource = 4
            displayUserInfo = callInfo
        }
        val ret = VideoCallManager.SingletonHolder.instance.callUser(callEntity)
        // Only a return of 4 goes on to logging and the pendant. Any other value clears the flag
        // so the next callUser can start.
        if (ret != 4) {
            callInProgress = false
            return
        }
        // uid is empty when there is no account or no user info.
        val uid = if (AccountManager.accountInfo != null
            && null != AccountManager.accountInfo!!.userInfo
        ) 
            (AccountManager.getUserId() ?: "")
            else ""
        LiveLogServer.instance.logEvent(LiveLogEvent.CallingPendant, CallScenesEventLog("in_live_room",
            uid, callEntity.toUserId))
        CallNotifier.instance.setDisplayInfo(callInfo)
    }


    /**
     * Removing a runnable that was never posted has no effect, so this is safe to call repeatedly.
     */
    fun cancelPendingTasks() {
        mainHandler.removeCallbacks(retryTask)
        mainHandler.removeCallbacks(timeoutTask)
        mainHandler.removeCallbacks(hangupTask)
    }

    fun resetCallState(){
        cancelPendingTasks()
        eventRelay.accept(WelroRoEvent(5, null))
        callInProgress = false
    }
    val retryCallRunnable = GiftTask(1)
    // The SDK's obfuscated task class is not in the served Facebook SDK, and nothing posts this one.
    val idleTask = Runnable { }

    var defaultCallMode = RankingConfig.defaultCount
    val hangupTask = ResetRunnable()
    val retryTask = SettingSaveTask(1)

    val timeoutTask = CallTimeoutTask()

    /** The main-thread handler, under the name the retry task uses. */
    @JvmField
    val handler: Handler = mainHandler

    /** What the retry task posts again after 12 s: the task that hides the float. */
    @JvmField
    val pendingRunnable: Runnable = retryTask

    /** Whether the incoming-call float has been added to the screen. */
    val isFloatAdded: Boolean
        get() = manager.floating

    /** Hides the incoming-call float. */
    @JvmStatic
    fun hide() {
        manager.dismissFloat()
    }

    /**
     * Shows the incoming-call float again on the current screen (it stays where it was when it is
     * already there).
     */
    fun showFloat(visible: Boolean, keep: Boolean) {
        if (!visible) return
        val activity = App.ActivityStack.currentActivity ?: return
        app.magnet.MagnetLifecycleCallbacks.attachMagnetView(activity)
    }

    /**
     * toString prints the label "BlockVideoEvent", not the class name, so logs show that label.
     */
    data class WelroRoEvent(val type: Int, val data: Any?) {
        override fun toString(): String = "BlockVideoEvent(type=$type, data=$data)"
    }
}
