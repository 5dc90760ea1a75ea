/*
 * Single-value enum used as a marker for a disposed slot. The static dispose swaps the marker into
 * an AtomicReference and disposes whatever was stored there.
 */
package app.rx.scope;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

public enum DisposeState implements Disposable {
    DISPOSED;

    public static boolean dispose(AtomicReference<Disposable> atomicReference) {
        Disposable previous;
        Disposable current = atomicReference.get();
        Disposable disposed = DISPOSED;
        // The plain read avoids a write when the slot is already disposed. getAndSet catches a
        // caller that won a race, so the previous value is disposed only once.
        if (current == disposed || (previous = atomicReference.getAndSet(disposed)) == disposed) {
            return false;
        }
        if (previous != null) {
            previous.dispose();
        }
        return true;
    }

    @Override
    public boolean isDisposed() {
        return true;
    }

    @Override
    public void dispose() {
    }
}
