/*
 * Reports foreground state by inverting ForegroundState's background flag.
 */
package app.lifecycle

import app.foreground.ForegroundState

/** Whether the app is in front: some activity of it is started. */
object AppLifecycle {
    @JvmStatic
    fun isActive(): Boolean = !ForegroundState.inBackground
}
