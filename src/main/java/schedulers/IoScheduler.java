/*
 * Gives several names to the same two RxJava schedulers. Every io-style field is the one
 * Schedulers.io() instance, and the computation fields share Schedulers.computation().
 * BackgroundScheduler wraps the io scheduler so it can also serve as an Executor, and getExecutor
 * and its alias fields all return that one wrapper.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * The background schedulers the app subscribes on: RxJava's io() pool under the names the callers
 * read, plus an executor form of it for plain Runnables.
 */
public final class IoScheduler {

    private IoScheduler() {
    }

    /** A Scheduler that is also an Executor: both run on RxJava's io() pool. */
    public static final class BackgroundScheduler extends Scheduler implements Executor {
        private final Scheduler delegate;

        BackgroundScheduler(Scheduler delegate) {
            this.delegate = delegate;
        }

        @Override
        public Worker createWorker() {
            // Workers come straight from the delegate, so the work scheduled on them runs on the
            // delegate's threads.
            return delegate.createWorker();
        }

        @Override
        public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
            // This also serves the no-delay scheduleDirect overload, which Scheduler routes here
            // with a zero delay.
            return delegate.scheduleDirect(run, delay, unit);
        }

        @Override
        public void execute(Runnable command) {
            // The returned Disposable is dropped, so a command passed to execute cannot be
            // cancelled.
            delegate.scheduleDirect(command);
        }
    }

    public static final Scheduler io = Schedulers.io();
    public static final Scheduler IO = io;
    public static final Scheduler instance = io;
    public static final Scheduler DEFAULT = io;
    public static final Scheduler worker = io;
    public static final Scheduler scheduler = io;
    public static final Scheduler background = io;

    /**
     * Created once at class load and shared by the alias fields and getExecutor.
     */
    public static final BackgroundScheduler backgroundExecutor = new BackgroundScheduler(io);
    public static final BackgroundScheduler BackgroundExecutor = backgroundExecutor;
    public static final BackgroundScheduler executor = backgroundExecutor;

    public static final Scheduler computation = Schedulers.computation();
    public static final Scheduler COMPUTATION = computation;

    public static BackgroundScheduler getExecutor() {
        return backgroundExecutor;
    }
}
