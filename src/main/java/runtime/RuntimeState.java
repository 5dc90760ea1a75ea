/*
 * Holds one process-wide int; volatile makes each write visible to every thread.
 */
package runtime;

/** The process's run mode; 0 until something sets it. */
public final class RuntimeState {
    public static volatile int mode;

    private RuntimeState() {
    }
}
