/*
 * Swaps five punctuation characters in a string for fixed word tokens and back, through one shared
 * singleton. The constructor fills a map from character to token. encode replaces each key with
 * its value, and decode replaces each value with its key.
 */
package com.privanex.commons.persistance;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SqlEncoderDecoder {

	private final static SqlEncoderDecoder instance = new SqlEncoderDecoder();

	static Logger logger = LogManager.getLogger(SqlEncoderDecoder.class);

	public static SqlEncoderDecoder getInstance() {
		return instance;
	}

	private final Map<String, String> encoderMap = new HashMap<String, String>();

	private SqlEncoderDecoder() {
		encoderMap.put(":", "some_sql_encoded_char_colon");
		encoderMap.put(";", "some_sql_encoded_char_semicolon");
		encoderMap.put("'", "some_sql_encoded_char_singlequote");
		encoderMap.put("\"", "some_sql_encoded_char_doublequote");
		encoderMap.put("%", "some_sql_encoded_char_percent");

	}

	public String encode(String hqlPart) {
		String encoded = hqlPart;

		Set<String> set = encoderMap.keySet();
		Collection<String> collection = encoderMap.values();

		Iterator<String> iterK = set.iterator();
		Iterator<String> iterV = collection.iterator();

		// The two iterators stay paired because a HashMap's keySet and values views walk its
		// entries in the same order.
		while (iterK.hasNext()) {
			String nextKey = iterK.next();
			String nextValue = iterV.next();
			// replaceAll reads each key as a regex, and none of these five characters is a
			// metacharacter. Tokens hold only letters and underscores, so a later key never
			// rewrites an earlier token: "a:b" becomes "asome_sql_encoded_char_colonb".
			encoded = encoded.replaceAll(nextKey, nextValue);
		}

		return encoded;
	}

	public String decode(String hqlPart) {
		if (hqlPart == null) {
			return null;
		}

		String decoded = hqlPart;

		Set<String> set = encoderMap.keySet();
		Collection<String> collection = encoderMap.values();

		Iterator<String> iterK = set.iterator();
		Iterator<String> iterV = collection.iterator();

		while (iterK.hasNext()) {
			String nextKey = iterK.next();
			String nextValue = iterV.next();
			decoded = decoded.replaceAll(nextValue, nextKey);
		}

		return decoded;
	}

}
