/*
 * Supplies the paper size names that PageSetup's Paper tab lists in its combo box.
 */
package com.privanex.commons.swing;

public class PaperNames
{
	/**
	 * Constuctor for PaperNames
	 */
	public PaperNames()
	{
	}

	public String[] getPaperNames()
	{
		// A new array is built on each call, so changing it does not affect later callers.
		String[] names =
		{
			"Letter",
			"Tabloid",
			"Legal",
			"A3",
			"A4",
			"A5",
			"B4(JIS)",
			"B5(JIS)",
			"Japanese Postcard",
			"Custom"};
		return names;
	}
}
