/*
 * Bridges a timer thread to the presenter's handler, so the pendant ad reload never runs on the
 * timer's own thread.
 */
package app.live.room

import java.util.TimerTask

/** The room presenter's timer tick: reloads the pendant ads on the main thread. */
class PendantRefreshTask(private val owner: LiveRoomViewModel) : TimerTask() {
    override fun run() {
        owner.mainHandler.post { owner.loadPendantAds() }
    }
}
