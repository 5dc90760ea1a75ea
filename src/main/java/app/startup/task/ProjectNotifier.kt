package app.startup.task

/**
 * When a task is done, wakes all threads waiting on [TaskTracker.monitorLock].
 */
class ProjectNotifier(val project: TaskTracker) : AudioWorker.CallAction {
    override fun onTaskDone(taskName: String) {
        synchronized(TaskTracker.monitorLock) {
            // notifyAll wakes every thread waiting on monitorLock, not just one.
            TaskTracker.monitorLock.notifyAll()
        }
    }
}
