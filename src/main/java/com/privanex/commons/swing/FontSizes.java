package com.privanex.commons.swing;

/**
 * The point sizes offered by the font chooser, each a whole number.
 */
public class FontSizes
{
	public FontSizes()
	{
	}

	public String[] getFontSizes()
	{
		String[] sizes = new String[72];
		for (int i = 0; i < sizes.length; i++)
		{
			// The sizes run from "1" to "72"; index i holds size i + 1.
			sizes[i] = String.valueOf(i + 1);
		}
		return sizes;
	}
}
