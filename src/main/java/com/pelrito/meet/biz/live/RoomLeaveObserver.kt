/*
 * Lifecycle observer that, when the live room activity is destroyed, reports how long has passed
 * since the activity's lastActionTime.
 */
package com.pelrito.meet.biz.live

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pelrito.meet.biz.live.logger.DurationEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer

class RoomLeaveObserver(private val activity: LiveRoomActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Unregisters itself first, so this report is sent at most once per registration.
            activity.lifecycle.removeObserver(this)
            // A lastActionTime of zero means nothing is reported; otherwise, with elapsedRealtime
            // 9000 and lastActionTime 4000, the duration reported is 5000.
            if (activity.lastActionTime != 0L) {
                LiveLogServer.instance.report(LiveLogEvent.LivePauseDuration, DurationEventLog(null, null, SystemClock.elapsedRealtime() - activity.lastActionTime))
            }
        }
    }
}
