/*
 * Holds the single TERMINATED marker that ErrorCollector compares by identity. It is a Throwable
 * with a fixed message and no recorded stack trace.
 */
package app.rx.scope;

public final class TerminatedHolder {
    public static final TerminatedException TERMINATED = new TerminatedException();

    public static final class TerminatedException extends Throwable {
        public TerminatedException() {
            super("No further exceptions");
        }

        @Override // java.lang.Throwable
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }
}
