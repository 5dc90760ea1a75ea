/*
 * Runs on the main thread after the channel join succeeds. It stamps the room-open load end time,
 * notifies the listener with the uid and logs the channel.
 */
package app.livestream

import app.common.LogBuffer
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper

class JoinSuccessRunnable(
    val player: LiveStreamPlayer,
    val uid: Int,
    val channel: String
) : Runnable {
    override fun run() {
        LiveRoomOpenLogHelper.loadEndTime = System.currentTimeMillis()
        player.listener?.onError(uid.toString())
        LogBuffer.instance.logWarning("UserLiveStreamPlayImpl", "joinChannel: success $channel")
    }
}
