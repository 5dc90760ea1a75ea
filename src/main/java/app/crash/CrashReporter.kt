/*
 * Sends a crash event at most once per reporter, carrying the crash time previously stored in
 * preferences.
 */
package app.crash

import com.pelrito.meet.App
import com.pelrito.meet.utils.logger.CrashEventLog
import com.pelrito.meet.utils.logger.LogServer

import prefs.Prefs

import app.analytics.EventType

class CrashReporter {
    companion object {
        val instance = Holder.instance
    }

    var reported = false

    fun reportCrash() {
        if (!reported) {
            // The flag is set before anything is logged, so every later call skips the report.
            reported = true
            val prevCrashTime = Prefs.getString2(App.instance, "SUGAR_Setting", "crash_time", "")

            val crashEvent = CrashEventLog("fg", prevCrashTime)
            crashEvent.crash_biz = ""
            crashEvent.crash_page = ""
            LogServer.instance.logByType(EventType.CrashEvent, crashEvent)
        }
    }

    private object Holder {
        val instance = CrashReporter()
    }
}
