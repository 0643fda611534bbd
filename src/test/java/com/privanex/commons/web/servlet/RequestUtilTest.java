/*
 * Tests the servlet request helpers using Spring mock requests: reading parameters, decoding a
 * form-encoded body without printing it, storing the web root path, and recording visited URLs.
 */
package com.privanex.commons.web.servlet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.privanex.commons.web.URLHistory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

class RequestUtilTest {

	@Test
	void requestParametersAndPayload() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("formObj.x", "7");
		request.setParameter("y", "1", "2");
		// The bare name x resolves to the parameter stored as formObj.x.
		assertEquals("7", RequestUtil.getStringParameterForForm(request, "x"));
		// No parameter z is set, so the expected "1" is the first value of y.
		assertEquals("1", RequestUtil.getStringParameter(request, "z", "y"));
		assertArrayEquals(new String[] { "1", "2" }, (String[]) RequestUtil.getInstance().getRequestParams(request).get("y"));
		// Multi-valued parameters are written on their own line with each value after a "| "
		// separator.
		assertTrue(RequestUtil.getInstance().getRequestParametersAsString(request).contains("\ny=| 1| 2"));
		assertTrue(RequestUtil.getRequestInfo(request).contains("Parameter Name - y, Value - 1"));

		MockHttpServletRequest post = new MockHttpServletRequest();
		// A key with an empty value (b=) and a key with no equals sign (c) both map to an empty
		// string.
		post.setContent("a=1&b=&c".getBytes());
		assertEquals(Map.of("a", "1", "b", "", "c", ""), RequestUtil.getRequestPayload(post));
		MockHttpServletRequest encoded = new MockHttpServletRequest();
		// The body is URL-decoded, so + becomes a space, %27 an apostrophe and %2C a comma.
		encoded.setContent("full+name=Ann+O%27Neil%2C+Jr".getBytes());
		assertEquals(Map.of("full name", "Ann O'Neil, Jr"), RequestUtil.getRequestPayload(encoded));
	}

	@Test
	void payloadIsNotPrinted() throws Exception {
		MockHttpServletRequest post = new MockHttpServletRequest();
		post.setContent("user=a&password=secret".getBytes());
		// System.out is swapped for an in-memory stream and restored in finally, so the check can
		// see everything printed while the payload was read.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			assertEquals("secret", RequestUtil.getRequestPayload(post).get("password"));
		} finally {
			System.setOut(old);
		}
		assertFalse(out.toString().contains("secret"));
	}

	@Test
	void configureStoresTheWebRootPath(@TempDir Path root) throws Exception {
		// The context's base path is the temporary directory, so the configured real path must
		// match it.
		MockServletContext context = new MockServletContext("file:" + root.toAbsolutePath());
		AppServletConfigs configs = AppServletConfigs.getInstance();
		configs.configure(new MockHttpServletRequest(context), new MockHttpServletResponse());
		assertTrue(configs.getIsConfigured());
		assertEquals(root.toAbsolutePath().toString(), configs.getRealPath());
	}

	@Test
	void firstUrlStartsTheHistory() {
		// URLHistory is shared across the JVM, so entries added under key 1 stay for later tests;
		// adding the same URL twice keeps both entries.
		URLHistory.getInstance().addURL(1, "/a");
		URLHistory.getInstance().addURL(1, "/a");
		assertEquals(Arrays.asList("/a", "/a"), URLHistory.getInstance().getHistory(1));
		assertTrue(URLHistory.getInstance().getHistory().containsKey(1));
	}
}
