/*
 * A JPanel whose getInsets returns a fixed Insets object: 5 on each side by default, or the one
 * passed to the constructor.
 */
package com.privanex.commons.swing;

import java.awt.Insets;

import javax.swing.JPanel;

public class PanelModal extends JPanel
{
	Insets insets = new Insets(5, 5, 5, 5);

	public PanelModal()
	{
	}

	public PanelModal(Insets insets)
	{
		this.insets = insets;
	}

	public Insets getInsets()
	{
		return insets;
	}

	public static void main(String args[])
	{
		PanelModal pm = new PanelModal(new Insets(10, 10, 10, 10));
	}
}
