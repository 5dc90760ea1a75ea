/*
 * ScopeException for a lifecycle not yet started; the no-argument form supplies a default message.
 */
package lifecycle.errors;

import app.rx.scope.ScopeException;

public final class LifecycleNotStartedException extends ScopeException {

	public LifecycleNotStartedException() {
		this("Lifecycle hasn't started!");
	}

	public LifecycleNotStartedException(String message) {
		super(message);
	}
}
