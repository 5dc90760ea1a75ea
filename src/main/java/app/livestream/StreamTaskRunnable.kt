/*
 * Picks a task by taskType. Type 0 tells a LiveStreamPlayer's listener that the stream is
 * prepared, and any other value runs an AudioWorker job. The target is cast to match the type.
 */
package app.livestream

import android.os.Process
import android.os.SystemClock
import app.startup.task.AudioWorker

class StreamTaskRunnable(val target: Any, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val mediaPlayer = target as LiveStreamPlayer
                mediaPlayer.listener?.onPrepared()
            }
            else -> {
                val audioTrack = target as AudioWorker
                // Runs at the worker's priority and marks state 1 around processInput and state 2
                // after it. Then it records the elapsed milliseconds and finishes and releases the
                // worker.
                Process.setThreadPriority(audioTrack.threadPriority)
                val realtime = SystemClock.elapsedRealtime()
                audioTrack.state = 1
                audioTrack.processInput()
                audioTrack.state = 2
                audioTrack.recordElapsed(SystemClock.elapsedRealtime() - realtime)
                audioTrack.finish()
                audioTrack.release()
            }
        }
    }
}
