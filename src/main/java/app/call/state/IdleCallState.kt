/*
 * Implements the idle state of the call state machine. VideoChatStateManager hands it integer
 * events with an optional payload, and it either starts an outgoing call, accepts or rejects an
 * incoming one, cleans up after a remote hangup, shows a try-another dialog, or moves the manager
 * to another state. Each move goes through the shared TransitionState, started with this state as
 * the source and CallingState, OnCallState or FastMatchStateHandler as the target, before
 * switchState is called. On entry it uploads any buffered call records, and on exit it removes
 * VideoCallManager's timeUpChecker callback.
 */
package app.call.state

import com.pelrito.meet.biz.liv.model.OppositeUser

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.PowerManager
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.UserLevel
import app.analytics.EventType
import app.call.event.DorriDexLogTask
import app.call.event.IncomingCallTask
import app.call.event.VideoCallManager
import callrecord.CallNotifier
import app.home.HomeContext
import app.home.UserInfoCallback
import app.calllog.CallRecordStore
import app.calllog.RecordUploadCallback
import app.call.trace.CallTracer
import app.common.LogBuffer
import app.common.SoundPlayer
import app.common.ToastHelper
import app.talromex.state.OnCallChatFragment
import app.evaluation.TryAnotherDialog
import app.dorridex.DorriDexManager
import strings.StringResources
import app.imageload.DrawableHelper
import app.json.GsonHolder
import app.lifecycle.AppLifecycle
import app.network2.ApiService
import app.network2.SocialApi
import app.oncall.CallRingPlayer
import app.oncall.PendingCallRunnable
import app.popup.ActivityPopup
import app.dispatch.ServiceFactory
import app.friend.FriendCache
import router.Router
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.model.DevMessage
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.store.mvp.StoreActivity
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.TryAnotehrEventLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/**
 * The class has no fields; per-call data is read from and written to VideoCallManager,
 * CallRingPlayer and WelroRoController singletons.
 */
class IdleCallState : CallState {

    /**
     * Runs on each entry into idle. The records are copied into an array for the JSON body and the
     * list is cleared as soon as the request is subscribed, before RecordUploadCallback receives
     * any response.
     */
    override fun onEnter() {
        val recordStore = CallRecordStore.InstanceHolder.instance
        if (recordStore.records.size != 0) {
            // Upload the buffered call records, then drop them
            val records = recordStore.records.toTypedArray()
            val callback = RecordUploadCallback()
            // The body is one object whose list key holds the record array, for example
            // {"list":[...]}.
            val body = GsonHolder.defaultGson.toJson(mapOf("list" to records))
            val apiService: ApiService = ServiceFactory.create("https://api.example", "HOST", "https://api.example", ApiService::class.java)
            // The request runs on the IO scheduler, and its result or error is delivered to
            // RecordUploadCallback on the main thread.
            apiService.uploadCallRecords(body.toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    callback.onResponse(result)
                }, { throwable: Throwable ->
                    callback.onError(throwable)
                })
            recordStore.records.clear()
        }
    }

    /**
     * Dispatches on the integer event code and ignores unknown codes. obj is cast per branch to
     * VideoCall (nullable) or DevMessage (non-null), so a payload of another type throws
     * ClassCastException.
     */
    override fun handleEvent(
        callStateManager: VideoChatStateManager,
        event: Int,
        obj: Any?
    ) {

        LogBuffer.Holder.instance.logInfo("log2", "IdleState处理事件中：" + event)
        when (event) {

            // Outgoing call: the manager is marked in-call and the machine is moved toward
            // CallingState before any call setup happens here.
            0 -> {
                VideoCallManager.SingletonHolder.instance.inCall = true
                val transitionState = TransitionState.InstanceHolder.instance
                transitionState.start(callStateManager, this, CallingState.InstanceHolder.instance)
                callStateManager.switchState(transitionState)
                val videoCallManager = VideoCallManager.SingletonHolder.instance
                // While the controller view is showing, the call is started in place; otherwise,
                // the same parameters are packed into a Bundle and the /live/callview route is
                // opened.
                if (WelroRoController.isShowing) {
                    val displayUserInfo = VideoCallManager.SingletonHolder.instance.displayUserInfo
                    // A missing displayUserInfo gives an empty name.
                    val name = if (displayUserInfo != null) displayUserInfo.name else ""
                    val toUserId = videoCallManager.toUserId
                    val callType = videoCallManager.callType
                    val callSource = videoCallManager.callSource
                    val sessionId = videoCallManager.clientSessionId
                    val isFree = videoCallManager.free
                    val matchGenderSelect = videoCallManager.matchGender
                    WelroRoController.pendingVideoCall = null
                    VideoCallManager.SingletonHolder.instance.startOutgoingCall(toUserId, name)
                    // After 30000 ms, WelroRoController.timeoutTask runs unless something
                    // removes it first.
                    WelroRoController.mainHandler.postDelayed(WelroRoController.timeoutTask, 30000L)
                    // Example: a UserLevel.level of 3 gives priority 10, and a level of 0 or below
                    // gives 0.
                    val priority = if (UserLevel.level > 0) 10 else 0
                    val list = arrayListOf(1)
                    // A null toUserId or sessionId is sent as an empty string, and
                    // CallRequestCallback gets the same fallback.
                    SocialApi.createChanel(toUserId ?: "", priority, callType, callSource, sessionId ?: "", isFree, matchGenderSelect, list, CallRequestCallback(toUserId ?: ""))
                    // Emits controller event 0 carrying the display user info, which may be null.
                    WelroRoController.eventRelay.accept(
                        WelroRoController.WelroRoEvent(0, VideoCallManager.SingletonHolder.instance.displayUserInfo)
                    )
                } else {
                    // Carries the same VideoCallManager fields the in-place path uses, plus
                    // unit_price, to the /live/callview route.
                    val bundle = Bundle()
                    bundle.putString("to_user_id", videoCallManager.toUserId)
                    bundle.putInt("call_type", videoCallManager.callType)
                    bundle.putInt("call_source", videoCallManager.callSource)
                    bundle.putInt("unit_price", videoCallManager.unitPrice)
                    bundle.putString("session_id", videoCallManager.clientSessionId)
                    bundle.putInt("call_type", videoCallManager.callType)
                    bundle.putBoolean("is_free", videoCallManager.free)
                    bundle.putInt("match_gender_select", videoCallManager.matchGender)
                    Router.getInstance().build("/live/callview").with(bundle).navigation()
                }
            }

            1 -> {
                // 当前状态为空闲状态收到呼叫
                val call = obj as VideoCall?
                if (call == null) {
                    ToastHelper.show(StringResources.get("oncall_token_null"))
                    LogServer.instance.logByType(
                        EventType.LiveCallEvent,
                        LiveCallEventLog("", "oncall", "handle", "no_token")
                    )
                    return
                }
                val channelName: String = call.channelName ?: ""
                // Get system volume
                var volume = 1.0f
                try {
                    val audioManager = app.common.AppContextHolder.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    volume = currentVolume.toFloat() / maxVolume
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val volumeStr = volume.toString()

                // Get screen state
                var power = true
                try {
                    val powerManager = app.common.AppContextHolder.context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    power = powerManager.isInteractive
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val powerStr = power.toString()

                // Log on call state
                LogServer.instance.logByType(
                    EventType.LiveCallEvent,
                    LiveCallEventLog(channelName, "oncall_state", volumeStr, powerStr)
                )

                // The ring player receives the call and the vibrating flag before any branch below
                // decides whether to ring, so every later path, including the early returns,
                // leaves them set.
                val ringPlayer = CallRingPlayer.instance
                ringPlayer.call = call
                ringPlayer.vibrating = true
                VideoCallManager.SingletonHolder.instance.stateBroker.onCall(channelName)
                VideoCallManager.SingletonHolder.instance.clientSessionId = call.clientSessionId
                CallRecordStore.InstanceHolder.instance.logAction("client-user-on-call")
                // callTag keys the CallTracer entries and the CallNotifier.show call below.
                val callTag: String = OppositeUser.of(call)
                val videoCallManager = VideoCallManager.SingletonHolder.instance
                videoCallManager.callTag = callTag
                // This is set false here, whereas events 0 and 14 set inCall to true.
                videoCallManager.inCall = false
                call.chooseVideoSdk

                // While DorriDexManager reports an active call, the incoming call is not surfaced:
                // only a DorriDexLogTask is posted 3000 ms later on the manager's handler, and the
                // state stays idle.
                if (DorriDexManager.isCallActive()) {
                    val manager = VideoCallManager.SingletonHolder.instance
                    manager.mainHandler.postDelayed(DorriDexLogTask(manager), 3000L)
                    return
                }

                // With background calls disabled, the call rings only if the app is active; it is
                // traced and logged as bg_call_disabled with no transition, so the machine remains
                // idle.
                if (VideoCallManager.SingletonHolder.instance.backgroundCallDisabled) {
                    if (AppLifecycle.isActive()) {
                        CallRingPlayer.instance.stopVibrationTask.run()
                        CallRingPlayer.instance.call = call; CallRingPlayer.instance.startVibration()
                    }
                    // FloatWin and isBeautyInUse are always reported as false in this message.
                    val msg = " ScrOn=" + powerStr + ", Vol=" + volumeStr + ", FloatWin=" + false + ", isBeautyInUse=" + false
                    CallTracer.Holder.instance.tag(callTag, "onCall In Bg failed: switch disabled." + msg, channelName)
                    LogServer.instance.logByType(EventType.LiveCallEvent, LiveCallEventLog(channelName, "oncall", "handle", "bg_call_disabled"))
                } else {
                    // Reject the call while the store or copy-call page is open
                    if (!AppLifecycle.isActive() && (StoreActivity.resumed || OnCallChatFragment.isShowing)) {
                        // This runs only when the app is inactive and one of the two pages is
                        // open. The call is hung up with reason 1, traced, and then shown through
                        // CallNotifier under callTag, with no state change.
                        VideoCallManager.SingletonHolder.instance.hangUp(
                            1,
                            channelName,
                            "oncall_hangup",
                            call.fromUserId ?: ""
                        )
                        // The store check comes first, so when both flags are set only the store
                        // entry is traced and logged.
                        if (StoreActivity.resumed) {
                            CallTracer.Holder.instance.tag(callTag, "onCall In Fg faild: in store view", channelName)
                            LogServer.instance.logByType(EventType.LiveCallEvent, LiveCallEventLog(channelName, "oncall", "handle", "bg_call_recharging"))
                        } else if (OnCallChatFragment.isShowing) {
                            CallTracer.Holder.instance.tag(callTag, "onCall In Fg faild: in copycall view", channelName)
                            LogServer.instance.logByType(EventType.LiveCallEvent, LiveCallEventLog(channelName, "oncall", "handle", "bg_call_copyoncall"))
                        }
                        CallNotifier.show(VideoCallManager.SingletonHolder.instance.homeActivity, callTag)
                        return
                    }

                    // stopVibrationTask runs only while the controller view is hidden, and
                    // vibration starts only while the app is active; an inactive app goes to the
                    // transition without vibration starting here.
                    if (!WelroRoController.isShowing) {
                        CallRingPlayer.instance.stopVibrationTask.run()
                    }
                    if (AppLifecycle.isActive()) {
                        CallRingPlayer.instance.call = call; CallRingPlayer.instance.startVibration()
                    }

                    CallTracer.Holder.instance.tag(callTag, "onCall In Fg", channelName)
                    LogServer.instance.logByType(EventType.LiveCallEvent, LiveCallEventLog(channelName, "oncall", "handle", "fg_call"))

                    // The machine moves to OnCallState through TransitionState, then
                    // IncomingCallTask is posted to the main handler so it runs as a separate
                    // message rather than inside this call.
                    val transitionState = TransitionState.InstanceHolder.instance
                    transitionState.start(callStateManager, this, OnCallState.InstanceHolder.instance)
                    callStateManager.switchState(transitionState)
                    VideoCallManager.SingletonHolder.instance.mainHandler.post(IncomingCallTask(call, false))
                }
            }

            4 -> {
                var call = obj as VideoCall?
                if (call == null) {
                    call = VideoCallManager.SingletonHolder.instance.videoCall
                }
                call?.channelName
                // Closes the calling activity and stores a HANGUP event in stateBroker; the state
                // stays idle.
                VideoCallManager.SingletonHolder.instance.closeCallingActivity(false)
                VideoCallManager.SingletonHolder.instance.stateBroker.store(CallEvents.CallEventType.HANGUP)
            }

            5 -> {
                val call = obj as VideoCall?
                if (call == null || VideoCallManager.SingletonHolder.instance.isSameSession(call)) {
                    val videoCallManager = VideoCallManager.SingletonHolder.instance
                    // callTag is read before it is cleared so the reason-7 branch can still look
                    // up that user; a fresh random clientSessionId is issued for the next call.
                    val pendingUserId = videoCallManager.callTag
                    videoCallManager.callTag = null
                    videoCallManager.clientSessionId = UUID.randomUUID().toString()
                    // The user lookup and the ring and vibration cleanup run only while the app is
                    // active; when inactive, only the tag and session id are reset.
                    if (AppLifecycle.isActive()) {
                        // A missing reason counts as 1. Reason 7 loads the pending user's info
                        // into a HomeContext.
                        val reason = call?.reason?.toInt() ?: 1
                        val homeActivity = VideoCallManager.SingletonHolder.instance.homeActivity
                        // All three conditions must hold: for example, reason 7 with no
                        // homeActivity skips the lookup.
                        if (reason == 7 && homeActivity != null && pendingUserId != null) {
                            val prompt = HomeContext(homeActivity)
                            FriendCache.fetchUser(homeActivity, pendingUserId, false, UserInfoCallback(prompt) as android.webkit.ValueCallback<com.pelrito.meet.biz.entity.UserInfo>)
                        }
                        // Stop ringtone, sound and vibration
                        val ringPlayer = CallRingPlayer.instance
                        // This follows the same order as OnCallState.onExit: clear the vibrating
                        // flag, drop the pending stop task, stop the sound, then cancel the system
                        // vibrator, whose failure is only printed.
                        ringPlayer.vibrating = false
                        ringPlayer.handler.removeCallbacks(ringPlayer.stopVibrationTask)
                        SoundPlayer.Holder.instance.stop()
                        val context = app.common.AppContextHolder.context
                        try {
                            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).cancel()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            10 -> {
                // obj must be a non-null DevMessage, or the cast throws.
                VideoCallManager.showDevToast(obj as DevMessage)
            }

            11 -> {
                val videoCallManager = VideoCallManager.SingletonHolder.instance
                // Acts only when the app is not active, a matchRequest exists, the call source is
                // 4, 5, 6 or 7, and the current strategy does not disable try-another. For
                // example, call source 3 returns without logging.
                if (AppLifecycle.isActive()) return
                val matchRequest = videoCallManager.matchRequest ?: return
                val callSource = videoCallManager.callSource
                if (callSource != 4 && callSource != 6 && callSource != 7 && callSource != 5
                    || StrategyManager.currentStrategy().tryAnotherDisabled
                ) {
                    return
                }
                val eventType: EventType
                val log: TryAnotehrEventLog
                // A network error only logs block_show. Otherwise, the dialog is built and show is
                // logged, even when the dialog has no context and nothing is displayed.
                if (matchRequest.netError) {
                    eventType = EventType.TryAnotherCallEvent
                    log = TryAnotehrEventLog("block_show", matchRequest.callId)
                } else {
                    // matchRequest.view must be a TryAnotherDialog, or the cast throws.
                    val tryAnotherDialog = matchRequest.view as TryAnotherDialog
                    val context = tryAnotherDialog.context
                    if (context != null) {
                        // A new anchor layout is inflated on each event and becomes the dialog's
                        // content view before its texts, list and close button are wired.
                        val rootView = LayoutInflater.from(context).inflate(R.layout._dialog_try_another_anchor, null)
                        tryAnotherDialog.contentView = rootView
                        rootView.findViewById<TextView>(R.id.tip2).text = StringResources.get("evaluation_title_another")
                        rootView.findViewById<TextView>(R.id.tip).text = "${tryAnotherDialog.callerName} is not available now."
                        val anchorList = rootView.findViewById<RecyclerView>(R.id.anchor_list)
                        tryAnotherDialog.recyclerView = anchorList
                        tryAnotherDialog.setupRecyclerView(anchorList)
                        val close = rootView.findViewById<ImageView>(R.id.close)
                        close.setOnClickListener { tryAnotherDialog.dismiss() }
                        DrawableHelper.loadIntoView(close, "_not_availiable_close.png")
                        rootView.findViewById<View>(R.id.panel).background = DrawableHelper.loadDrawable("_try_another_bg.png")
                        // The popup is shown through ActivityPopup with the dialog's
                        // lifecycleListener rather than by the dialog itself.
                        ActivityPopup.show(context, tryAnotherDialog.lifecycleListener)
                    }
                    eventType = EventType.TryAnotherCallEvent
                    log = TryAnotehrEventLog("show", matchRequest.callId)
                }
                LogServer.instance.logByType(eventType, log)
            }

            12 -> {
                val ringPlayer = CallRingPlayer.instance
                // Posts a PendingCallRunnable 100 ms later on the ring player's handler;
                // OnCallState handles this event the same way.
                ringPlayer.handler.postDelayed(PendingCallRunnable(ringPlayer), 100L)
            }

            13 -> {
                // Moves to OnCallState without the ringing, logging or IncomingCallTask work that
                // event 1 does.
                val transitionState = TransitionState.InstanceHolder.instance
                transitionState.start(callStateManager, this, OnCallState.InstanceHolder.instance)
                callStateManager.switchState(transitionState)
            }

            14 -> {
                // Follows the same in-call flag and transition pattern as event 0, but targets
                // FastMatchStateHandler and passes only call_source and session_id to the
                // /fast/match route.
                VideoCallManager.SingletonHolder.instance.inCall = true
                val transitionState = TransitionState.InstanceHolder.instance
                transitionState.start(callStateManager, this, FastMatchStateHandler.InstanceHolder.instance)
                callStateManager.switchState(transitionState)
                val videoCallManager = VideoCallManager.SingletonHolder.instance
                val bundle = Bundle()
                bundle.putInt("call_source", videoCallManager.callSource)
                bundle.putString("session_id", videoCallManager.clientSessionId)
                Router.getInstance().build("/fast/match").with(bundle).navigation()
            }
            else -> return
        }
    }

    /**
     * Only timeUpChecker on VideoCallManager's handler is removed; the timeoutTask that event 0
     * posts on WelroRoController's handler is left scheduled.
     */
    override fun onExit() {
        val videoCallManager = VideoCallManager.SingletonHolder.instance
        videoCallManager.mainHandler.removeCallbacks(videoCallManager.timeUpChecker)
    }

    /**
     * Other states return to idle through this field; for example, OnCallState switches back to it
     * and also passes it as a TransitionState source.
     */
    object InstanceHolder {
        @JvmField
        var instance = IdleCallState()
    }
}
