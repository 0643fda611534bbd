package com.privanex.commons.ui;

/**
 * A titled message shown by MessageBoxUtil; message type 0 is an error.
 */
public class MessageBox {

	private String title;
	private String message;
	/**
	 * This is boxed and may be null; compare it with equals, since == on Integer compares
	 * references beyond small values.
	 */
	private Integer messageType;

	public MessageBox(String title, String message, Integer messageType) {
		this.title = title;
		this.message = message;
		this.messageType = messageType;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public Integer getMessageType() {
		return messageType;
	}
}
