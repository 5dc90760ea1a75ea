/*
 * Handles the startup unzip result. true marks the LaunchController ready, which LoginRedirectTask
 * waits on, and in every case a StartupUnzip trace event reports the time since startTime.
 */
package app.launcher

import android.os.SystemClock
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog

class UnzipResultCallback(
    val activity: LaunchController,
    val startTime: Long,
) : android.webkit.ValueCallback<Boolean> {

    override fun onReceiveValue(result: Boolean?) {
        // A null result throws NullPointerException before logging. false leaves ready unchanged,
        // so LoginRedirectTask keeps waiting.
        if (result!!) {
            activity.ready = true
        }

        val startupUnzip = LiveLogEvent2.StartupUnzip
        val logServer = LiveLogServer.instance
        // The trace uses code 0 whether the unzip succeeded or not.
        logServer.reportEvent(
            startupUnzip.log_type,
            startupUnzip.subtype,
            "event",
            false,
            LiveTraceLog(
                0,
                null,
                SystemClock.elapsedRealtime() - startTime
            ),
            null,
            startupUnzip.event_type,
            startupUnzip.event_name
        )
    }
}
