/*
 * One shared Handler on the main Looper does the work. post can be called from any thread and
 * returns at once. Even tasks posted from the main thread run later, not inline.
 */
package dispatch

import android.os.Handler
import android.os.Looper

/**
 * Runs posted tasks on the main thread, in the order they were posted.
 */
class TaskDispatcher private constructor() {

    private val handler = Handler(Looper.getMainLooper())

    fun post(task: Runnable) {
        handler.post(task)
    }

    companion object {
        private val instance = TaskDispatcher()

        @JvmStatic
        fun getInstance(): TaskDispatcher = instance
    }
}
