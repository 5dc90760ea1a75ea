/*
 * Each task gets its own callback whose done flag lets it advance the queue once; the next task is
 * posted to the main handler, so it starts on a later loop turn, not inside the previous task's
 * call.
 */
package app.task.dialog

import android.os.Handler
import android.os.Looper
import app.common.LogBuffer

/**
 * A queue of dialog tasks run one after another on the main thread: each starts when the one
 * before it has called next (or onFinish) on its callback.
 */
class RequestBuilder {

    private val tasks = ArrayList<DialogTask>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun add(task: DialogTask): RequestBuilder {
        tasks.add(task)
        return this
    }

    fun start() = runFrom(0)

    private fun runFrom(index: Int) {
        // Past the end the chain stops: with three tasks, index 3 returns here, and start() on an
        // empty queue does nothing.
        if (index >= tasks.size) return
        val task = tasks[index]
        val callback = object : TaskCallback {
            private var done = false

            override fun next() {
                // A task that reports twice still moves the queue on once.
                if (done) return
                done = true
                mainHandler.post { runFrom(index + 1) }
            }

            override fun onFinish() = next()
        }
        try {
            task.execute(callback)
        } catch (e: Exception) {
            LogBuffer.logWarning("RequestBuilder", "dialog task failed: $e")
            // A throwing task is logged and skipped, so it can't stall the queue.
            callback.next()
        }
    }
}
