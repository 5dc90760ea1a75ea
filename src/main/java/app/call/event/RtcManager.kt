/*
 * Holds process-wide state for one video call on the RTC engine and carries it from start to the
 * call screen or to a hang-up. start resets the per-call flags, cancels old timers and arms a
 * connect timeout. It then either opens the chat page directly or leaves and rejoins the channel.
 * RtcEventHandler callbacks update the shared fields: a join success reports the local UID and
 * arms a first-frame timeout. Any of three first-frame signals sets remoteVideoReady, after which
 * startRedirectCheck opens the chat page once and reportFirstFrame sends JoinArgs once. Each
 * timeout coroutine waits CONNECT_TIMEOUT_MS, checks remoteVideoReady again, and hangs up or
 * destroys the chat if no frame arrived.
 */
package app.call.event

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceView
import android.view.ViewGroup
import app.account.AccountManager
import app.account.util.EventStreams
import app.analytics.EventType
import app.call.provider.VideoCallProvider
import app.call.provider.VideoCallProviderStore
import app.call.state.WelroRoController
import app.common.LogBuffer
import app.calllog.CallRecordStore
import router.Router
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.network.JoinArgs
import com.pelrito.meet.utils.logger.LogServer
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 视频通话计时
private var videoTimeoutJob: Job? = null

/**
 * All call state lives in this single object, so a new start overwrites whatever the previous call
 * left behind.
 */
object RtcManager {

    // Agora 回调：当前是否已成功加入频道
    var channelJoined = false

    // 远端用户 UID
    var remoteUid: Int = 0

    /**
     * Set by start and read by joinChannel for the token and channel name, by reportFirstFrame,
     * and by the hang-up calls; it stays null until the first start.
     */
    var videoCall: VideoCall? = null

    // 上下文，全局唯一，跳转用
    private var contextRef: WeakReference<Context>? = null

    // 声网实例（全局单例）
    var rtcEngine: RtcEngine? = null

    /**
     * Weak references, so a canvas or surface can be collected once its view is gone;
     * clearCanvases detaches the views and drops all four references.
     */
    var localCanvasRef: WeakReference<VideoCanvas>? = null
    var remoteCanvasRef: WeakReference<VideoCanvas>? = null

    var localSurfaceRef: WeakReference<SurfaceView>? = null
    var remoteSurfaceRef: WeakReference<SurfaceView>? = null

    /**
     * True from start until startRedirectCheck runs or the remote user goes offline;
     * connectTimeoutTask hangs up only while it is still true.
     */
    @Volatile
    var isInCall: Boolean = false

    var isPublishing: Boolean = false
    var rtcToken: String? = null
    var channelName: String? = null

    /**
     * Makes startRedirectCheck act once per call, although up to three callbacks can report the
     * first frame; start resets it.
     */
    @Volatile
    private var checkStarted: Boolean = false
    /**
     * Set by any first-frame callback; all three timeout tasks and reportFirstFrame read it.
     */
    @Volatile
    private var remoteVideoReady: Boolean = false

    /** 本次通话是否已触发 joinArgs 上报（仅上报一次，防御多回调并发导致重复上报） */
    @Volatile
    private var joinArgsSent: Boolean = false

    // 协程Job
    private var remoteWatchJob: Job? = null
    /**
     * First-frame timeout armed on each join success; it is cancelled before re-arming so that
     * only the latest timer can fire.
     */
    private var joinJob: Job? = null

    // 添加RTC事件处理器
    val rtcEventHandler = RtcEventHandler()

    /**
     * 入口：记录上下文与通话信息，然后跳转播放页或加入频道
     */

    fun start(context: HomeActivity, videoCall: VideoCall) {

        // The old reference is cleared before it is replaced; only a HomeActivity is accepted as
        // the context.
        contextRef?.clear()
        contextRef = WeakReference(context)

        this.videoCall = videoCall

        // Resets the per-call flags so that a previous call's first frame cannot suppress the
        // redirect or the report for this call.
        checkStarted = false
        joinArgsSent = false
        remoteVideoReady = false
        remoteUid = 0

        isInCall = true

        // Cancels leftover timers so that a stale 30 s timer from an earlier call cannot hang up
        // this one; a fresh connect timeout starts immediately.
        remoteWatchJob?.cancel()
        remoteWatchJob = null
        joinJob?.cancel()
        joinJob = null
        remoteWatchJob = GlobalScope.launch { connectTimeoutTask() }

        // The mode "player" goes straight to the chat page without joining; any other mode,
        // including null, leaves and then joins the channel.
        if (TextUtils.equals("player", videoCall.videoPlayMode)) {
            openVideoChatPage(videoCall)
        } else {
            // onLeaveChannel also calls joinChannel when callState is 1.
            leaveChannel()
            joinChannel()
        }

    }

    /**
     * 离开频道
     */
    fun leaveChannel() {
        LogBuffer.debug("log2", "离开频道中")
        // 先离开频道
        rtcEngine?.leaveChannel()
    }

    /**
     * 配置引擎后用自己的 userId 加入频道
     */
    private fun joinChannel() {
        // 我自己的信息
        val myId = AccountManager.accountInfo?.userInfo?.userId ?: null
        // 配置 EngineConfig
        rtcEngine?.let { engine ->
            // 允许推流/收流
            engine.enableAudio()
            // The engine is configured only when it exists; with a null engine the safe call below
            // skips the join as well, and the connect timeout later hangs up.
            engine.enableVideo()
            // 设置为通讯模式
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
            // 设置音频属性，使用默认
            engine.setAudioProfile(
                Constants.AUDIO_PROFILE_DEFAULT,
                Constants.AUDIO_SCENARIO_DEFAULT
            )

            // 关闭 AGC
            engine.setParameters("{\"che.audio.enable.agc\":false}")
        }
        // 加入频道
        if (myId != null) {
            // With no userId or no videoCall nothing is joined and callState stays unchanged, so
            // only connectTimeoutTask ends the call.
            LogBuffer.debug("log2", "加入声网频道中...userId: ${myId}, channel: ${videoCall?.channelName}")
            videoCall?.let { it ->
                WelroRoController.callState = 2

                // Token and channel come from videoCall, not from this object's rtcToken and
                // channelName fields.
                val token = it.rtcToken
                val channelName = it.channelName
                // 加入声网频道
                rtcEngine?.joinChannelWithUserAccount(token, channelName, myId)
            }
        }

    }

    /**
     * 清理远端/原 canvas，避免重复绑定
     */
    fun clearCanvases() {
        // The references are set to null at once, while the views are detached later on the main
        // thread.
        LogBuffer.info("log2", "RTCManager清理画布中")

        localCanvasRef?.get()?.let { removeFromParent(it) }
        localCanvasRef = null
        localSurfaceRef = null

        remoteCanvasRef?.get()?.let { removeFromParent(it) }
        remoteCanvasRef = null
        remoteSurfaceRef = null
    }


    // 从 parent 中移除（防 double-attach）
    private fun removeFromParent(canvas: VideoCanvas) {
        // The try covers only the launch; the removal itself runs later inside the coroutine.
        try {
            GlobalScope.launch(Dispatchers.Main) {
                // A null parent means the view is already detached, so nothing is removed.
                val parent = canvas.view.parent
                if (parent != null) {
                    LogBuffer.debug("log2", "removeFromParent")

                    (parent as ViewGroup).removeView(canvas.view)
                }
            }
        } catch (e: Exception) {
            LogBuffer.warning("log2", "清理画布出错：" + e.localizedMessage)
        }
    }

    private fun openVideoChatPage(videoCall: VideoCall?) {
        LogBuffer.info("log2", "跳转通话界面中...")
        val bundle = Bundle()
        // Throws if videoCall is null; start passes a non-null call and checkToRedirect checks it
        // first.
        val VCP = VideoCallProvider(videoCall!!)

        // The provider is kept in the store, and only its id is put in the bundle under
        // "video_call_provider_id".
        val id = VideoCallProviderStore.Holder.instance.addProvider(VCP)
        bundle.putString("video_call_provider_id", id)

        Router.getInstance().build("/live/videochatview").with(bundle).navigation()
    }

    private fun checkToRedirect() {
        // Opens the page only while the stored context is still alive; the calling, on-call and
        // fast-matching screens are closed either way.
        if (null != contextRef && contextRef?.get() != null) {
            if (null != videoCall) {
                openVideoChatPage(videoCall)
            }
        }
        // 然后强结束拨打界面 和 接听界面
        VideoCallManager.SingletonHolder.instance.closeCallingActivity(true)
        VideoCallManager.SingletonHolder.instance.closeOnCallActivity()
        VideoCallManager.SingletonHolder.instance.closeFastMatching()
    }

    private fun startRedirectCheck() {
        // Clearing isInCall here stops connectTimeoutTask from hanging up a call that already has
        // video.
        if (checkStarted) return
        checkStarted = true
        isInCall = false

        if (!remoteVideoReady) {
            videoTimeoutJob?.cancel()
            videoTimeoutJob = null
            videoTimeoutJob = GlobalScope.launch { secondFrameTimeoutTask() }
        }

        // Navigation and closing activities run on the main thread.
        GlobalScope.launch(Dispatchers.Main) { checkToRedirect() }
    }

    /**
     * 对方首帧到达后上报一次 joinArgs，并发出 VIP 入口展示事件。
     */
    private fun reportFirstFrame() {
        // Acts only after a first frame, and at most once per call; start resets joinArgsSent.
        if (!remoteVideoReady || joinArgsSent) return
        joinArgsSent = true
        val videoCall = RtcManager.videoCall
        if (videoCall != null) {
            // accountInfo must be non-null here, or the !! throws.
            if (AccountManager.accountInfo!!.userInfo != null) {
                val joinArgsRemote = JoinArgs("", videoCall.channelName)
                VideoCallManager.SingletonHolder.instance.reportJoinChannel(joinArgsRemote)
            }
        }
        // 发出VIP入口展示事件
        EventStreams.vipStream.accept(true)
    }

    // 连接超时：开始通话后迟迟没有对方首帧，按连接超时挂断
    private suspend fun connectTimeoutTask() {
        // Example: start at t=0 and no frame by t=30 s while isInCall is true, so
        // ConnectTimeoutTask2 runs and then the call is hung up; a frame at t=10 s sets
        // remoteVideoReady and nothing happens.
        delay(CONNECT_TIMEOUT_MS)
        if (isInCall && !remoteVideoReady) {
            withContext(Dispatchers.Main) {
                LogBuffer.warning("log2", "连接超时，挂断")
                ConnectTimeoutTask2().run()
                VideoCallManager.SingletonHolder.instance.hangUpVideoCall(videoCall, "RTCManager connect timeout")
            }
        }
    }

    // 加入频道后等待对方首帧
    private suspend fun firstFrameTimeoutTask() {
        // Checks only remoteVideoReady, not isInCall.
        delay(CONNECT_TIMEOUT_MS)
        if (!remoteVideoReady) {
            withContext(Dispatchers.Main) {
                LogBuffer.warning("log2", "加入频道后未收到对方首帧，挂断")
                VideoCallManager.SingletonHolder.instance.hangUpVideoCall(videoCall, "RTCManager first frame timeout")
            }
        }
    }

    // 已进入通话界面但对方画面一直未到
    private suspend fun secondFrameTimeoutTask() {
        // Armed by startRedirectCheck; it ends the chat through destroyVideoChat instead of
        // hanging up.
        delay(CONNECT_TIMEOUT_MS)
        if (!remoteVideoReady) {
            withContext(Dispatchers.Main) {
                VideoCallManager.SingletonHolder.instance.destroyVideoChat(5, "remote video timeout", "")
            }
        }
    }

    /** How long a call may wait for the other side's first video frame. */
    private const val CONNECT_TIMEOUT_MS = 30_000L

    /**
     * 自定义RTC事件处理器
     */
    class RtcEventHandler : IRtcEngineEventHandler() {


        /**
         * The three first-frame callbacks run the same steps; the checkStarted and joinArgsSent
         * gates make repeats harmless.
         */
        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed)
            LogBuffer.info("log2", "获得远程视频首帧2")

            val videoCall = videoCall
            remoteVideoReady = true
            startRedirectCheck()
            reportFirstFrame()
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            LogBuffer.info("log2", "获得远程视频首帧3")

            val videoCall = videoCall
            remoteVideoReady = true
            startRedirectCheck()
            reportFirstFrame()
        }

        /**
         * 加入频道成功
         */
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            // 更新状态
            WelroRoController.callState = 3

            LogBuffer.debug("log2", "频道加入成功（本机）: uid: $uid, channel：$channel")

            channelJoined = true

            var myUID = uid.toString()
            // 上报自己的UID；异步执行
            if (!TextUtils.isEmpty(myUID)) {
                // Launched on the IO dispatcher; the HTTP request itself is scheduled by RxJava
                // inside NotifyUidCoroutine.
                GlobalScope.launch(Dispatchers.IO) {
                    NotifyUidCoroutine(myUID).run()
                }
            }
            // A rejoin cancels the previous first-frame timer, so two timers never run for the
            // same call.
            joinJob?.cancel()
            joinJob = null
            joinJob = GlobalScope.launch { firstFrameTimeoutTask() }

            // 是否显示
            val isShow: Boolean = WelroRoController.isShowing
            if (isShow) {
                // 弹窗中的通话是否就是本频道
                WelroRoController.currentCall?.let {
                    if (it.channelName == channel) {

                        return
                    }
                }
            }
        }

        /***
         * 对方开关视频
         */
        override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
            LogBuffer.warning("log2", "用户开启了Video：" + enabled)
            // Only disable events are sent to LogServer; enable events are just logged locally.
            if (!enabled) {
                val serverUrl = LogServer.getServerUrl()
                LogServer.instance.logByType(EventType.VideoDisableEvent, "用户禁用了Video uid : " + uid)
            }
            super.onUserEnableVideo(uid, enabled)
        }

        /**
         * 离开频道
         */
        override fun onLeaveChannel(stats: RtcStats?) {
            LogBuffer.warning("log2", "用户离开Channel")
            super.onLeaveChannel(stats)
            // Rejoins only when callState is 1; callState is set to 0 after this check.
            if (WelroRoController.callState == 1) {
                joinChannel()
            }
            WelroRoController.callState = 0
        }

        /**
         * 错误信息
         */
        override fun onError(err: Int) {
            super.onError(err)
            LogBuffer.warning("log2", "通话视频错误：$err")
            if (err == 1027 || err == 1501) {
                // 没有摄像头或录音权限
                LogBuffer.warning("log2", "没有摄像头或录音权限")
            }
        }

        /**
         * 对方加入频道（对方 UID）
         */
        override fun onUserJoined(uid: Int, elapsed: Int) {
            LogBuffer.debug("log2", "新用户加入频道（对方）: $uid, 耗时：$elapsed ms")
            // Each joining user overwrites remoteUid, so the last one to join wins; start resets
            // it to 0.
            remoteUid = uid
            // 这里要拿到onUserJoined 的uid
        }

        // 远程视频状态变化
        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            LogBuffer.info("log2", "通话状态改变 onRemoteVideoStateChanged uid: ${uid}, state：${state} reason: $reason, elapsed: $elapsed")
            // Only STARTING counts as a first frame; FROZEN is only logged, and STOPPED and FAILED
            // do nothing.
            when (state) {
                Constants.REMOTE_VIDEO_STATE_STOPPED -> {}
                Constants.REMOTE_VIDEO_STATE_STARTING -> {
                    // ── 核心：第一帧到达 ──────────────────────────────────────────
                    LogBuffer.info("log2", "获得远程视频首帧1")
                    val videoCall = videoCall
                    remoteVideoReady = true
                    startRedirectCheck()
                    reportFirstFrame()

                }

                Constants.REMOTE_VIDEO_STATE_FROZEN -> {
                    LogBuffer.info("log2", "Remote视频卡帧了，时长：$elapsed ms")
                }

                Constants.REMOTE_VIDEO_STATE_FAILED -> {}
            }
        }

        // 用户离线回调
        override fun onUserOffline(uid: Int, reason: Int) {
            LogBuffer.info("log2",
                "用户离线 onUserOffline: $uid, reason: $reason")

            // Cancels the connect timeout and clears isInCall before destroying the chat, so
            // connectTimeoutTask cannot hang up afterwards.
            remoteWatchJob?.cancel()
            remoteWatchJob = null

            isInCall = false
            VideoCallManager.SingletonHolder.instance.destroyVideoChat(
                5, "remote user left", ""
            )

            // Records the offline event in the call record store after the chat is destroyed.
            CallRecordStore.InstanceHolder.instance.logAction("client-user-on-offline")
        }

        /**
         * Only the base implementation runs; no remote video statistic is used.
         */
        override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
            super.onRemoteVideoStats(stats)

        }
    }

}
