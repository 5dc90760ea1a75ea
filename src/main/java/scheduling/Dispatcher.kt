/*
 * Shares one main-looper Handler, created on the first get(); tasks posted to it run on the main
 * thread.
 */
package scheduling

import android.os.Handler
import android.os.Looper

/** Runs small tasks later on the main thread, after the current work is done. */
object Dispatcher {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun get(): Handler = handler
}
