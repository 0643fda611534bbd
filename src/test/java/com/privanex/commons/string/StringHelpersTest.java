/*
 * Spot-checks several string helpers with one assertion each: splitting keeps empty fields, dates
 * parse to the right instant, IP parsing rejects an out-of-range octet, numbered renaming
 * increments, character classes are counted, and search-replace handles an empty pattern.
 */
package com.privanex.commons.string;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class StringHelpersTest {

	@Test
	void stringHelpers() {
		// Two adjacent delimiters give an empty middle element.
		assertArrayEquals(new String[] { "a", "", "b" }, StringToArray.getInstance().stringToArray("a**b", '*'));
		// GregorianCalendar months are zero-based, so its month argument is one below the month in
		// the text; dividing by 1000 ignores milliseconds.
		assertEquals(new GregorianCalendar(2005, 3, 19, 22, 18, 58).getTimeInMillis() / 1000,
				new StringToDate().getDate("2005-4-19 22:18:58").getTime() / 1000);
		assertArrayEquals(new int[] { 192, 168, 0, 31 }, new StringToIPAddress().stringToIPAddress("192.168.0.31", false));
		// An octet above 255 gives null.
		assertNull(new StringToIPAddress().stringToIPAddress("192.168.0.311", false));
		assertEquals("noname (6)", StringUtil.getInstance().renameNewString("noname (5)"));
		// One lowercase, one uppercase, one digit and one symbol make 4 types.
		assertEquals(4, StringUtil.getCountOfCharacterTypes("aA1!"));
		assertEquals("a-b-c", StringTools.searchReplace("a b c", " ", "-"));
		assertEquals("abc", StringTools.searchReplace("abc", "", "-"));
	}
}
