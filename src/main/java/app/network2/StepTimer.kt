/*
 * Times one stage from construction; finish marks success with elapsed milliseconds, and toString
 * gives code and duration, e.g. "1.250", "0.40", "-1.0".
 */
package app.network2

import android.os.SystemClock

class StepTimer {
    var result: Boolean? = null
    var duration = 0L
    var startTime = SystemClock.elapsedRealtime()

    fun hasResult(): Boolean {
        return result != null
    }

    fun finish() {
        result = true
        duration = SystemClock.elapsedRealtime() - startTime
    }

    override fun toString(): String {
        val r = when (result) {
            true -> "1"
            false -> "0"
            null -> "-1"
        }
        return "$r.$duration"
    }
}
