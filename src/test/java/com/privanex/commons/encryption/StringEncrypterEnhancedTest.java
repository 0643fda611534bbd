/*
 * Checks that the StringEncrypterEnhanced singleton decrypts its own ciphertext back to the input,
 * and that getMd5 returns the lowercase hex MD5 digest of a fixed string.
 */
package com.privanex.commons.encryption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class StringEncrypterEnhancedTest {

	@Test
	void tripleDesRoundTrip() {
		String enc = StringEncrypterEnhanced.getInstance().encrypt("campaignId=125");
		assertNotEquals("campaignId=125", enc);
		assertEquals("campaignId=125", StringEncrypterEnhanced.getInstance().decrypt(enc));
	}

	@Test
	void md5OfHelloWorld() throws Exception {
		// The expected value is 32 lowercase hex characters and holds bytes such as 06, so getMd5
		// must keep each byte's leading zero.
		assertEquals("1a833da63a6b7e20098dae06d06602e1", StringEncrypterEnhanced.getInstance().getMd5("helloWorld"));
	}
}
