/*
 * Base for RxJava disposables whose cleanup is tied to the Android main thread. dispose() sets the
 * flag once and then calls doDispose() directly when already on the main thread. Otherwise it
 * posts a runnable holding this object to the main-thread scheduler.
 */
package app.disposable;

import android.os.Looper;

import com.facebook.login.PostedCallbackRunnable;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.atomic.AtomicBoolean;

import app.errors.EventHandler;

public abstract class AbstractDisposable implements Disposable {
    public final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first of repeated or concurrent calls get past here, so
        // later calls do nothing.
        if (this.disposed.compareAndSet(false, true)) {
            boolean isMainThread;
            try {
                isMainThread = Looper.myLooper() == Looper.getMainLooper();
            } catch (Exception e) {
                throw EventHandler.wrap(e);
            }
            if (isMainThread) {
                doDispose();
            } else {
                // On this path isDisposed() already returns true before any posted cleanup has
                // run.
                AndroidSchedulers.mainThread().schedule(new PostedCallbackRunnable(this, 5));
            }
        }
    }

    public abstract void doDispose();

    @Override
    public final boolean isDisposed() {
        return this.disposed.get();
    }
}
