/*
 * Checked I/O exception for transport failures, with a message and an optional cause.
 */
package app.net.socket;

import java.io.IOException;

public final class TransportException extends IOException {
	private static final long serialVersionUID = 6712549938359321378L;

	public TransportException(String message) {
		super(message);
	}

	/**
	 * Creates a new exception.
	 */
	public TransportException(String message, Throwable cause) {
		super(message,cause);
	}
}
