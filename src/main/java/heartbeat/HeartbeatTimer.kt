/*
 * A process-wide holder of the heartbeat timers. ReportTask writes the report time on the report
 * timer's thread, and CheckTask reads it on the check timer's thread.
 */
package heartbeat

import java.util.Timer

/**
 * Holds the home page's two heartbeat timers, so a new home page can cancel the ones an earlier
 * page started.
 */
class HeartbeatTimer {
    /** Sends the online report every minute. */
    var reportTimer: Timer? = null

    /** Checks every three minutes that reports still go out. */
    var checkTimer: Timer? = null

    /** When the last report was sent (wall clock, ms); 0 before the first. */
    @Volatile
    var lastReportTime = 0L

    /**
     * A single shared instance, so every home page reaches the same timers and the same last
     * report time.
     */
    companion object {
        @JvmStatic
        val instance = HeartbeatTimer()
    }
}
