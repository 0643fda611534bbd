package com.privanex.commons.font;

/**
 * Very common font names, present on every Java platform.
 */
public class CommonFontNames {

	private static final CommonFontNames instance = new CommonFontNames();

	public static CommonFontNames getInstance() {
		return instance;
	}

	public String[] getFontNames() {
		// These are the five logical fonts Java maps on every platform; each call returns a new
		// array, so callers may change it.
		return new String[] { "Serif", "SansSerif", "Monospaced", "Dialog", "DialogInput" };
	}
}
