/*
 * Runs on the main thread once remote video reaches its decoded state. It reports the recorded
 * first-decode time to the call-event log and the local buffer, then binds the remote view for
 * that uid.
 */
package app.livestream

import app.analytics.EventType
import app.common.LogBuffer
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.MetuLiveCallEventLog

class FirstVideoDecodedRunnable(val player: LiveStreamPlayer, val uid: Int) :
    Runnable {
    override fun run() {
        LogServer.instance.logByType(
            EventType.LiveCallEvent,
            MetuLiveCallEventLog(
                player.channelId, "chatroom", "agora_first_video_d_time",
                "${player.firstVideoDecodedTime}"
            )
        )
        LogBuffer.instance.logInfo(
            "UserLiveStreamPlayImpl",
            "Stream First remote video decoded: ${player.firstVideoDecodedTime}"
        )
        // Repeated decode events do nothing here, because bindRemoteVideo returns early once a
        // view is bound.
        player.bindRemoteVideo(uid)
    }
}
