/*
 * Helpers that check a single form value and, on failure, record an error on a Spring Errors
 * object and return false, so a validator can chain calls and stop at the first false. Messages
 * come from the shared ValidationMessageUtil instance. Field-specific rejections use the code
 * commandName + "." + commandProperty, while missing values use the "required" code. Range and
 * picture checks call the basic required or file check first and run their own tests only when it
 * passes. One eagerly created instance is shared through getInstance.
 */
package com.privanex.commons.spring.validation;

import com.privanex.commons.io.FileUtils;
import com.privanex.commons.persistance.domain.AbstractBean;
import com.privanex.commons.validation.ValidationMessageUtil;

import java.util.Calendar;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.web.multipart.MultipartFile;

public class  SpringValidationUtil{

	private final static SpringValidationUtil instance = new SpringValidationUtil();

	public static SpringValidationUtil getInstance() {
		return instance;
	}

	/**
	 * Shared by all instances; each check logs its own label at debug level.
	 */
	static Logger logger = LogManager.getLogger(SpringValidationUtil.class);

	// Value validation util

	public boolean validateString(Errors errors, String commandName, String commandProperty, String commandPropertyValue,
			String commandUserFriendlyName, Long maxAllowedLength) {
		logger.debug("validateString");
		// Null and empty are treated alike. Spring's rejectIfEmpty then adds the error only if the
		// field value held by errors for commandProperty is itself null or empty.
		if (commandPropertyValue == null || commandPropertyValue.isEmpty()) {
			ValidationUtils.rejectIfEmpty(errors, commandProperty, "required",ValidationMessageUtil.getInstance().getRequiredFieldMessage(commandUserFriendlyName));
			return false;
		}else if (!commandPropertyValue.isEmpty() && commandPropertyValue.length() > maxAllowedLength) {
			errors.rejectValue(commandProperty, commandName + "." + commandProperty, ValidationMessageUtil.getInstance().getStringValueMaxLimitExceeds(commandUserFriendlyName, maxAllowedLength));
			return false;
		}
		return true;
	}

	/**
	 * Checks only for null, so zero and negative values pass.
	 */
	public boolean validateLong(Errors errors, String commandName, String commandProperty, Long commandPropertyValue, String commandUserFriendlyName) {
		logger.debug("validateLong");
		if (commandPropertyValue == null) {
			ValidationUtils.rejectIfEmpty(errors, commandProperty, "required",ValidationMessageUtil.getInstance().getRequiredFieldMessage(commandUserFriendlyName));
			return false;
		}
		return true;
	}

	/**
	 * Bounds are inclusive: with min 1 and max 10, both 1 and 10 pass, 0 gets the minimum message
	 * and 11 gets the maximum message. The required check runs first, so the unboxing below never
	 * sees a null value, but null bounds would throw.
	 */
	public boolean validateLong(Errors errors, String commandName, String commandProperty, Long commandPropertyValue,
			String commandUserFriendlyName, Long minAllowedValue, Long maxAllowedValue) {
		logger.debug("validateLong");
		if (!validateLong(errors, commandName, commandProperty, commandPropertyValue, commandUserFriendlyName)) {
			return false;
		} else if (commandPropertyValue.longValue() < minAllowedValue.longValue()) {
			errors.rejectValue(commandProperty, commandName + "." + commandProperty, ValidationMessageUtil.getInstance().getLongValueMinLimitExceeds(commandUserFriendlyName, minAllowedValue));
			return false;
		} else if (commandPropertyValue.longValue() > maxAllowedValue.longValue()) {
			errors.rejectValue(commandProperty, commandName + "." + commandProperty, ValidationMessageUtil.getInstance().getLongValueMaxLimitExceeds(commandUserFriendlyName, maxAllowedValue));
			return false;
		}
		return true;
	}

	/**
	 * Returns false only for null or empty text, recording a required error in the same way as
	 * validateString.
	 */
	public boolean validateDate(Errors errors, String commandName, String commandProperty, String commandPropertyValue,
			String commandUserFriendlyName, Date minAllowed, Date maxAllowed) {
		logger.debug("validateString");
		if (commandPropertyValue == null || commandPropertyValue.isEmpty()) {
			ValidationUtils.rejectIfEmpty(errors, commandProperty, "required",ValidationMessageUtil.getInstance().getRequiredFieldMessage(commandUserFriendlyName));
			return false;
		}
		return true;
	}

	// File util

	public boolean validateFile(Errors errors, String commandName, String commandProperty, MultipartFile commandPropertyValue, String commandUserFriendlyName) {
		logger.debug("validateFiles");
		// Rejects only a non-null file that FileUtils reports as valid but not a picture, reusing
		// the required-field message. A null file, or one FileUtils reports as invalid, returns
		// true here.
		if (commandPropertyValue != null && FileUtils.getInstance().isValidFile(commandPropertyValue) && !FileUtils.getInstance().isFilePicture(commandPropertyValue)) {
			logger.debug("validateFiles file is not valid.");
			errors.rejectValue(commandProperty, commandName + "." + commandProperty,ValidationMessageUtil.getInstance().getRequiredFieldMessage(commandUserFriendlyName));
			return false;
		}
		return true;
	}

	public boolean validatePicture(Errors errors, String commandName, String commandProperty, MultipartFile commandPropertyValue,
			String commandUserFriendlyName) {
		logger.debug("validateFilePicture");
		// validateFile must pass first; a file that then fails isFilePicture is rejected with the
		// same required-field message.
		if (!validateFile(errors, commandName, commandProperty, commandPropertyValue, commandUserFriendlyName)) {
			return false;
		} else if (!FileUtils.getInstance().isFilePicture(commandPropertyValue)) {
			logger.debug("validateFilePicture file is not valid.");
			errors.rejectValue(commandProperty, commandName + "." + commandProperty,ValidationMessageUtil.getInstance().getRequiredFieldMessage(commandUserFriendlyName));
			return false;
		}
		return true;
	}

	/**
	 * 
	 * Objects related validation.
	 * 
	 * 
	 */
	public void validateName(Errors errors, AbstractBean object, String formBackingObjectName) {

		// Rejects the "name" field read from the errors target when it is null or empty, with a
		// fixed English default message.
		ValidationUtils.rejectIfEmpty(errors, "name", "required", "Name is Required Field");

	}

	/**
	 * Applies the same check as validateName to the "description" field.
	 */
	public void validateDescription(Errors errors, AbstractBean object, String formBackingObjectName) {

		ValidationUtils.rejectIfEmpty(errors, "description", "required", "Description is Required Field");

	}

	/**
	 * Prints the current time moved back one day using Calendar arithmetic.
	 */
	public static void main(String[] args) throws Exception {
		Calendar now = Calendar.getInstance();
		now.add(Calendar.DATE, -1);
		System.out.println("now=" + now.getTime().toString());
		Calendar oneYearLater = Calendar.getInstance();
		oneYearLater.add(Calendar.YEAR, 1);
	}
}
