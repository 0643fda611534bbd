/*
 * Logs Spring validation field errors at debug level through a shared instance, and keeps a static
 * flag that callers can read and set to mark a development environment.
 */
package com.privanex.commons.dev;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

public class DebugUtil {

	private static final DebugUtil instance = new DebugUtil();

	protected static final Logger logger = LogManager.getLogger(DebugUtil.class);

	/**
	 * Starts true and is changed only by setDevEnv; being static, a change is seen by every caller
	 * in the JVM.
	 */
	private static boolean devEnv = true;

	public static DebugUtil getInstance(){
		return instance;
	}

	public void print(BindingResult results) {

		if (results != null && results.hasErrors()) {
			logger.debug("Validation Errors.");

			List<FieldError> fieldsErrors = results.getFieldErrors();

			for (FieldError fieldError : fieldsErrors) {

				// Writes one debug line per field error; object-level errors are not returned by
				// getFieldErrors, so they are not logged here.
				logger.debug("Code: " + fieldError.getCode() + " Default Message: " + fieldError.getDefaultMessage() + " Field:" + fieldError.getField() + "" + fieldError.getObjectName() + " Rejected Value: " + fieldError.getRejectedValue());
			}

		} else {

			// Reached both when the result is null and when it has no errors.
			logger.debug("No Validation Errors.");
		}

	}



	public static boolean isDevEnv() {
		return devEnv;
	}

	public static void setDevEnv(boolean aDevEnv) {
		devEnv = aDevEnv;
	}
}
