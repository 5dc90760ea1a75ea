/*
 * Handles a value for a consumer whose branch is picked by kind. Kind 0 checks a StateEvent for a
 * ReaderActivity, and any other kind handles a failed init config load for an InitConfigTask. On
 * failure it either falls back to the bundled configs or retries against the first backup config
 * server.
 */
package app.task

import android.os.SystemClock
import app.account.util.EventStreams
import app.analytics.TimingTracker
import app.common.LogBuffer.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers
import functions.ValueConsumer
import app.startup.BackupConfigConsumer
import app.startup.ConfigErrorConsumer
import app.state.StateEvent
import com.pelrito.meet.biz.reader.mvp.ReaderActivity
import com.pelrito.meet.tasks.InitConfigTask

class TaskConsumer(taskId: Int, kind: Int, target: Any) : ValueConsumer {
    val nextTaskControl: Int = kind
    val currentTaskId: Int = taskId
    /**
     * target must match the branch that kind selects, or the casts below throw ClassCastException.
     */
    val target: Any = target

    override fun accept(value: Any) {
        when (nextTaskControl) {
            0 -> {
                val reader = target as ReaderActivity
                val event = value as StateEvent
                if (event.enabled) {
                    reader.javaClass
                }
            }
            else -> {
                val task = target as InitConfigTask
                val taskId = currentTaskId
                val e = value as Throwable
                Logger2.d(
                    "InitConfig",
                    "load init config failed with " + e.localizedMessage
                )
                val backupConfigs = InitConfigTask.configBundle.configServerBackup
                // A missing or empty backup list leaves nothing to retry, so the bundled
                // configBundle is published instead.
                if (backupConfigs == null || backupConfigs.isEmpty()) {
                    Logger2.d(
                        "InitConfig",
                        "using local configs, no backups found."
                    )
                    // publish the bundled config
                    EventStreams.configBundleStream.accept(InitConfigTask.configBundle)
                    // move the task to state 2 only once
                    if (task.taskStatus != 2) {
                        // The status check makes timing, preloading and the completion check run
                        // at most once across repeated failures. For example, a startTime of 1000
                        // and an elapsedRealtime of 1350 records 350 ms.
                        task.taskStatus = 2
                        val inMsConfig = SystemClock.elapsedRealtime() - task.startTime
                        task.timerIn(inMsConfig)
                        task.startPreloading()
                        task.checkTaskComplete()
                    }
                } else {
                    val domains = InitConfigTask.configBundle.configServerBackup!!
                    val backupUrl = domains[0]
                    val timer = TimingTracker.startConfig("config")
                    // Results are observed on the main thread, with success going to
                    // BackupConfigConsumer and failure to ConfigErrorConsumer, both sharing the
                    // new timer.
                    InitConfigTask.createConfigCall(task, backupUrl)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            BackupConfigConsumer(backupUrl, task, timer),
                            ConfigErrorConsumer(task, timer)
                        )
                }
                // This runs on both paths, the fallback and the retry.
                TimingTracker.stopWithRetry(taskId, "retry")
            }
        }
    }
}
