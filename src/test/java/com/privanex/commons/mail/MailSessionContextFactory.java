package com.privanex.commons.mail;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Properties;

import javax.mail.Session;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * Stands in for the container's JNDI (chosen through java.naming.factory.initial): binds
 * java:/Mail to a mail Session on the SMTP host and port the test sets in the system properties
 * HOST and PORT.
 */
public class MailSessionContextFactory implements InitialContextFactory {

	public static final String HOST = "test.jndi.mail.smtp.host";
	public static final String PORT = "test.jndi.mail.smtp.port";

	/**
	 * Both system properties must be set before the context is made, because Properties rejects a
	 * null value.
	 */
	public Context getInitialContext(Hashtable<?, ?> environment) {
		Properties props = new Properties();
		props.setProperty("mail.smtp.host", System.getProperty(HOST));
		props.setProperty("mail.smtp.port", System.getProperty(PORT));
		// One Session is made per context and given for every lookup of java:/Mail.
		Session session = Session.getInstance(props);
		return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Context.class },
				(proxy, method, args) -> {
					if (method.getName().equals("lookup")) {
						// String.valueOf covers lookup(Name) as well as lookup(String).
						if ("java:/Mail".equals(String.valueOf(args[0]))) {
							return session;
						}
						throw new NameNotFoundException(String.valueOf(args[0]));
					}
					if (method.getName().equals("close")) {
						// close does nothing, so callers that close the context do not fail.
						return null;
					}
					// Any other Context call fails, naming the method that was called.
					throw new OperationNotSupportedException(method.getName());
				});
	}
}
