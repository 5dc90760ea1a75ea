package app.rx.scope;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposeState implements gh.b_2 {
    DISPOSED;

    public static boolean dispose(AtomicReference<gh.b_2> atomicReference) {
        gh.b_2 previous;
        gh.b_2 current = atomicReference.get();
        gh.b_2 disposed = DISPOSED;
        // getAndSet lets exactly one caller win. Only that caller disposes the previous value and
        // returns true.
        if (current == disposed || (previous = atomicReference.getAndSet(disposed)) == disposed) {
            return false;
        }
        if (previous != null) {
            previous.dispose();
        }
        return true;
    }

    /**
     * The only constant is the disposed marker, so this is always true.
     */
    @Override
    public boolean isDisposed() {
        return true;
    }

    @Override
    public void dispose() {
    }
}
