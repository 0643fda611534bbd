/*
 * Checks that SqlEncoderDecoder's encode removes colons, semicolons, both quote kinds and percent
 * signs from a string, and that decode restores the exact original text.
 */
package com.privanex.commons.persistance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class SqlEncoderDecoderTest {

	@Test
	void encodedSqlCharactersDecodeBack() {
		String text = "a:b;'c\"%";
		String encoded = SqlEncoderDecoder.getInstance().encode(text);
		for (String c : new String[] { ":", ";", "'", "\"", "%" }) {
			assertFalse(encoded.contains(c), c);
		}
		assertEquals(text, SqlEncoderDecoder.getInstance().decode(encoded));
	}
}
