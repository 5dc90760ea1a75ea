/*
 * Measures named durations and logs each one as a Timing event. start creates an entry under the
 * next integer id and returns that id. Passing the id to stop fills in any given detail fields,
 * adds the elapsed time, logs the entry and removes it, so a second stop with the same id does
 * nothing. All state lives in the shared instance. A login event clears every pending timer, but
 * ids keep counting up.
 */
package app.analytics

import app.account.util.EventStreams
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.TimingLog

class TimingTracker {

    /**
     * resumedAt is the base for elapsedMs, and createdAt is the base for the logged "at" time.
     */
    class TimerEntry(var name: String, var resumedAt: Long, var detail: String?, var subDetail: String?, var source: String?) {
        var elapsedMs: Long = 0L
        var createdAt = System.currentTimeMillis()
    }

    object TimerOps {
        
        /**
         * The returned id is the only handle to the timer; ids start at 0 and never repeat within
         * a process.
         */
        fun start(name: String): Int {

            val entry = TimerEntry(name, System.currentTimeMillis(), null, null, null)
            val i = instance.nextTimerId

            instance.timers[instance.nextTimerId] = entry
            instance.nextTimerId += 1

            return i
        }

        /**
         * A null override keeps the current value, and start sets all three to null. An unknown or
         * already-stopped id is ignored.
         */
        fun stop(id: Int, detailOverride: String? = null, subDetailOverride: String? = null, sourceOverride: String? = null) {
            val entry = instance.timers[id]
            entry?.let {
                it.detail = detailOverride ?: it.detail
                it.subDetail = subDetailOverride ?: it.subDetail
                it.source = sourceOverride ?: it.source

                // For a timer started at 1000 ms and stopped at 1450 ms, elapsedMs becomes 450.
                it.elapsedMs += System.currentTimeMillis() - it.resumedAt

                // Since start sets resumedAt and createdAt at almost the same moment, "at" is
                // close to elapsedMs here.
                val at = System.currentTimeMillis() - it.createdAt

                LogServer.instance.logByType(EventType.Timing, TimingLog(it.name, at, it.detail, it.subDetail, it.source, it.elapsedMs))

                instance.timers.remove(id)
            }
        }
    }

    // Keyed by unique auto incremental integer IDs
    val timers = HashMap<Int, TimerEntry>()

    /**
     * nextTimerId is not reset when timers are cleared, so an old id cannot match a newer timer.
     */
    var nextTimerId = 0

    var counter = 1

    init {
        // A stop for a timer started before login finds no entry after this clear and logs
        // nothing.
        EventStreams.loginStream.subscribe {
            timers.clear()
        }
    }

    companion object {
        val instance = TimingTracker()

        // TimerOps under the names the start-up code calls.
        fun start(name: String): Int = TimerOps.start(name)

        /**
         * startConfig behaves exactly like start.
         */
        fun startConfig(name: String): Int = TimerOps.start(name)

        fun stop(id: Int, detail: String? = null, subDetail: String? = null, source: String? = null) =
            TimerOps.stop(id, detail, subDetail, source)

        /** Stops a timer of a retried step, marked as such in its sub-detail. */
        fun stopWithRetry(id: Int, subDetail: String) = TimerOps.stop(id, null, subDetail)

        /** Stops the install-referrer timer with the referrer, its click time and install time. */
        fun stopWithReferrer(id: Int, referrerUrl: String?, clickTime: String?, installTime: String?) =
            TimerOps.stop(id, referrerUrl, clickTime, installTime)
    }
}
