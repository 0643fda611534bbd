/*
 * Sends real mail to an in-process GreenMail SMTP server on local port 25 through MailTool,
 * MailNotifier and MailSender. The server starts once, and its mailboxes are emptied before each
 * test so that message counts start at zero. The first test is ordered to run first because it
 * loads MailTool with nothing bound in JNDI; the last test binds java:/Mail through
 * MailSessionContextFactory by way of system properties and then clears the factory property.
 */
package com.privanex.commons.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.naming.Context;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

@Timeout(60)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MailTest {

	private static GreenMail greenMail;

	@BeforeAll
	static void start() {
		// MailNotifier sets no port, so it sends to port 25 of its host
		greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.start();
	}

	@AfterAll
	static void stop() {
		greenMail.stop();
	}

	@BeforeEach
	void clear() throws Exception {
		greenMail.purgeEmailFromAllMailboxes();
	}

	@Test
	@Order(1)
	void mailToolLoadsWithoutAJndiSession() {
		// runs first, so MailTool's class is loaded here with nothing bound at java:/Mail
		MailTool tool = MailTool.getInstance();
		// The middle entry is not a valid address and is dropped; the valid entries keep their
		// order.
		assertEquals(Arrays.asList("a@x.org", "c@y.org"), tool.parseMailAddresses("a@x.org; bad ;c@y.org", ";"));
		tool.setDelimiter("|");
		// After setDelimiter, the one-argument overload splits on "|", and the bare "b" is
		// rejected.
		assertEquals(Arrays.asList("a@x.org"), tool.parseMailAddresses("a@x.org|b"));
	}

	@Test
	void notifierSendsHtmlAndAttachmentsToEveryRecipient(@TempDir Path dir) throws Exception {
		Path file = Files.write(dir.resolve("a.txt"), "attached".getBytes());
		new MailNotifier("127.0.0.1", "sender@localhost").send("a@localhost", "b@localhost,c@localhost", "Hi", "<b>x</b>",
				new ArrayList<String>(Arrays.asList(file.toString())));
		// One To address and two CC addresses give three deliveries; the wait is for all three,
		// with up to 5 seconds allowed.
		assertTrue(greenMail.waitForIncomingEmail(5000, 3));
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(3, received.length);
		for (MimeMessage message : received) {
			assertEquals("Hi", message.getSubject());
			MimeMultipart parts = (MimeMultipart) message.getContent();
			assertTrue(parts.getBodyPart(0).isMimeType("text/html"));
			assertEquals("<b>x</b>", parts.getBodyPart(0).getContent());
			// The attachment part is named with the full path that was passed in, not just the
			// file name.
			assertEquals(file.toString(), parts.getBodyPart(1).getFileName());
			assertEquals("attached", GreenMailUtil.getBody(parts.getBodyPart(1)));
		}
	}

	@Test
	void sharedNotifierTakesHostAndSenderFromMailProperties() throws Exception {
		// The shared instance takes its host and sender from the mail properties; the null CC
		// means there is only one recipient.
		MailNotifier.getInstance().send("a@localhost", null, "Hi", "<b>x</b>");
		assertTrue(greenMail.waitForIncomingEmail(5000, 1));
		MimeMessage message = greenMail.getReceivedMessages()[0];
		assertEquals("noreply@localhost", ((InternetAddress) message.getFrom()[0]).getAddress());
		assertEquals("<b>x</b>", GreenMailUtil.getBody(message));
	}

	@Test
	void plainSendCreatesItsOwnSession() throws Exception {
		MailNotifier notifier = new MailNotifier("127.0.0.1", "sender@localhost");
		// The session is created lazily by the first send and then kept on the notifier.
		assertNull(notifier.session);
		notifier.send("a@localhost", "b@localhost", "Hi", "<b>x</b>");
		assertNotNull(notifier.session);
		assertTrue(greenMail.waitForIncomingEmail(5000, 2));
	}

	@Test
	void eachNotifierSendsToItsOwnHost() throws Exception {
		new MailNotifier("127.0.0.1", "sender@localhost").send("a@localhost", null, "Hi", "<b>x</b>");
		// nothing listens on 127.0.0.2
		MailNotifier other = new MailNotifier("127.0.0.2", "sender@localhost");
		assertThrows(Exception.class, () -> other.send("a@localhost", null, "Hi", "<b>x</b>"));
	}

	@Test
	void failedMailToolSendIsLogged() {
		List<LogEvent> events = new ArrayList<LogEvent>();
		Logger logger = (Logger) LogManager.getLogger(MailTool.class);
		// Collects log events in memory; toImmutable keeps each event after log4j reuses its
		// mutable instances.
		AbstractAppender appender = new AbstractAppender("events", null, null, true, Property.EMPTY_ARRAY) {
			public void append(LogEvent event) { events.add(event.toImmutable()); }
		};
		appender.start();
		logger.addAppender(appender);
		try {
			assertFalse(MailTool.getInstance().sendMail("not an address", "b@localhost", "s", "t"));
		} finally {
			// The appender is removed in finally, so later tests do not log into this list.
			logger.removeAppender(appender);
		}
		// The failed send must return false and be logged exactly once.
		assertEquals(1, events.size());
	}

	@Test
	void mailToolAndMailSenderSendThroughTheJndiSession() throws Exception {
		System.setProperty(MailSessionContextFactory.HOST, "127.0.0.1");
		System.setProperty(MailSessionContextFactory.PORT, "25");
		// From here on, a new JNDI InitialContext is made by MailSessionContextFactory, which
		// answers a lookup of java:/Mail with a Session aimed at GreenMail.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MailSessionContextFactory.class.getName());
		try {
			// A new MailTool is created here because the shared instance was loaded in the first
			// test without a JNDI session.
			assertTrue(new MailTool().sendMail("a@localhost", "b@localhost", "s", "t"));
			assertTrue(greenMail.waitForIncomingEmail(5000, 1));
			MimeMessage message = greenMail.getReceivedMessages()[0];
			assertEquals("s", message.getSubject());
			assertEquals("t", GreenMailUtil.getBody(message));

			MailSender.sendMail("a@localhost", "b@localhost", "s2", "t2");
			List<String> subjects = new ArrayList<String>();
			assertTrue(greenMail.waitForIncomingEmail(5000, 2));
			for (MimeMessage m : greenMail.getReceivedMessages()) {
				subjects.add(m.getSubject());
			}
			// The received messages hold both subjects in send order, which shows that MailSender
			// used the same JNDI session.
			assertEquals(Arrays.asList("s", "s2"), subjects);
		} finally {
			System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
		}
	}
}
