/*
 * Wraps one of two deferred actions as a Runnable, chosen by which public constructor built it: a
 * join report, or first-remote-video handling for a player. The private constructor packs both
 * into the same three fields, so run() unpacks them by type.
 */
package app.dorridex

import app.analytics.EventType
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.MetuLiveCallEventLog
import app.livestream.LiveStreamPlayer
import app.common.LogBuffer

class CallEventRunnable private constructor(
    val type: Int,
    val callStatus: Int,
    val extra: Any
) : Runnable {
    /**
     * Type 0: extra holds the string passed on to the join report.
     */
    constructor(callStatus: Int, extra: String) : this(0, callStatus, extra)
    /**
     * Type 1: the uid is stored in the callStatus field and the player in extra, and run() reads
     * them back from there.
     */
    constructor(player: LiveStreamPlayer, uid: Int) : this(1, uid, player)

    override fun run() {
        when (type) {
            0 -> {
                CallRtcHelper.reportJoin(callStatus, extra as String)
            }
            else -> {
                // Any type other than 0 lands here, so extra must be a LiveStreamPlayer or the
                // cast throws ClassCastException.
                val player = extra as LiveStreamPlayer
                val uid = callStatus
                val context = EventType.LiveCallEvent
                LogServer.instance.logByType(
                    context,
                    MetuLiveCallEventLog(player.channelId, "chatroom", "callee", "remote video")
                )
                LogServer.instance.logByType(
                    context,
                    MetuLiveCallEventLog(
                        player.channelId,
                        "chatroom",
                        "agora_first_video_time",
                        player.firstVideoStartTime.toString()
                    )
                )
                LogBuffer.InstanceHolder.instance.logInfo(
                    "UserLiveStreamPlayImpl",
                    "Stream First remote video start: " + player.firstVideoStartTime
                )
                player.bindRemoteVideo(uid)
            }
        }
    }
}
