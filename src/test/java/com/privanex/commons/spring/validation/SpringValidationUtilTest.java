/*
 * Runs SpringValidationUtil against a map-backed Errors object and checks each validator's boolean
 * result and the exact field and default message it records when it rejects a value.
 */
package com.privanex.commons.spring.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.validation.Errors;
import org.springframework.validation.MapBindingResult;

class SpringValidationUtilTest {

	private final SpringValidationUtil v = SpringValidationUtil.getInstance();

	private static Errors errors() {
		return new MapBindingResult(new HashMap<String, Object>(), "form");
	}

	/**
	 * Joins every field error as field:message, separated by pipes, in the order the errors were
	 * recorded, so one assertion covers both content and order.
	 */
	private static String messages(Errors errors) {
		return errors.getFieldErrors().stream().map(e -> e.getField() + ":" + e.getDefaultMessage()).collect(Collectors.joining("|"));
	}

	@Test
	void formFieldsAreCheckedAndRejected() {
		Errors errors = errors();
		assertTrue(v.validateString(errors, "form", "s", "abc", "S", 3L));
		// Four characters exceed the maximum of 3, while exactly 3 passed above, so the limit is
		// inclusive.
		assertFalse(v.validateString(errors, "form", "s", "abcd", "S", 3L));
		assertFalse(v.validateString(errors, "form", "e", "", "E", 3L));
		assertTrue(v.validateLong(errors, "form", "n", 5L, "N", 0L, 10L));
		assertFalse(v.validateLong(errors, "form", "m", -1L, "M", 0L, 10L));
		assertFalse(v.validateDate(errors, "form", "d", null, "D", new Date(), new Date()));
		// Name and description are checked with null values, and each adds a Required Field error
		// under its own field name.
		v.validateName(errors, null, "form");
		v.validateDescription(errors, null, "form");
		assertEquals("s:S should be maximum 3 Characters Wide.|e:E  is Required Field.|m:M should be minimum 0."
				+ "|d:D  is Required Field.|name:Name is Required Field|description:Description is Required Field", messages(errors));
	}

	@Test
	void longBeyondIntRangeIsComparedAsLong() {
		Errors errors = errors();
		// Three billion cast to int would wrap to -1294967296 and fail the minimum instead; the
		// maximum message shows the value is compared as a long.
		assertFalse(v.validateLong(errors, "form", "n", 3000000000L, "N", 0L, 10L));
		assertEquals("n:N should be maximum 10.", messages(errors));
	}

	@Test
	void onlyPicturesPass() {
		Errors errors = errors();
		assertTrue(v.validatePicture(errors, "form", "p", new MockMultipartFile("p", "a.png", "image/png", new byte[] { 1 }), "P"));
		// validateFile accepts an upload that has an empty original file name and no bytes.
		assertTrue(v.validateFile(errors, "form", "p", new MockMultipartFile("p", "", "text/plain", new byte[0]), "P"));
		assertFalse(errors.hasErrors());
		assertFalse(v.validatePicture(errors, "form", "p", new MockMultipartFile("p", "a.txt", "text/plain", new byte[] { 1 }), "P"));
		assertEquals(Arrays.asList("p"), errors.getFieldErrors().stream().map(e -> e.getField()).collect(Collectors.toList()));
	}

	@Test
	void missingPictureIsRejected() {
		Errors errors = errors();
		assertFalse(v.validatePicture(errors, "form", "p", null, "P"));
		assertEquals("p:P  is Required Field.", messages(errors));
	}
}
