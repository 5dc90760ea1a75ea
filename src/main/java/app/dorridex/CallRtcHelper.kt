/*
 * Keeps one process-wide RTC engine, created when this object is first used, whose event handler
 * acts only while DorriDexManager reports callStatus 4, and most callbacks also need
 * isCallActive(). A successful join reports the local uid to the server through reportJoin, which
 * retries via scheduleRetry, and starts a 20 s timeout that the first remote video frame cancels.
 * A failed connection or the remote user going offline calls handUp. When the server confirms,
 * handUp leaves the channel, resets the manager and emits on callEndedLiveData. The flags below
 * are shared by these callbacks, and posted work runs on mainHandler.
 */
package app.dorridex

import android.os.Handler
import android.os.Looper
import app.account.AccountManager
import app.call.event.DecodedKeys
import app.call.state.WelroRoController
import app.common.DisplayUtils
import app.common.ToastHelper
import app.config.RemoteConfig
import app.json.GsonHolder
import app.live.CallbackDispatcherTwo
import app.live.GiftListCallbackForwarder
import app.live.LiveRoomApi
import app.live.ResponseCallbackRelay
import app.live.UserInfoCallbackForwarder
import app.livedata.StrictUnPeekLiveData
import app.network2.BaseResponseHandler
import app.tasks.TimeoutRunnable
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.LiveCallTimeout
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.MsgEventLog
import com.pelrito.meet.network.BaseResponse
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

/**
 * Agora RTC 引擎单例管理器。
 *
 * 引擎创建一次后常驻。
 */
object CallRtcHelper {

    /**
     * Set only when local capture starts during callStatus 4; nothing in this object clears it.
     */
    var isLocalVideoStarted = false
    /**
     * Set by onLeaveChannel and cleared by onJoinChannelSuccess, whatever the call status.
     */
    var isLeftChannel = false
    /**
     * Set when the first remote frame arrives during an active call; nothing here resets it.
     */
    var isRemoteFirstFrameShown = false
    /**
     * Shared by every reportJoin retry chain and never reset here. Because scheduleRetry
     * decrements before testing, a start value of 5 allows at most four delayed retries in total.
     */
    var retryCount = 5

    @JvmStatic
    val uidLiveData = StrictUnPeekLiveData<UidBean>()
    @JvmStatic
    val callEndedLiveData = StrictUnPeekLiveData<Boolean>()
    @JvmStatic
    val timeoutLiveData = StrictUnPeekLiveData<LiveCallTimeout>()

    /**
     * Runs the state-change runnables and the timeout on the main looper.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val pendingTask: Runnable by lazy { JoinChannelRunnable(0) }
    /**
     * A single lazy instance, so removeCallbacks in onFirstRemoteVideoFrame cancels the same
     * object that onJoinChannelSuccess posted.
     */
    val timeoutTask: Runnable by lazy { TimeoutRunnable(1) }
    /**
     * Stays null if RtcEngine.create throws in init; callers reach it through safe calls.
     */
    @JvmField var rtcEngine: RtcEngine? = null

    // 通用事件回调，仅在创建引擎时注册一次
    private val engineHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : IRtcEngineEventHandler() {
            override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                isLeftChannel = false
                val manager = DorriDexManager
                // Joins outside an active call with callStatus 4 are ignored, so no report or
                // timeout is started.
                if (!manager.isCallActive() || manager.callStatus != 4) {
                    return
                }

                val accountInfo = AccountManager.accountInfo
                // Sends the account's userId, or an empty string when there is no account or no
                // userInfo.
                reportJoin(uid, if (accountInfo != null && accountInfo.userInfo != null) (AccountManager.accountInfo?.userInfo?.userId ?: "") else "")
                mainHandler.post(ChangeStateTrueRunnable(uid))

                // This 20 s timeout is removed only when a remote video frame arrives, so a call
                // with no remote video reaches timeoutTask.
                mainHandler.postDelayed(timeoutTask, 20000L)
            }
            override fun onConnectionStateChanged(state: Int, reason: Int) {
                // Unlike the other callbacks, this checks only callStatus and not isCallActive().
                if (DorriDexManager.callStatus != 4)
                        return

                if (state == Constants.CONNECTION_STATE_FAILED) {
                    // A failed connection ends the call with reason 3. The log line below still
                    // runs for every state change.
                    handUp(3, "")
                }

                LiveLogServer.instance.logEvent(LiveLogEvent.DorriDexConnectState,MsgEventLog("connect state change ${state} , ${reason}"))

            }

            override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
                if (!DorriDexManager.isCallActive() ||
                    DorriDexManager.callStatus != 4) return

                isRemoteFirstFrameShown = true
                mainHandler.removeCallbacks(timeoutTask)
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                val manager = DorriDexManager
                if (!manager.isCallActive() || manager.callStatus != 4) {
                    return
                }
                mainHandler.post(ChangeStateFalseRunnable(uid))
            }

            override fun onUserOffline(uid: Int, reason: Int) {
                val manager = DorriDexManager
                if (!manager.isCallActive() || manager.callStatus != 4) {
                    return
                }
                LiveLogServer.instance.logEvent(LiveLogEvent.DorriDexUserOffline,MsgEventLog("onUserOffline $uid ${reason}"))
                // A remote user going offline ends the call with reason 5, after the event is
                // logged.
                handUp(5,"remote_user_left ")
            }

            override fun onLocalVideoStateChanged(localVideoState: Int, error: Int) {
                if (DorriDexManager.callStatus != 4) return
                when (localVideoState) {
                    Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING -> {
                        isLocalVideoStarted = true
                    }
                }
            }

            override fun onError(err: Int) {

            }

            /**
             * Runs whatever the call state, so isLeftChannel follows every leave, including the
             * one handUp triggers.
             */
            override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {
                isLeftChannel = true
            }
        }
    }

    // 创建引擎并注册通用事件回调
    init {
        // Runs once, on first access to this object. The app id is read from RemoteConfig under
        // "rtck", with DecodedKeys.decodedKey passed as the fallback. If create throws, rtcEngine
        // stays null.
        try {
            rtcEngine = RtcEngine.create(
                App.instance,
                RemoteConfig.instance.getString("rtck", DecodedKeys.decodedKey),
                engineHandler
            )
        } catch (e: Exception) {
            val msg = e.localizedMessage
        }
    }

    data class UidBean(
        // 用户ID
        val uid: Int,
        // 是否自己
        val isSelf: Boolean
    )

    fun scheduleRetry(uid: Int, userId: String) {

        val manager = DorriDexManager
        if (manager.callStatus != 4) return

        /**
         * With retryCount at 5, the first failure decrements it to 4 and posts a retry, and so on.
         * When the decrement reaches 0, no more retries are posted.
         */
        if (--retryCount > 0) {
            // Each retry is posted 1.5 s later, carrying the same uid and userId.
            mainHandler.postDelayed(CallEventRunnable(uid, userId), 1500L)
        }

    }
    
    fun handUp(reason: Int, remark: String) {

        val manager = DorriDexManager
        val channelName = manager.channelName

        // Only a successful response whose data is true ends the call locally. Every other outcome
        // shows a toast and leaves the call state unchanged.
        val request = object : BaseResponseHandler<BaseResponse<Boolean>>() {
            override fun onResponse(t: BaseResponse<Boolean>?) {
                if (!DisplayUtils.isSuccessResponse(t)) {
                    ToastHelper.showTips("Error")
                    return
                }
                if (t != null) {
                    if (t.data == true) {
                        // Observers are told the call ended before the engine leaves and the
                        // manager is reset.
                        callEndedLiveData.setValue(true)

                        val engine = rtcEngine
                        engine?.run { leaveChannel() }

                        manager.callStatus = 0

                        // This must run before channelName is cleared on the next line, because it
                        // takes the old channel name.
                        WelroRoController.restoreToLiveRoom(manager.channelName)

                        manager.channelName = null
                        manager.currentItem = null
                        manager.retryCount = 0;
                        manager.notifyPending.set(false)
                        manager.callFinished.set(false)
                        manager.animationEnded.set(false)

                        manager.infoReady.set(false)
                        return
                    }
                }
                ToastHelper.showTips("Error")
            }

            override fun onError(e: Throwable) {
                ToastHelper.showTips("Error")
            }
        }

        // The JSON body sends the channel name read when handUp was called, the numeric reason as
        // a string, and the remark.
        val map = HashMap<String, String?>()
        map["channelName"] = channelName
        map["handUpReason"] = reason.toString()
        map["remark"] = remark

        val requestJson = GsonHolder.gson.toJson(map)

        val api = app.dispatch.ServiceFactory.create("https://api.example", "HOST", LiveRoomApi::class.java)
        // The token is "Bearer " plus the account token, or an empty string when no account is
        // loaded.
        val token = if (AccountManager.accountInfo != null) "Bearer " + AccountManager.accountInfo!!.token else ""

        // The request runs on the io scheduler and its result is delivered on the main thread. The
        // two forwarders, each wrapping request, are the observer's next and error consumers.
        api.updateRoomSetting(
            token,
            http.RequestBodies.create(requestJson)
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                UserInfoCallbackForwarder(0, request),
                CallbackDispatcherTwo(0, request),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            ))


    }


    /**
     * Registers the local channel uid with the server. The body holds the uid as a string, the
     * current channel name and the userId.
     */
    fun reportJoin(uid: Int, userId: String) {

        val manager = DorriDexManager
        val channelName = manager.channelName

        val channelUid = uid.toString()

        val request = object : BaseResponseHandler<BaseResponse<Boolean>>() {
            override fun onResponse(t: BaseResponse<Boolean>?) {
                if (!DisplayUtils.isSuccessResponse(t)) {
                    // A failed response, data that is not true, and a network error all lead to
                    // scheduleRetry with the same uid and userId.
                    scheduleRetry(uid, userId)
                    return
                }
                if (t != null) {
                    if ((t.data == true)) {
                        return
                    }
                }
                scheduleRetry(uid, userId)
            }

            override fun onError(e: Throwable) {
                scheduleRetry(uid, userId)
            }
        }

        val map = HashMap<String, String?>()
        map["channelUid"] = channelUid
        map["channelName"] = channelName
        map["userId"] = userId
        val requestJson = GsonHolder.gson.toJson(map)

        val api = app.dispatch.ServiceFactory.create("https://api.example", "HOST", LiveRoomApi::class.java)
        val token = if (AccountManager.accountInfo != null) "Bearer " + AccountManager.accountInfo!!.token else ""

        api.toggleMute(
                token,
                http.RequestBodies.create(requestJson)
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                ResponseCallbackRelay(0, request),
                GiftListCallbackForwarder(0, request),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            ))
    }

    fun logDebug(message: String) {

    }
}
