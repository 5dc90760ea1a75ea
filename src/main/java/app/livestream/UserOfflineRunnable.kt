/*
 * Runs on the main thread when a remote user goes offline. It logs the channel and the uid, then
 * calls the listener's onStart.
 */
package app.livestream

import app.analytics.EventType
import app.common.LogBuffer
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.MetuLiveCallEventLog

class UserOfflineRunnable(val player: LiveStreamPlayer, val uid: Int) : Runnable {
    override fun run() {
        LogServer.instance.logByType(
            EventType.LiveCallEvent,
            MetuLiveCallEventLog(player.channelId, "chatroom", "callee", "remote user left")
        )
        LogBuffer.instance.logInfo(
            "UserLiveStreamPlayImpl",
            "User offline, uid: ${uid}"
        )
        player.listener?.onStart()
    }
}
