/*
 * Runs one of two jobs picked by kind. Kind 0 calls LaunchController.openHomeOrLogin. Any other
 * value closes out an effect playback on SvgPlayQueueManager and reports how long it took.
 */
package app.launcher

import android.os.SystemClock
import app.changeroom.SvgPlayQueueManager
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveShowEffectTraceLog

class ShowEffectLogTask(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val launchController = target as LaunchController
                launchController.openHomeOrLogin()
            }
            else -> {
                val queueManager = target as SvgPlayQueueManager
                queueManager.idle = true

                val startTime = queueManager.playStartTime
                // playStartTime is read and then reset to 0, so each start is measured once.
                queueManager.playStartTime = 0L
                val baseEventData = LiveLogEvent2.ShowEffectTotal
                // Example: a start at 10000 and a current value of 12500 report 2500 ms.
                val elapsed = SystemClock.elapsedRealtime() - startTime

                // Throws NullPointerException when there is no current item, so nothing is
                // reported in that case.
                queueManager.currentItem!!
                // The trace carries code 0, no message, the elapsed time and the "gift" label.
                LiveLogServer.instance
                    .reportEvent(baseEventData.log_type, baseEventData.subtype,
                        "event", false,
                        LiveShowEffectTraceLog(
                            0,
                            null,
                            elapsed,
                            "gift"
                        ),
                        null, baseEventData.event_type, baseEventData.event_name)
            }
        }
    }
}
