/*
 * Handles a failed config request by ending the init task, just as on success, and stopping the
 * request timer as "failed" tagged "retry".
 */
package app.startup

import app.analytics.TimingTracker
import com.pelrito.meet.tasks.InitConfigTask
import io.reactivex.functions.Consumer

class ConfigErrorConsumer(private val task: InitConfigTask, private val requestCode: Int): Consumer<Any?> {

    override fun accept(t: Any?) {
        val throwable = t as Throwable
        throwable.localizedMessage
        task.finishInit()
        TimingTracker.stop(requestCode, "failed", "retry")
    }
}
