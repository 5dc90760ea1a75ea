/*
 * Listens to one SVGA playback and finishes the current item when it stops. onStop sets idle back
 * to true so the manager's next timer tick can start the next queued item, zeroes playStartTime,
 * and reports success with the time played. The load, release and pause callbacks do nothing.
 */
package app.changeroom

import android.os.SystemClock
import app.svga.PlaybackCallback
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveSVGALog
import com.pelrito.meet.biz.live.logger.LiveShowEffectTraceLog

class SvgaPlayCallback(@JvmField val manager: SvgPlayQueueManager) : PlaybackCallback {

    override fun onLoad() {

    }

    override fun onStop() {
        // Set first, so the queue moves on even when currentItem is null and nothing is reported.
        manager.idle = true
        // Taken before zeroing, so the reported duration is measured from the real start, e.g.
        // 3500 ms for a start at 10000 and a stop at 13500.
        val itemPlaySuccessTime = manager.playStartTime
        manager.playStartTime = 0L
        manager.currentItem?.let { it ->
            val type = LiveLogEvent.LiveSVGALOG
            val log = LiveSVGALog(
                "gift", it.title ?: "null", "play success"
            )
            LiveLogServer.instance.report(type, log)
            val logType = LiveLogEvent2.ShowEffectTotal
            val traceLog = LiveShowEffectTraceLog(
                0,
                null,
                SystemClock.elapsedRealtime() - itemPlaySuccessTime,
                "gift"
            )
            LiveLogServer.instance
                .reportEvent(
                    logType.log_type,
                    logType.subtype,
                    "event",
                    false,
                    traceLog,
                    null,
                    logType.event_type,
                    logType.event_name
                )
        }
    }

    override fun onRelease() {
    }

    override fun onPause() {
    }
}
