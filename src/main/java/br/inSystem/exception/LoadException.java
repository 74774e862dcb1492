/*
 * Checked throwable holding a message or cause; it extends Throwable directly, so catching
 * Exception misses it.
 */
package br.inSystem.exception;

public class LoadException extends Throwable {
	private static final long serialVersionUID = -3546393017817116719L;

	public LoadException(final String message) {
		super(message);
	}

	public LoadException() {
	}

	public LoadException(final Throwable cause) {
		super(cause);
	}
}
