/*
 * Starts an embedded Jetty server on the loopback interface that serves the webapp folder. It
 * posts form lines to /chat and checks that the returned page lists every line posted so far. The
 * shared static server exists only between start and stop, and say reads its bound port on each
 * call, so say works only while the server runs. The test posts twice and expects both lines on
 * the second page, so the server keeps the lines between requests.
 */
package com.privanex.commons.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(120)
class ChatServletTest {

	private static Server server;

	@BeforeAll
	static void start() throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		// Port zero lets the operating system pick a free port; say reads the real one back
		// through getLocalPort.
		connector.setPort(0);
		server.addConnector(connector);
		// The basedir system property, or a folder two levels up when it is unset, locates the
		// webapp root relative to where the tests run.
		WebAppContext webapp = new WebAppContext(new File(System.getProperty("basedir", "../.."), "src/main/webapp").getAbsolutePath(), "/");
		// Parent loader priority makes the webapp load classes from the test classpath first, so
		// the classes under test are found there.
		webapp.setParentLoaderPriority(true);
		// Container jar scanning is limited to jars whose names match the apache-jsp pattern, not
		// every jar on the classpath.
		webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/apache-jsp-[^/]*\\.jar$");
		// Inserting AnnotationConfiguration before JettyWebXmlConfiguration turns on annotation
		// scanning, so servlets declared by annotations are found when the context starts.
		Configuration.ClassList.setServerDefault(server).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
				AnnotationConfiguration.class.getName());
		server.setHandler(webapp);
		server.start();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	private static String say(String text) throws Exception {
		// Connector zero is the only connector added in start, and its local port is the one the
		// system assigned.
		URL url = new URL("http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/chat");
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("POST");
		// setDoOutput must be on before getOutputStream, or the request cannot carry a body.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = conn.getOutputStream()) {
			// The text is appended without URL encoding, so callers must pass values free of
			// characters such as &, = or %, like the plain words used here.
			out.write(("iSay=" + text).getBytes(StandardCharsets.UTF_8));
		}
		// getResponseCode completes the exchange, so a status other than 200 fails here with a
		// clear message instead of as an exception from getInputStream.
		assertEquals(200, conn.getResponseCode());
		return IOUtils.toString(conn.getInputStream(), StandardCharsets.UTF_8);
	}

	@Test
	void postedLinesAreListedOnThePage() throws Exception {
		say("hello");
		String page = say("world");
		// The second response must still contain the first line; the whole page is the failure
		// message, so a mismatch shows what was rendered.
		assertTrue(page.contains("<li>hello</li>") && page.contains("<li>world</li>"), page);
		// The page must keep a form field with the same iSay name that say posts.
		assertTrue(page.contains("name=\"iSay\""), page);
	}
}
