/*
 * A plain holder rather than an Android activity: one start time, shared through the mutable
 * static field show.
 */
package splash

/**
 * The start-up screen's timing: [show] is set when the splash starts and read once by the home
 * page to report how long the start took.
 */
class SplashActivity(
    /** elapsedRealtime when the splash started. */
    val timeCalculate: Long
) {
    companion object {
        @JvmField
        var show: SplashActivity? = null
    }
}
