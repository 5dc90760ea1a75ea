/*
 * Collects the names passed to its listener's notifyTaskAdded into one list and empties it on
 * notifyFinished; every change holds taskLock, which, like monitorLock and instance, is shared
 * through the companion object.
 */
package app.startup.task

class TaskTracker {
    internal lateinit var project: AlphaProject
    /**
     * Names of the tasks reported to [taskListener].
     */
    private val taskNames: ArrayList<String> = ArrayList()

    inner class TaskTrackerListener : PostedCallbackRunnable {
        override fun notifyTaskAdded(taskName: String) {
            synchronized(taskLock) {
                taskNames.add(taskName)
            }
        }

        override fun notifyFinished() {
            synchronized(taskLock) {
                taskNames.clear()
            }
        }

        override fun notifyStarted() {
        }
    }

    val taskListener: TaskTrackerListener = TaskTrackerListener()

    companion object {
        // SYNCHRONIZED mode builds the single tracker only once, even if several threads read it
        // first.
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { TaskTracker() }
        val taskLock = Any()

        /**
         * 监控所有任务的锁
         */
        val monitorLock = java.lang.Object()
    }
}
