/*
 * ScopeException for an ended lifecycle; the no-argument form supplies a default message.
 */
package lifecycle.errors;

import app.rx.scope.ScopeException;

public final class LifecycleEndedException extends ScopeException {

	public LifecycleEndedException(String message) {
		super(message);
	}

	public LifecycleEndedException() {
		this("Lifecycle has ended!");
	}
}
