/*
 * Runs one deferred task chosen by kind. Kind 0 deactivates a CircularBuffer and clears its state
 * flags. Kind 1 starts the transport runtime's work scheduling. Any other kind reports a
 * LiveRoomActivity's watched channel over the socket and then reschedules itself.
 */
package app.dispatch

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.pelrito.meet.biz.live.LiveRoomActivity
import java.util.Arrays
import app.common.LogBuffer
import live.socket.WebSocketService
import org.json.JSONException
import org.json.JSONObject

class LiveTaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val buffer = target as CircularBuffer
                // The buffer lock is held while its state lock is taken, so anyone who locks the
                // buffer sees active and the flags change together.
                synchronized(buffer) {
                    buffer.active = false
                    val state = buffer.state
                    synchronized(state) {
                        Arrays.fill(state.flags, false)
                        state.dirty = true
                    }
                }
            }
            // The transport runtime's work scheduling, posted to its own executor.
            1 -> (target as WorkInitializer).ensureContextsScheduled()
            else -> {
                val activity = target as LiveRoomActivity
                LogBuffer.Holder.INSTANCE.log("LiveRoomActivity", " watchLiveTask socket check ing....")
                try {
                    val json = JSONObject()
                    val item = activity.searchLiveRoomItem
                    // With no item the value is null, and org.json's put then leaves channelId out
                    // of the message.
                    json.put("channelId", item?.channelId)
                    WebSocketService.instance.emit(json, "watchingLive")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Reschedules even after a JSONException, so the check keeps repeating.
                activity.scheduleWatchLiveTask()
            }
        }
    }
}
