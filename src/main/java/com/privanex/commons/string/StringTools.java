package com.privanex.commons.string;

public class StringTools {

	/*
	 * 
	 * This method is a recursive method that searches a string to find
	 * substring. It then replaces all occurrences of findString with
	 * toReplace.
	 * 
	 */
	public static String searchReplace(String fullString, String findString, String toReplace) {
		// Any null argument returns fullString unchanged.
		if (fullString != null && findString != null && toReplace != null) {
			// An empty findString would match at 0 every time, so it leaves the text unchanged.
			if (fullString.length() == 0 || findString.length() == 0) {
				return fullString;
			}
			// Recurses on the text after each match, so one stack frame is used per occurrence.
			int i = fullString.indexOf(findString);
			if (i == -1) {
				return fullString;
			}
			return fullString.substring(0, i) + toReplace
					+ searchReplace(fullString.substring(i + findString.length()), findString, toReplace);
		} else {
			return fullString;
		}

	}

	/**
	 * Appends whole space-separated words until the length reaches characters, so the result can
	 * exceed the limit by one word plus the trailing space and "...".
	 */
	public static String shortString(String fullString, int characters) {
		String toReturn = fullString;
		if (fullString != null && !fullString.isEmpty() && fullString.length() > characters) {
			String words[] = fullString.split(" ");
			StringBuilder shortenString = new StringBuilder();

			for (String string : words) {
				if (shortenString.toString().length() < characters) {
					shortenString.append(string);
					shortenString.append(" ");
				}
			}
			// Always true inside this branch, so shortened text always ends with "...".
			if (fullString.length() > characters) {
				shortenString.append("...");
			}
			toReturn = shortenString.toString();
		}
		return toReturn;

	}

	public static String shortStringOld(String fullString, int characters) {
		String toReturn = fullString;
		if (fullString != null && !fullString.isEmpty() && fullString.length() > characters) {
			// Splits the string in words.
			String words[] = fullString.split(" -|_|\\.");
			// StringBuilder that will contain the string with maximum of words.
			StringBuilder shortenString = new StringBuilder();

			for (String string : words) {
				if (shortenString.toString().length() < characters) {
					shortenString.append(string);
					// Appends the character of fullString at the builder's current last index as
					// the separator.
					shortenString.append(fullString.charAt(shortenString.toString().length() - 1));
				}
			}
			if (fullString.length() > characters) {
				shortenString.append("...");
			}
			toReturn = shortenString.toString();
		}
		return toReturn;

	}

	public static void main(String[] args) {
		System.out.println(StringTools.shortString("APR 11 MCJ 04", 10));
		System.out.println(
				StringTools.shortString("Hello to  the world of great enterprise customer relation managment systems.", 15));
		System.out.println(StringTools.shortString(
				"To perform compression, you need to be able to make assumptions like; the data will be similar to previous data. In your case, there isn't any previous data so you need to make different assumptions. e.g. the sequence is always.",
				50));
		System.out.println(
				StringTools.shortString("430818_347880031899913_212920888729162_1187653_1165084647_n.jpg", 15));
	}
}
