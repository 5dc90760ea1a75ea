/*
 * Wraps a delegate click listener with a time gate based on SystemClock.uptimeMillis, so a burst
 * of taps reaches the delegate once.
 */
package app.common

import android.os.SystemClock
import android.view.View

/**
 * Drops clicks that come within intervalMillis of the last one passed on.
 */
class ClickDebounceListener(@JvmField val delegate: View.OnClickListener) : View.OnClickListener {
    @JvmField
    val intervalMillis: Long = 1000
    /**
     * Starting at minus the interval lets the first click pass even soon after boot. At uptime
     * 500, 500 - (-1000) = 1500, which is not below 1000.
     */
    @JvmField
    var lastClickTime: Long = (-intervalMillis)

    override fun onClick(v: View) {
        val currentTime = SystemClock.uptimeMillis()
        if (currentTime - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = currentTime
        delegate.onClick(v)
    }
}
