/*
 * One process-wide level, which Java code reads as the plain static field LogConfig.level.
 */
package logging

import android.util.Log

/** The lowest android.util.Log priority the app writes; verbose lines are skipped below it. */
object LogConfig {
    @JvmField
    var level: Int = Log.INFO
}
