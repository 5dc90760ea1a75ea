/*
 * Holds one handler on the main looper, so any thread can post; execute runs a task on a later
 * main-loop turn even when called from the main thread.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on the main thread, now or after a delay; work handed over from IM and socket
 * callbacks that touches the UI goes through it.
 */
public final class TaskExecutor implements Executor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }

    public void schedule(Runnable task, long delay, TimeUnit unit) {
        // The delay is converted to milliseconds, so 2 with TimeUnit.SECONDS waits 2000 ms.
        handler.postDelayed(task, unit.toMillis(delay));
    }
}
