/*
 * Start-up tasks form a dependency graph: each task keeps the tasks waiting on it (successors) and
 * those it waits on (predecessors). start() moves an idle task to waiting and hands a
 * StreamTaskRunnable to the main-thread Handler or a shared cached daemon pool. finish() notifies
 * listeners first, then each successor, which starts once its predecessor set is empty.
 */
package app.startup.task

import android.os.Handler
import android.os.Looper
import android.os.Process
import app.common.LogBuffer
import app.livestream.StreamTaskRunnable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One start-up task. Tasks are linked with [addDependency]: `a.addDependency(b)` makes b wait for
 * a. [start] runs the task on a worker thread (or the main thread when [isInUiThread]); when it is
 * done its listeners hear of it and every task waiting only for it starts.
 * Subclasses put their work in [run] (or [execute]).
 */
abstract class AudioWorker @JvmOverloads constructor(
    @JvmField val mTaskName: String,
    @JvmField var isInUiThread: Boolean = false,
) {

    /** Told a task's name when it has finished. */
    interface CallAction {
        fun onTaskDone(taskName: String)
    }

    /** Priority of the thread the task runs on. */
    var threadPriority: Int = Process.THREAD_PRIORITY_DEFAULT

    /** [STATE_IDLE], [STATE_WAITING], [STATE_RUNNING] or [STATE_FINISHED]. */
    @Volatile
    var state: Int = STATE_IDLE

    /** The project's timing, shared by its tasks. */
    var executeMonitor: EventHandler? = null

    private val finishListeners = ArrayList<CallAction>()
    private val successors = ArrayList<AudioWorker>()
    private val predecessors = HashSet<AudioWorker>()

    open fun run() {
        execute()
    }

    open fun execute() {}

    open fun start() {
        // Only an idle task is queued, so a second start(), or a successor notified twice, does
        // nothing until reset().
        if (state != STATE_IDLE) return
        state = STATE_WAITING
        val runner = StreamTaskRunnable(this, 1)
        if (isInUiThread) mainHandler.post(runner) else executor.execute(runner)
    }

    /** The task's work, as the runner calls it. */
    fun processInput() {
        try {
            // Any Throwable is logged, not rethrown, so a failing task's error never reaches the
            // runner.
            run()
        } catch (e: Throwable) {
            LogBuffer.logError("AudioWorker", "task $mTaskName failed: $e")
        }
    }

    fun recordElapsed(ms: Long) = recordCostTime(ms)

    protected open fun recordCostTime(ms: Long) {
        LogBuffer.logDebug("AudioWorker", "task $mTaskName took $ms ms")
    }

    /** Tells the listeners, then starts the tasks that were waiting only for this one. */
    fun finish() {
        state = STATE_FINISHED
        val next: List<AudioWorker>
        val listeners: List<CallAction>
        // Copies taken under the lock let listeners and successors run without it, and changes
        // they make to these lists don't disturb the loops below.
        synchronized(this) {
            next = ArrayList(successors)
            listeners = ArrayList(finishListeners)
        }
        for (listener in listeners) listener.onTaskDone(mTaskName)
        for (task in next) task.onPredecessorFinished(this)
    }

    /** Drops the links a finished task no longer needs. */
    fun release() {
        synchronized(this) {
            successors.clear()
            finishListeners.clear()
        }
    }

    open fun addFinishListener(listener: CallAction) {
        synchronized(this) { finishListeners.add(listener) }
    }

    /** Makes [task] wait for this one. */
    open fun addDependency(task: AudioWorker) {
        // Self-dependency is refused: the task would wait for its own finish and never start.
        if (task === this) return
        synchronized(this) { successors.add(task) }
        // The locks are taken one after the other, never nested. A link added twice notifies task
        // twice, but the set counts it once and the second start() does nothing.
        synchronized(task) { task.predecessors.add(this) }
    }

    private fun onPredecessorFinished(task: AudioWorker) {
        // E.g. C depends on A and B: predecessors is {A, B}; A finishes, {B} remains, not ready; B
        // finishes, the set is empty and C starts.
        val ready = synchronized(this) {
            predecessors.remove(task)
            predecessors.isEmpty()
        }
        if (ready) start()
    }

    open fun reset() {
        synchronized(this) {
            state = STATE_IDLE
            successors.clear()
            predecessors.clear()
            finishListeners.clear()
        }
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_RUNNING = 1
        const val STATE_FINISHED = 2
        const val STATE_WAITING = 3

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        private val executor: ExecutorService = Executors.newCachedThreadPool { r ->
            Thread(r, "startup-task").apply { isDaemon = true }
        }
    }
}
