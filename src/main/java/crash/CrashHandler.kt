/*
 * Install it as the default handler and pass in the one it replaces. LogBuffer logging runs first,
 * then the listener, and both happen before the previous handler gets the crash.
 */
package crash

import app.common.LogBuffer
import android.util.Log

/**
 * The process's uncaught-exception handler: logs the crash, tells CrashConfig.listener, then hands
 * it on to the handler that was there before (which ends the process).
 */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, error: Throwable) {
        try {
            LogBuffer.logError("crash", "${thread.name}: ${Log.getStackTraceString(error)}")
            CrashConfig.listener?.uncaughtException(thread, error)
        } catch (ignored: Throwable) {
            // reporting must not hide the crash itself
        }
        // When previous is null the crash is only logged and reported, and nothing here ends the
        // process.
        previous?.uncaughtException(thread, error)
    }
}
