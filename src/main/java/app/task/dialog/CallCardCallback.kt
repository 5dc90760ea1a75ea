/*
 * Adapts CallCardManager's callback to the queue; onFinished forwards to next(), not onFinish().
 */
package app.task.dialog

import app.callcard.CallCardManager

/** Moves the dialog tasks on once the call card step is over (shown and closed, or skipped). */
class CallCardCallback(private val callback: TaskCallback) : CallCardManager.CallCardCallback {
    override fun onFinished() = callback.next()
}
