package com.privanex.commons.exception;

/**
 * Thrown by the data access classes when a query or a connection fails.
 */
public class DALException extends Exception {

	private static final long serialVersionUID = 1L;

	public DALException(String message) {
		super(message);
	}

	/**
	 * The cause comes first here, the reverse of Exception's own (message, cause) order.
	 */
	public DALException(Exception cause, String message) {
		super(message, cause);
	}
}
