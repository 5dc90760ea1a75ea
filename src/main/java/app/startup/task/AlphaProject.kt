package app.startup.task

import app.common.LogBuffer.Logger2

/**
 * Project of tasks, run from a start task to a finish task.
 * Built with [ProjectBuilder].
 */
class AlphaProject : AudioWorker("AlphaProject"), PostedCallbackRunnable {
    internal val listeners = ArrayList<PostedCallbackRunnable>()
    private lateinit var mFinishTask: FinishTask
    private lateinit var mStartTask: AudioWorker
    private lateinit var mProjectExecuteMonitor: EventHandler

    /**
     * 所有任务已执行完毕
     */
    override fun notifyFinished() {
        // Wall time since notifyStarted, which must run first. For example, a start at 1000 and an
        // end at 1450 give 450 ms.
        mProjectExecuteMonitor.costTime = System.currentTimeMillis() - mProjectExecuteMonitor.startTime
        val costTime = mProjectExecuteMonitor.costTime
        if (Logger2.level <= 2) {
            // The message is only built at verbose log level
            String.format("tm start up cost time: %s ms", costTime)
        }
        // Cost time is recorded before listeners run.
        recordCostTime(mProjectExecuteMonitor.costTime)
        for (listener in listeners) {
            listener.notifyFinished()
        }
    }

    /**
     * 任务处于启动状态
     * 初始化工作
     */
    override fun notifyStarted() {
        // Set before listeners run, so their time counts toward the cost.
        mProjectExecuteMonitor.startTime = System.currentTimeMillis()
        for (listener in listeners) {
            listener.notifyStarted()
        }
    }

    override fun notifyTaskAdded(taskName: String) {
        for (listener in listeners) {
            listener.notifyTaskAdded(taskName)
        }
    }

    /**
     * Subscribes the listener to the finish task of the project.
     * @param listener called with the project's task name
     */
    override fun addFinishListener(listener: AudioWorker.CallAction) {
        // The wrapper reports the project's own name, not the finish task's name.
        this.mFinishTask.addFinishListener(TaskFinishCallback(listener, this))
    }

    /**
     * Delegates to the finish task.
     */
    override fun addDependency(task: AudioWorker) {
        // The project keeps no dependency list of its own.
        this.mFinishTask.addDependency(task)
    }

    override fun reset() {
        super.reset()
        // Listeners must be added again after a reset.
        listeners.clear()
    }

    override fun execute() {
        // Nothing to do; the start and finish tasks do the work.
    }

    /**
     * 启动当前项目及子任务
     */
    public override fun start() {
        // Only the start task is started; execute is empty.
        mStartTask.start()
    }

    internal class TaskFinishCallback(
        private val listener: AudioWorker.CallAction, private val project: AlphaProject
    ) :
        AudioWorker.CallAction {

        override fun onTaskDone(taskName: String) {
            listener.onTaskDone(project.mTaskName)
        }
    }

    internal class ProjectCallbacks(private val project: AlphaProject) : AudioWorker.CallAction {

        override fun onTaskDone(taskName: String) {
            // A finished task is forwarded to listeners as notifyTaskAdded, with that task's name.
            project.notifyTaskAdded(taskName)
        }
    }

    /**
     * Builder class that is used for the [AlphaProject].
     */
    class ProjectBuilder {
        private lateinit var mFinishTask: FinishTask

        var task: AudioWorker? = null

        private lateinit var mProject: AlphaProject
        var finished: Boolean = false
        internal lateinit var mStartTask: FinishTask
        internal lateinit var mMonitor: EventHandler

        init {
            // Sets every lateinit field before chain can be called.
            reset()
        }

        /**
         * Appends the task to the project.
         */
        fun chain(task: AudioWorker) {
            // Right after reset, finished is true, so the first task chained is not attached to
            // the start task.
            if (!finished) {
                this.task?.let {
                    mStartTask.addDependency(it)
                }
            }

            this.task = task
            this.task?.let {
                // Every chained task shares the project's monitor.
                it.executeMonitor = this.mMonitor
                finished = false
                it.addFinishListener(ProjectCallbacks(mProject))
                // Every chained task is linked to the single finish task.
                it.addDependency(mFinishTask)
            }
        }

        /** Hands out the project built so far and starts the builder on a new one. */
        fun create(): AlphaProject {
            // The last task chained is attached to the start task here, as chain does for the
            // ones before it.
            if (!finished) {
                this.task?.let { mStartTask.addDependency(it) }
            }
            val project = mProject
            reset()
            return project
        }

        fun reset() {
            task = null
            finished = true
            // Each reset builds a new project with its own start task, finish task and monitor, so
            // the builder can be reused.
            mProject = AlphaProject()
            mFinishTask = FinishTask(false, "==AlphaDefaultFinishTask==")
            mFinishTask.callbacks = mProject
            mStartTask = FinishTask(true, "==AlphaDefaultStartTask==")
            mStartTask.callbacks = mProject
            mProject.mStartTask = mStartTask
            mProject.mFinishTask = mFinishTask
            mMonitor = EventHandler()
            mProject.mProjectExecuteMonitor = mMonitor
        }
    }
}
