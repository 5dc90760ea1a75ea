/*
 * Collects errors across threads. addThrowable merges each new error with the stored one in a
 * compare-and-set loop. terminate swaps in the shared TERMINATED marker and returns what was
 * collected, and any later add is refused.
 */
package app.rx.scope;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    // Merges the new error with any stored one; refused once terminated.
    public boolean addThrowable(Throwable th) {
        Throwable current;
        Throwable combined;
        do {
            current = get();
            if (current == TerminatedHolder.TERMINATED) {
                return false;
            }
            // Example: with A stored, adding B stores a CompositeException of A and B. If another
            // thread changed the value in between, the loop retries against the new value.
            combined = th;
            if (current != null) {
                combined = new io.reactivex.exceptions.CompositeException(current, combined);
            }
        } while (!compareAndSet(current, combined));
        return true;
    }

    public Throwable terminate() {
        Throwable th = get();
        // The first call returns the collected errors, or null if there were none; any later call
        // returns TERMINATED itself.
        return th != TerminatedHolder.TERMINATED ? getAndSet(TerminatedHolder.TERMINATED) : th;
    }
}
