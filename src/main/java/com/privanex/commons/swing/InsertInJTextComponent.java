package com.privanex.commons.swing;

import javax.swing.text.JTextComponent;

/**
 * Inserts text at the caret of a text component, in place of any selection, and leaves the caret
 * after it.
 */
public class InsertInJTextComponent
{
	public InsertInJTextComponent(JTextComponent textComponent, String text)
	{
		// With no selection this inserts at the caret; empty text only deletes the selection.
		textComponent.replaceSelection(text);
	}
}
