/*
 * Holds only a shared singleton instance and declares no other members.
 */
package com.privanex.commons.mail;

public class EmailContactsUtil {

private final static EmailContactsUtil instance = new EmailContactsUtil();
	
public static EmailContactsUtil getInstance() {
	return instance;
}	
	
}
