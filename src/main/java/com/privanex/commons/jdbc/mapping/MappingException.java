package com.privanex.commons.jdbc.mapping;

/**
 * Thrown when a map can not be copied onto a bean.
 */
public class MappingException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a checked exception, so callers that copy maps onto beans must declare or handle it.
	 */
	public MappingException(String message) {
		super(message);
	}
}
