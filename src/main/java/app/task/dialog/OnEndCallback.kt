/*
 * Implements () -> Unit, so it fits any no-argument Kotlin callback slot.
 */
package app.task.dialog

/** Ends a dialog task: whether its dialog was skipped or dismissed, the task queue moves on. */
class OnEndCallback(private val callback: TaskCallback) : () -> Unit {
    override fun invoke() {
        callback.onFinish()
    }
}
