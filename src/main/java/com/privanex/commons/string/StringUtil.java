/*
 * String helpers: one builds the next numbered copy name by incrementing a trailing bracketed
 * counter, and the others test for pure ASCII text and count which kinds of characters a string
 * contains. renameNewString is reached through the eagerly created shared instance and logs its
 * result at debug level; the other two are static.
 */
package com.privanex.commons.string;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class  StringUtil{
	// Singleton
	private static final StringUtil instance = new StringUtil();

	public static StringUtil getInstance() {
		return instance;
	}

	static Logger logger = LogManager.getLogger(StringUtil.class);

	public String renameNewString(String s) {
		StringBuilder toReturn = new StringBuilder();
		int bracketStart = s.lastIndexOf("(");
		int bracketEnd = s.lastIndexOf(")");
		int currentNum = 1;
		// Both brackets are searched from the end. "noname (5)" gives "noname (6)" and "noname"
		// gives "noname(1)". "noname (b)" and "noname ()" fail to parse, keep 1 and give "noname
		// (1)".
		if (bracketStart != -1 && bracketEnd != -1) {

			try {
				currentNum = new Integer(s.substring(bracketStart + 1, bracketEnd));
				currentNum++;
			} catch (Exception e) {
			}
			// Text from the last "(" onward is dropped and rebuilt below. With only one bracket
			// present the whole string is kept, so "noname (" becomes "noname ((1)".
			toReturn.append(s.substring(0, bracketStart));
		} else {
			toReturn.append(s);
		}
		toReturn.append("(");
		toReturn.append(currentNum);
		toReturn.append(")");

		logger.debug(toReturn.toString());
		return toReturn.toString();
	}

	public static boolean isPureAscii(String v) {
		CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();
		// True when every character can be encoded in US-ASCII; the empty string counts as pure.
		return asciiEncoder.canEncode(v);
	}

	/**
	 * Counts the categories present, from 0 to 5: "Ab1!" gives 4, and "é" gives 1 for non-ASCII
	 * alone. Because "." in these patterns does not match line breaks, text containing a newline
	 * matches none of the four patterns, though the non-ASCII test still applies.
	 */
	public static short getCountOfCharacterTypes(String input) {
		short count = 0;
		// Upper case
		if (input.matches(".*[A-Z].*")) {
			count++;
		}
		// Lower case
		if (input.matches(".*[a-z].*")) {
			count++;
		}
		// Digits
		if (input.matches(".*\\d.*")) {
			count++;
		}
		// Special characters
		if (input.matches(".*[~!@#$%^&*_=`|\\(){}:;\"\'<>,.?/].*")) {
			count++;
		}
		// Non-ASCII characters
		if (!isPureAscii(input)) {
			count++;
		}
		return count;
	}

	public static void main(String[] args) {
		StringUtil.getInstance().renameNewString("noname");
		StringUtil.getInstance().renameNewString("noname (");
		StringUtil.getInstance().renameNewString("noname )");
		StringUtil.getInstance().renameNewString("noname ()");
		StringUtil.getInstance().renameNewString("noname (b)");
		StringUtil.getInstance().renameNewString("noname (1)");
		StringUtil.getInstance().renameNewString("noname (5)");
		StringUtil.getInstance().renameNewString("noname (100)");

	}

}
