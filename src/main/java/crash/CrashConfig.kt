/*
 * This is a single mutable slot that CrashHandler reads at crash time; setting it again replaces
 * the earlier listener.
 */
package crash

/** Who hears of a crash before the process goes down; null for nobody. */
object CrashConfig {
    var listener: Thread.UncaughtExceptionHandler? = null
}
