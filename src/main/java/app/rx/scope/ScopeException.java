/*
 * Runtime exception that carries only a message; fillInStackTrace returns without recording a
 * stack trace.
 */
package app.rx.scope;

public class ScopeException extends RuntimeException {
    public ScopeException(String str) {
        super(str);
    }

    @Override // java.lang.Throwable
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
