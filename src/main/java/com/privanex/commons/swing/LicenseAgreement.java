/*
 * Shows a modal dialog with a license document loaded from a URL, and lets the user print it, save
 * its text to a chosen file, accept it or reject it. Accept only disposes the dialog, while reject
 * and any failure to load the document end the whole JVM with status 0. The close control is
 * disabled, so the dialog can only be left through those buttons.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class LicenseAgreement extends JDialog
{
	JPanel eastPanel;

	JTextPane jtext;

	private JButton printButton, saveButton, acceptButton, rejectButton;

	/**
	 * The argument must be a URL string such as the file: form used in main; a bare path makes new
	 * URL throw MalformedURLException, which exits the program.
	 */
	public LicenseAgreement(String licenceAgreementHTMLFile)
	{
		setTitle("End User Licence Agreement!");
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout(10, 10));
		setModal(true);
		jtext = new JTextPane();
		jtext.setEditable(false);
		jtext.setMargin(new Insets(10, 10, 10, 10));
		try
		{
			// setPage picks an editor kit from the document's content type, so an .htm file is
			// rendered as HTML.
			jtext.setPage(new URL(licenceAgreementHTMLFile));
		}
		catch (MalformedURLException me)
		{
			JOptionPane.showMessageDialog(this, "Unable to load the license agreement ... \nExiting...", "License agreement not found...", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
		catch (IOException ioe)
		{
			JOptionPane.showMessageDialog(this, "Unable to load the license agreement ... \nExiting...", "License agreement not found...", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
		catch (Exception ioe)
		{
			JOptionPane.showMessageDialog(this, "Unable to load the license agreement ... \nExiting...", "License agreement not found...", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}

		add(new JScrollPane(jtext, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);

		eastPanel = new JPanel();
		eastPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));

		printButton = new JButton("Print");
		eastPanel.add(printButton);
		printButton.setToolTipText("Print the license agreement.");
		printButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				printButtonActionPerformed();
			}
		});

		saveButton = new JButton("Save");
		eastPanel.add(saveButton);
		saveButton.setToolTipText("Make default the Currently Entered Values for a newly created document");
		saveButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				saveButtonActionPerformed();
			}
		});

		acceptButton = new JButton("Accept");
		eastPanel.add(acceptButton);
		acceptButton.setToolTipText("Apply the Currently Entered Values");
		acceptButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				acceptButtonActionPerformed();
			}
		});

		rejectButton = new JButton("Don't Accept");
		eastPanel.add(rejectButton);
		rejectButton.setToolTipText("Apply the Currently Entered Values");
		rejectButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				rejectButtonActionPerformed();
			}
		});

		getContentPane().add(eastPanel, BorderLayout.SOUTH);
		new ShowWindowAt(LicenseAgreement.this, 480, 360);

	}

	/**
	 * print() opens the standard print dialog and prints the pane's content; a PrinterException
	 * goes to ErrorReport instead of propagating.
	 */
	void printButtonActionPerformed()
	{
		try
		{
			jtext.print();
		}
		catch (java.awt.print.PrinterException pe)
		{
			new ErrorReport(pe);
		}
	}

	/**
	 * Saves whatever getText returns, which for HTML content is the markup rather than the
	 * rendered text. The chosen file is created or overwritten; if the user cancels, nothing is
	 * written. An IOException is shown in a message dialog and leaves the dialog open.
	 */
	void saveButtonActionPerformed()
	{
		String line = jtext.getText();
		String file = "LicenseAgreement.txt";

		JFileChooser fileChooser = new JFileChooser();
		File f = new File("UserFiles/gg");
		f.getParent();
		int result = fileChooser.showSaveDialog(new JPanel());
		if (result == JFileChooser.APPROVE_OPTION)
		{
			String fileN = String.valueOf(fileChooser.getSelectedFile());
			file = String.valueOf(fileChooser.getSelectedFile());
			try
			{

				FileWriter output = new FileWriter(fileN);
				new FileWriter(file);
				BufferedWriter bufout = new BufferedWriter(output);
				// Writes the whole string in one call; closing bufout flushes it into output.
				bufout.write(line, 0, line.length());
				bufout.close();
				output.close();

			}
			catch (IOException ioe)
			{
				JOptionPane.showMessageDialog(this, "Fatal exception...\n" + " * Either the disk is write protected or disk is full.\n" + " * There is not enough space on the disk.\n" + " * The file you are saving is read only.");
				ioe.printStackTrace();
			}

		}

	}

	void acceptButtonActionPerformed()
	{
		// Closing the dialog is the only effect of accepting; the JVM keeps running.
		dispose();
	}

	void rejectButtonActionPerformed()
	{
		System.exit(0);
	}

	public static void main(String[] args)
	{
		// The relative file: URL is resolved against the current working directory.
		new LicenseAgreement("file:web/HTML/LicenceAgreement.htm");

	}

}
