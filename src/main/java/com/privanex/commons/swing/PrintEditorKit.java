package com.privanex.commons.swing;

import javax.swing.text.StyledEditorKit;

/**
 * The editor kit of the print preview.
 */
public class PrintEditorKit extends StyledEditorKit
{
	private static final long serialVersionUID = 1L;
}
