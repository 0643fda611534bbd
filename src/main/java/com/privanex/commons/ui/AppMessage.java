package com.privanex.commons.ui;

/**
 * The answer of an application call, sent to the page as JSON.
 */
public class AppMessage {

	/**
	 * All fields are fixed at construction; message and details stay null when not given.
	 */
	private boolean success;
	private String message;
	private String details;

	public AppMessage(boolean success) {
		this.success = success;
	}

	public AppMessage(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public AppMessage(boolean success, String message, String details) {
		this.success = success;
		this.message = message;
		this.details = details;
	}
}
