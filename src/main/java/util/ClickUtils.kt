/*
 * Debounces taps with one process-wide timestamp.
 */
package util

/** Tells a tap that follows the previous one too closely (a double tap on a one-shot action). */
object ClickUtils {
    private const val MIN_INTERVAL_MS = 500L

    /**
     * Shared by every caller, so a tap on one button and then on another within 500 ms counts as
     * fast.
     */
    private var lastClickTime = 0L

    /** True when the previous call was less than 500 ms ago; every call counts as a tap. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        // The first call is never fast. For example, calls at 1000, 1300 and 1900 ms give false,
        // true (300 ms) and false (600 ms).
        val fast = lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS
        // Fast taps update the time as well, so a run of taps 400 ms apart all count as fast after
        // the first.
        lastClickTime = now
        return fast
    }
}
