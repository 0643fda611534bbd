package com.privanex.commons.ui;

/**
 * The answer of the reCAPTCHA verification, read from JSON.
 */
public class CaptchaResponse {

	/**
	 * This is a Boolean, so an answer without success leaves it null rather than false.
	 */
	private Boolean success;

	public Boolean getSuccess() {
		return success;
	}
}
