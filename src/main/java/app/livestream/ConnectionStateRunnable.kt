/*
 * Handles one connection-state change on the main thread. Every change is logged with its state
 * and reason, and only a few state and reason pairs lead to more action.
 */
package app.livestream

import app.analytics.EventType
import app.common.LogBuffer
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.MetuLiveCallEventLog

class ConnectionStateRunnable(val player: LiveStreamPlayer, val state: Int, val reason: Int) : Runnable {
    override fun run() {
        LogServer.instance.logByType(
            EventType.LiveCallEvent,
            MetuLiveCallEventLog(
                player.channelId,
                "connect_state",
                "$state",
                "$reason"
            )
        )
        LogBuffer.instance.logInfo(
            "UserLiveStreamPlayImpl",
            "onConnectionStateChanged: $state reason:$reason"
        )
        // Reason 4 records a failed room open with code -100 under the join_rtc step, whatever the
        // state.
        if (reason == 4) {
            LiveRoomOpenLogHelper.logRoomOpen(-100,
                "声网加入频道失败：state=$state", "join_rtc")
        }
        if (!((state == 2 && reason == 0) || (state == 3 && reason == 1))) {
            // State 5 with reason 3 leaves the channel and then pauses. State 5 with any other
            // reason only pauses.
            if (state == 5) {
                if (reason == 3) {
                    player.engine?.leaveChannel()
                }
                player.listener?.onPause()
            }
        }
    }
}
