/*
 * Checks three singleton helpers against fixed inputs: byte counts turned into KB or MB text,
 * number parsing and date formatting in FormatUtil, and random strings and UIDs from
 * RandomObjectGenerator.
 */
package com.privanex.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class UtilitiesTest {

	@Test
	void byteCountsShowAsKbAndMb() {
		// 1545 / 1024 is about 1.51, yet the expected text is 1 KB, so the fraction is dropped.
		assertEquals("1 KB", ByteConversion.getInstance().convert(1545));
		assertEquals("100 MB", ByteConversion.getInstance().convert(100 * 1048576L));
	}

	@Test
	void formatUtilParsesNumbersAndFormatsDates() {
		FormatUtil f = FormatUtil.getInstance();
		assertEquals(1234.5f, f.getFloatValue("1,234.5"));
		assertEquals(42, f.getIntegerValue("42"));
		// Empty and non-numeric input both give null, not an exception or zero.
		assertNull(f.getFloatValue(""));
		assertNull(f.getIntegerValue("x"));
		// GregorianCalendar months start at zero, so the month argument 3 shows as 04 in the
		// formatted text.
		assertEquals("04/19/2005", f.getDateAsString(new GregorianCalendar(2005, 3, 19).getTime()));
	}

	@Test
	void randomStringsAndUids() {
		assertTrue(RandomObjectGenerator.getInstance().getRandomStringWithNoSpaces(10).matches("[A-Za-z0-9]{10}"));
		Vector<?> uids = RandomObjectGenerator.getInstance().generateUIDs(3);
		// A HashSet of size 3 proves none of the three UIDs repeats.
		assertEquals(3, new HashSet<Object>(uids).size());
	}
}
