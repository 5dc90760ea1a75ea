/*
 * Starts true, so the app counts as backgrounded until first set.
 */
package app.foreground

/** Whether the app is in the background: set by the activity callbacks as activities start and stop. */
object ForegroundState {
    @JvmField
    @Volatile
    var inBackground: Boolean = true
}
