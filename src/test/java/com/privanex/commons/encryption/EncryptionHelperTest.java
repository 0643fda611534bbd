/*
 * Checks that EncryptionHelper URL encoding and text encryption each reverse exactly, and that
 * QueryStringDecryptor turns an encrypted query string in the tempId parameter into request
 * attributes. Requests come from Spring's MockHttpServletRequest, so no servlet container is
 * needed.
 */
package com.privanex.commons.encryption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class EncryptionHelperTest {

	@Test
	void encodedUrlDecodesBack() {
		String url = "http://localhost/viewPage.do?page=a b&x=45";
		String encoded = EncryptionHelper.encodeURL(url);
		// The encoded form must not show the query separator, and decoding must restore the
		// original exactly, including the space.
		assertFalse(encoded.contains("?"));
		assertEquals(url, EncryptionHelper.decodeURL(encoded));
	}

	@Test
	void encryptedTextDecryptsBack() {
		String text = "Don't tell anybody!";
		String enc = EncryptionHelper.encrypt(text);
		// The ciphertext must differ from the input.
		assertNotEquals(text, enc);
		assertEquals(text, EncryptionHelper.decrypt(enc));
	}

	@Test
	void encryptedQueryStringBecomesRequestAttributes() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The plain query "a=1&b=2" is encrypted into tempId. Each key=value pair must become an
		// attribute named by its key.
		request.setParameter("tempId", EncryptionHelper.encrypt("a=1&b=2"));
		QueryStringDecryptor.getInstance().normalizeQueryString(request);
		assertEquals("1", request.getAttribute("a"));
		assertEquals("2", request.getAttribute("b"));
	}

	@Test
	void undecryptableQueryStringSetsNoAttributes() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// A tempId value that does not decrypt must leave the request with no attributes and must
		// not throw.
		request.setParameter("tempId", "abc");
		QueryStringDecryptor.getInstance().normalizeQueryString(request);
		assertFalse(request.getAttributeNames().hasMoreElements());
	}
}
