/*
 * Receives the remote startup-config result and reports a StartupStrategy trace event with the
 * time since startTime in both cases. Only success continues startup, through initSdksAndSync.
 * startTime must come from SystemClock.elapsedRealtime for the difference to mean anything.
 */
package app.launcher

import android.os.SystemClock
import app.common.ToastHelper
import app.config.RemoteConfig
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog

class StartupStrategyCallback(
    val activity: LaunchController,
    val startTime: Long,
) : RemoteConfig.ResultCallback {

    override fun onFailure() {
        // On failure startup does not continue from here; the user only gets a restart message.
        ToastHelper.showMessage("There is something wrong, please restart your app")

        val startupStrategy = LiveLogEvent2.StartupStrategy
        val logServer = LiveLogServer.instance
        // Failure is reported with code -100 and "onFailed". Example: startTime 1000 and a current
        // time of 1800 give 800 ms.
        logServer.reportEvent(
            startupStrategy.log_type, startupStrategy.subtype,
            "event", false,
            LiveTraceLog(
                -100, "onFailed",
                SystemClock.elapsedRealtime() - startTime
            ),
            null,
            startupStrategy.event_type, startupStrategy.event_name
        )
    }

    override fun onSuccess() {
        // Startup goes on before the event is sent.
        activity.initSdksAndSync()

        val startupStrategy = LiveLogEvent2.StartupStrategy
        val logServer = LiveLogServer.instance
        // Success is reported with code 0 and no message.
        logServer.reportEvent(
            startupStrategy.log_type, startupStrategy.subtype,
            "event", false,
            LiveTraceLog(
                0, null,
                SystemClock.elapsedRealtime() - startTime
            ),
            null,
            startupStrategy.event_type, startupStrategy.event_name
        )
    }
}
