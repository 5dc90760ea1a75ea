/*
 * Sends call-screen tap events to LogServer and keeps a per-process call counter on a shared
 * instance.
 */
package track

import app.analytics.EventType
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer

/**
 * Client events of the call screen: taps tracked with the other user's id, and how many calls were
 * entered in this run.
 */
class ClickTracker {
    /** Calls entered since the app started. */
    @JvmField
    var count = 0

    /**
     * The single shared ClickTracker, which is where count is kept.
     */
    object Holder {
        @JvmField
        val instance = ClickTracker()
    }

    companion object {
        /** Logs a tap ([action]) on the screen of the call with [userId], from [source]. */
        @JvmStatic
        fun track(userId: String?, action: String, source: String) {
            // The action goes in the event field, the source in extData and the user id in
            // extData1.
            val log = ClientEventLog()
            log.event = action
            log.extData = source
            // A null user id is logged as "".
            log.extData1 = userId ?: ""
            LogServer.instance.logByType(EventType.ClientEvent, log)
        }
    }
}
