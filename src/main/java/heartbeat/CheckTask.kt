/*
 * Runs on the check timer's thread and compares the wall clock with HeartbeatTimer's last report
 * time.
 */
package heartbeat

import java.util.Timer

/**
 * Restarts the report timer when no heartbeat went out for longer than one check period.
 */
class CheckTask(val timer: HeartbeatTimer) : java.util.TimerTask() {
    override fun run() {
        // 180000 ms is three report periods of 60000 ms. Before the first report lastReportTime is
        // 0, so the gap is large and the timer restarts.
        if (System.currentTimeMillis() - timer.lastReportTime > 180000L) {
            timer.reportTimer?.cancel()
            // The old timer is cancelled before it is replaced. The new one reports at once (delay
            // 0) and then every 60000 ms.
            timer.reportTimer = Timer().also { it.schedule(ReportTask(), 0L, 60000L) }
        }
    }
}
