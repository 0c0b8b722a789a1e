/*
 * Stand-in for the host application's processing API, which no registry serves: only the
 * constructors that the operations and the bridge call.
 */
package org.eclipse.dawnsci.analysis.api.processing;

/**
 * Stops an operation's run; the message tells the user why.
 */
public class OperationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public OperationException(Object operation, String message) {
		super(message);
	}

	public OperationException(Object operation, Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
