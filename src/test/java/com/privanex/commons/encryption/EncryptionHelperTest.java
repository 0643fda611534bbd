package com.privanex.commons.encryption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class EncryptionHelperTest {

	@Test
	void encodedUrlDecodesBack() {
		String url = "http://localhost/viewPage.do?page=a b&x=45";
		String encoded = EncryptionHelper.encodeURL(url);
		assertFalse(encoded.contains("?"));
		assertEquals(url, EncryptionHelper.decodeURL(encoded));
	}
}
