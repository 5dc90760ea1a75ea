/*
 * Runs a Runnable on the main thread, inline when possible.
 */
package tasks

import android.os.Handler
import android.os.Looper

/**
 * Runs small set-up tasks on the main thread: at once when called there, else posted to it.
 */
object TaskRunner {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun run(task: Runnable) {
        // Compares the calling thread's looper with the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            // The post runs later, so the caller continues before the task has run.
            mainHandler.post(task)
        }
    }
}
