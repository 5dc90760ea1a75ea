/*
 * Plays a remote live stream through the Agora RtcEngine as a non-publishing member, behind the
 * VideoPreview interface. Callers set a listener and call startPreview to create and configure the
 * engine. They then call upload to join a channel with an RTC token, and destroy to leave and drop
 * references. The nested RtcEventHandler receives engine callbacks, records first-event timings
 * into the player's fields and posts small Runnables to the main-looper handler. As a result,
 * listener calls and view binding happen on the main thread. A successful join also reports the
 * uid and channel to the live server.
 */
package app.livestream

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.account.AccountManager
import schedulers.IoScheduler
import app.common.LogBuffer
import app.common.ToastHelper
import app.common.DisplayUtils.isSuccess
import app.config.ActionRunnable
import app.config.RemoteConfig
import functions.RxFunctions
import app.dorridex.CallEventRunnable
import app.dorridex.JoinChannelRunnable
import http.RequestBodies
import app.json.GsonHolder
import app.live.ConfigKeys
import app.live.ErrorCallbackForwarder
import app.live.LiveRoomApi
import app.live.ResponseCallbackForwarder
import app.network2.BaseResponseHandler
import observers.CallbackObserver
import app.calllog.CallRecordStore
import liveroom.TaskRunnable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.account.util.ContentLengthResolver
import app.dispatch.ServiceFactory
import com.pelrito.meet.biz.live.AgoraInfo
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper
import com.pelrito.meet.network.BaseResponse
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.models.ClientRoleOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

class LiveStreamPlayer(
    context: Context
) : VideoPreview {

    var channelId: String? = null
    var context: Context? = context
    var engine: RtcEngine? = null
    /**
     * Built on first use, which is the RtcEngine.create call in startPreview, so destroy removes
     * the same instance that was registered.
     */
    val rtcEventHandler by lazy { RtcEventHandler(this) }
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    var listener: VideoPreview.PreviewListener? = null
    /**
     * Lets only the first decoded-video event create a renderer. upload clears it so that a new
     * join can bind again.
     */
    var videoBound = false
    /**
     * Each of these timestamps is written only while it is still 0, so the earliest event's
     * wall-clock time is kept.
     */
    var firstVideoStartTime: Long = 0
    var firstVideoDecodedTime: Long = 0
    var firstVideoFrameTime: Long = 0

    /**
     * Depends on startPreview having created the engine. With a null engine, both the profile
     * setup and the join are skipped without an error. Returns before touching the engine when no
     * account is signed in. The join uses the user's id as the account, subscribes to remote audio
     * and video, and publishes nothing local. Exceptions are logged and shown in a toast rather
     * than thrown.
     */
    override fun upload(channelId: String, rtcToken: String) {
        try {
            this.channelId = channelId
            val accountInfo = AccountManager.accountInfo ?: return
            if (videoBound) {
                videoBound = false
            }
            if (engine != null) {
                engine!!.setChannelProfile(1)
                engine!!.setClientRole(2,
                    ClientRoleOptions().apply {
                        audienceLatencyLevel = 1
                    })
                engine!!.setAudioProfile(4, 3)
                engine!!.setParameters("{\"che.audio.enable.agc\":true}")
            }
            ChannelMediaOptions().apply {
                autoSubscribeVideo = true
                autoSubscribeAudio = true
                publishLocalAudio = false
                publishLocalVideo = false
            }.also {
                engine?.run {
                    LogBuffer.instance.logWarning(
                        "UserLiveStreamPlayImpl",
                        "joinChannel: channelName=$channelId"
                    )
                    // Turns audio and video back on before joining, so they are active even after
                    // an earlier setSoundEnabled(false).
                    setSoundEnabled(true)
                    joinChannelWithUserAccount(
                        rtcToken, channelId,
                        accountInfo.userInfo?.userId, it
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            LogBuffer.instance.logWarning(
                "UserLiveStreamPlayImpl",
                "joinChannel: error ${e.message}"
            )
            e.printStackTrace()
            ToastHelper.show("setupVideoConfig fail:${e.message}")
        }
    }

    /**
     * Reached through FirstVideoDecodedRunnable. Creates a renderer view and hands it to the
     * listener. Then attaches it to the engine as this uid's remote canvas, tags the view with the
     * uid and reports completion.
     */
    fun bindRemoteVideo(uid: Int) {
        if (videoBound) return
        videoBound = true
        CallRecordStore.InstanceHolder.instance.logAction("client-user-on-stream")
        val view = RtcEngine.CreateRendererView(context)
        listener?.setDefaultVideoView(view)
        engine?.setupRemoteVideo(VideoCanvas(view, 1, uid))
        view?.tag = uid
        listener?.onComplete()
    }

    /**
     * Leaves the channel before removing the handler, then clears the engine, context and
     * listener. Runnables that are already posted still run, but their listener calls become
     * no-ops.
     */
    override fun destroy() {
        engine?.apply {
            leaveChannel()
            setSoundEnabled(true)
            removeHandler(rtcEventHandler)
            engine = null
        }
        context = null
        listener = null
    }

    /**
     * Creates the engine from the remote config value under rtck, using the lazily built handler.
     * If creation throws, the failure is only logged and engine stays null. The !! below then
     * throws a NullPointerException, which the second catch turns into a toast.
     */
    override fun startPreview() {
        try {
            engine = RtcEngine.create(
                context,
                RemoteConfig.instance.getString("rtck", ConfigKeys.value),
                rtcEventHandler
            )
        } catch (e: java.lang.Exception) {
            LogBuffer.instance.logWarning(
                "UserLiveStreamPlayImpl",
                e.message
            )
        }
        val rtcEngine = engine
        try {
            rtcEngine!!.enableVideo()
            rtcEngine.setVideoEncoderConfiguration(
                VideoEncoderConfiguration(
                    if (ContentLengthResolver.isTypeTwoAccount()) VideoEncoderConfiguration.VD_1280x720
                    else {
                        VideoEncoderConfiguration.VideoDimensions(
                            RemoteConfig.instance.getInt(
                                624,
                                "rtc_video_dimension_width"
                            ),
                            RemoteConfig.instance.getInt(
                                352,
                                "rtc_video_dimension_height"
                            )
                        )
                    },
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                )
            )
            rtcEngine.enableDualStreamMode(true)
            rtcEngine.setRemoteSubscribeFallbackOption(1)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ToastHelper.show("setupVideoConfig fail:${e.message}")
        }
    }

    /**
     * true enables video and then audio. false disables audio and then video. Both branches are
     * skipped while the engine is null.
     */
    override fun setSoundEnabled(value: Boolean) {
        if (value) {
            engine?.enableVideo()
            engine?.enableAudio()
        } else {
            engine?.disableAudio()
            engine?.disableVideo()
        }
    }

    override fun setListener(listener: VideoPreview.PreviewListener) {
        this.listener = listener
    }

    /**
     * Turns engine callbacks into runnables posted on the player's main handler. Only the logging
     * and timestamp steps run inline in the callback.
     */
    class RtcEventHandler(val liveStreamPlayer: LiveStreamPlayer) : IRtcEngineEventHandler() {
        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            // Stamps the room-enter time on every first-frame callback, while firstVideoFrameTime
            // keeps only the first one.
            LiveRoomOpenLogHelper.roomEnterTime = System.currentTimeMillis()
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            if (liveStreamPlayer.firstVideoFrameTime == 0L) {
                liveStreamPlayer.firstVideoFrameTime =
                    System.currentTimeMillis() - 0L
            }
            liveStreamPlayer.mainHandler.post(TaskRunnable(liveStreamPlayer, 2))
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            liveStreamPlayer.mainHandler.post(
                ConnectionStateRunnable(
                    liveStreamPlayer,
                    state,
                    reason
                )
            )
        }

        override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
            super.onFirstRemoteAudioFrame(uid, elapsed)
            // Stamps the room-init time on every first-audio callback before posting its
            // follow-up.
            LiveRoomOpenLogHelper.roomInitTime = System.currentTimeMillis()
            liveStreamPlayer.mainHandler.post(ActionRunnable(liveStreamPlayer, 2))
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
        }

        override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {
            super.onRemoteVideoStats(stats)
            LogBuffer.instance.logInfo(
                "UserLiveStreamPlayImpl",
                "rb: ${stats?.receivedBitrate} uid:${stats?.uid}"
            )
        }

        /**
         * Sends the joined uid, as a string, and the channel as JSON to the live server on the IO
         * scheduler. The result is delivered on the main thread to AgoraInfoCallback.
         * JoinSuccessRunnable is posted right away, without waiting for that response.
         */
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            val callback = AgoraInfoCallback()
            val info = AgoraInfo(uid.toString(), channel)
            // Report the joined channel to the live server
            val api = ServiceFactory.create("https://stream.example", "HOST", LiveRoomApi::class.java)
            val accountInfo = AccountManager.accountInfo
            // Without a signed-in account, the header carries no bearer token.
            val authorization = if (accountInfo != null) {
                "Bearer " + accountInfo.token
            } else {
                ""
            }
            val json: String = GsonHolder.gson.toJson(info)
            val request = api.submitAgoraInfo(authorization, RequestBodies.create(json))
                .subscribeOn(IoScheduler.instance)
                .observeOn(AndroidSchedulers.mainThread())
            val observer = CallbackObserver(
                ResponseCallbackForwarder(0, callback),
                ErrorCallbackForwarder(0, callback),
                RxFunctions.EMPTY_ACTION,
                RxFunctions.EMPTY_CONSUMER
            )
            request.subscribe(observer)
            liveStreamPlayer.mainHandler.post(
                JoinSuccessRunnable(
                    liveStreamPlayer,
                    uid,
                    channel
                )
            )
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            // StreamTaskRunnable type 0 tells the listener that the stream is prepared.
            liveStreamPlayer.mainHandler.post(StreamTaskRunnable(liveStreamPlayer, 0))
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            liveStreamPlayer.mainHandler.post(UserOfflineRunnable(liveStreamPlayer, uid))
        }

        /**
         * Only states 1, 2 and 0 act, and other states are just logged. State 1 keeps the first
         * start time and posts CallEventRunnable. State 2 keeps the first decode time and posts
         * FirstVideoDecodedRunnable, which binds the view.
         */
        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            LogBuffer.instance.logInfo("UserLiveStreamPlayImpl", "onRemoteVideoStateChanged: $state")
            when (state) {
                1 -> {
                    if (liveStreamPlayer.firstVideoStartTime == 0L) {
                        liveStreamPlayer.firstVideoStartTime =
                            System.currentTimeMillis() - 0L
                    }
                    liveStreamPlayer.mainHandler.post(CallEventRunnable(liveStreamPlayer, uid))
                }

                2 -> {
                    if (liveStreamPlayer.firstVideoDecodedTime == 0L) {
                        liveStreamPlayer.firstVideoDecodedTime =
                            System.currentTimeMillis() - 0L
                    }
                    liveStreamPlayer.mainHandler.post(
                        FirstVideoDecodedRunnable(
                            liveStreamPlayer,
                            uid
                        )
                    )
                }

                0 -> {
                    // Reason 7 is logged as the remote going offline, and JoinChannelRunnable(1)
                    // is posted. State 0 with any other reason does nothing more.
                    if (reason == 7) {
                        LogBuffer.instance.logInfo(
                            "UserLiveStreamPlayImpl",
                            "onRemoteVideoStateChanged: $state,REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE"
                        )
                        liveStreamPlayer.mainHandler.post(JoinChannelRunnable(1))
                    }
                }
            }
        }

        /**
         * Logs a submit failure unless the response counts as a success and its data is exactly
         * true. For example, a successful code with data false or null is still logged. Errors are
         * logged with their message, or with unknown when the message is null.
         */
        class AgoraInfoCallback : BaseResponseHandler<Any?>() {

            override fun onResponse(t: Any?) {
                val baseResponse = t as BaseResponse<*>?
                if (!isSuccess(baseResponse) || baseResponse?.data != true) {
                    LiveLogServer.instance.logEvent(
                        LiveLogEvent.LiveSubmitAgoraInfoFailed,
                        "code = ${baseResponse?.code} , result = ${baseResponse?.data}"
                    )
                }
            }

            override fun onError(error: Throwable) {
                LiveLogServer.instance.logEvent(
                    LiveLogEvent.LiveSubmitAgoraInfoFailed,
                    error.message ?: "unknown"
                )
            }
        }
    }
}
