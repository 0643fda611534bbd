/*
 * A dialog that stays on top of other windows and shows the image web/IMAGES/DB/PROCESSING.GIF,
 * read relative to the working directory. Being non-modal, it lets the rest of the application
 * keep taking input. getInsets adds 50 pixels above the image and 25 on the other sides.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class ProcessingWaitDialog extends JDialog
{
	/**
	 * Constuctor for ProcessingWaitDialog
	 */
	public ProcessingWaitDialog()
	{
		setTitle("Please wait ... ");
		setAlwaysOnTop(true);
		setModal(false);
		setResizable(false);

		setLayout(new BorderLayout(5, 5));

		JLabel label = new JLabel(new ImageIcon("web/IMAGES/DB/PROCESSING.GIF"));
		add(label, BorderLayout.NORTH);

		new ShowWindowAt(this, 400, 100);

	}

	public Insets getInsets()
	{
		return new Insets(50, 25, 25, 25);
	}

	public static void main(String[] args)
	{
		new ProcessingWaitDialog();
	}
}
