package com.privanex.commons.swing.button;

import javax.swing.JButton;

/**
 * A plain "Browse..." button; its listeners open what is to be browsed.
 */
public class BrowseButton extends JButton {

	public BrowseButton() {
		// The tests find and click this button by its "Browse..." text, so that label must stay.
		super("Browse...");
		setToolTipText("Browse");
	}
}
