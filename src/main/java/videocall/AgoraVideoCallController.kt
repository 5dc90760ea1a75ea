/*
 * Implements VideoCallController on top of the RtcEngine held by RtcManager. Switching the camera,
 * toggling local audio and leaving the channel go through RtcManager, and engine calls are skipped
 * when no engine exists. join only logs a call event with the channel name, and start, onPause and
 * reset make no engine calls.
 */
package videocall

import app.analytics.EventType
import android.os.Handler
import android.os.Looper
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer
import io.agora.rtc.RtcEngine
import app.call.event.RtcManager
import app.videochat.VideoCallController

class AgoraVideoCallController(mContext: VideoChatActivity) : VideoCallController {
    private val handler: Handler = Handler(Looper.getMainLooper())
    override fun start() {
        val videoCallStartTime = System.currentTimeMillis() // 记录开始连接的时间
    }

    override fun onPause() {

    }

    override fun reset() {

    }

    override fun destroy() {
        // Leaving the channel is handed to RtcManager rather than to an engine reference held
        // here.
        RtcManager.leaveChannel()
    }

    override fun prepare() {
        // When RtcManager has no engine, the camera switch is skipped without error.
        val rtcEngine: RtcEngine? = RtcManager.rtcEngine
        rtcEngine?.switchCamera()
    }

    override fun join(videoCall: VideoCall, callback: VideoCallController.CallListener) {
        //日志和埋点
        LogServer.instance.logByType(EventType.LiveCallEvent, LiveCallEventLog(
            videoCall.channelName, "agora_init", "", "")
        )
    }

    override fun setSpeakerEnabled(enabled: Boolean) {
        val rtcEngine: RtcEngine? = RtcManager.rtcEngine
        // Passes the flag to the engine; nothing happens when RtcManager has no engine.
        rtcEngine?.enableLocalAudio(enabled)
    }

}
