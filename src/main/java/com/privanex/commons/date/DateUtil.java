/*
 * Converts between Date and text using a SimpleDateFormat pattern, through one shared instance.
 */
package com.privanex.commons.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	private static final DateUtil instance = new DateUtil();

	public static DateUtil getInstance() {
		return instance;
	}

	/**
	 * Parses the value with the pattern; an unparsable value gives an IllegalArgumentException.
	 */
	public Date toDate(String value, String pattern) {
		try {
			// A new SimpleDateFormat is made on each call because that class keeps mutable parse
			// state and this instance is shared.
			return new SimpleDateFormat(pattern).parse(value);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public String getDateAsString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
