/*
 * Splits a string on one separator character into an array that keeps empty parts, echoing the raw
 * input to standard output first. Failures are passed to ErrorReport and give a null result. One
 * eagerly created instance is shared through getInstance, and the method keeps no state.
 */
package com.privanex.commons.string;

import com.privanex.commons.swing.ErrorReport;

public class StringToArray {
	private final static StringToArray instance = new StringToArray();

	public static StringToArray getInstance() {
		return instance;
	}

	public String[] stringToArray(String stringToBeConverted, char seperationChar) {
		String[] returned = null;
		try {
			System.out.println("Raw data ---------------------------------------");
			System.out.println(stringToBeConverted);
			System.out.println("------------------------------------------------");
			// Empty input gives one empty element. A null input fails on the equals call and lands
			// in the outer catch, so null is returned.
			if (stringToBeConverted.equals("") || stringToBeConverted.equals(null)) {
				return new String[] {""};
			}
			// Without any separator, the whole input is the single element.
			if (stringToBeConverted.indexOf(seperationChar + "") == -1) {
				return new String[] {stringToBeConverted};
			}
			// One more slot than characters: n separators yield n + 1 parts
			String[] parts = new String[stringToBeConverted.length() + 1];
			int ind = 0;
			parts[ind] = new String();
			try {
				// Each separator starts a new empty part, so leading, trailing and repeated
				// separators give empty strings: "a**b" with '*' yields "a", "" and "b", and "*a*"
				// yields "", "a" and "".
				for (int i = 0; i < stringToBeConverted.length(); i++) {

					if (stringToBeConverted.charAt(i) != seperationChar) {
						parts[ind] = parts[ind] + (stringToBeConverted.charAt(i) + "");
					} else {
						ind++;
						parts[ind] = new String();
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			}

			// Copies only the ind + 1 parts that were filled.
			returned = new String[ind + 1];
			for (int i = 0; i < ind + 1; i++) {
				returned[i] = parts[i];
			}
		} catch (Exception e) {
			new ErrorReport(e, true, "Internal Error while processing a string.");

		}

		return returned;

	}

	public static void main(String args[]) {
		StringToArray c = new StringToArray();

		c.stringToArray("*I am Robin*I Live in Peshawar*I like Pakistan***Very much*****", '*');

	}
}
