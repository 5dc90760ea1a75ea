package app.startup.task

/**
 * Task placed at the start or the end of a project; tells the callbacks
 * that the project started or finished.
 */
class FinishTask(var isStartTask: Boolean, name: String) : AudioWorker(name) {
    var callbacks: PostedCallbackRunnable? = null

    public override fun execute() {
        val internalCallback = callbacks
        // With no callbacks set, executing this task does nothing.
        internalCallback?.let {
            // One class serves both ends of the project; isStartTask picks which notification is
            // sent.
            if (isStartTask) {
                it.notifyStarted()
            } else {
                it.notifyFinished()
            }
        }
    }
}
