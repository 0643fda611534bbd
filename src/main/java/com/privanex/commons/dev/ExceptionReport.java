/*
 * Serializable holder that pairs a free-text message with an optional exception; either part stays
 * null when the constructor used does not set it.
 */
package com.privanex.commons.dev;

import java.io.Serializable;

public class ExceptionReport implements Serializable {

	private String message;

	private Exception exception;

	public ExceptionReport(String aMessage) {

		message = aMessage;
	}

	public ExceptionReport(Exception aException) {
		exception = aException;
	}

	public ExceptionReport(String aMessage, Exception aException) {
		message = aMessage;
		exception = aException;
	}

	@Override
	public String toString() {

		// Shows the exception's message rather than its type, and prints null when no exception is
		// set.
		return "ExceptionReport=[Message=" + getMessage() + ", Exception=" + (exception == null ? null : exception.getMessage()) + "]";
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String aMessage) {
		message = aMessage;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception aException) {
		exception = aException;
	}
}
