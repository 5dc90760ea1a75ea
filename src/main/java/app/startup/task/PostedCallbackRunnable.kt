/*
 * Listener contract; notifyTaskAdded carries a task name, the other two carry nothing.
 */
package app.startup.task

/** Hears how a project of start-up tasks runs: started, each task done, all finished. */
interface PostedCallbackRunnable {
    fun notifyStarted()

    fun notifyTaskAdded(taskName: String)

    fun notifyFinished()
}
