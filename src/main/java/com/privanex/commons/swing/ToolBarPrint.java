/*
 * Provides a print tool bar for one text component. Print sends the component to the printer and
 * reports a PrinterException through ErrorReport. Page Setup hands the component to PageSetup, and
 * Print Preview passes a plain copy of the text to PrintPreviewer.
 */
package com.privanex.commons.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

public class ToolBarPrint extends JToolBar{

	JTextComponent textComponent ;
    public JButton printButton, pageSetupButton, printPreviewButton;	
	JFrame grandParent, parent;

	public ToolBarPrint(JTextComponent textComponent) 
	{
		setFloatable(true);
		setFloatable(true);
		setRollover(true);
		setBorder(new EtchedBorder());

		this.textComponent = textComponent;
	    
		printButton = new JButton(new ImageIcon("web/Images/Print.gif"));
		pageSetupButton = new JButton(new ImageIcon("web/Images/PageSetup.gif"));
		printPreviewButton = new JButton(new ImageIcon("web/Images/PrintPreview.gif"));

		addSeparator();
	    add(printButton);
	    add(pageSetupButton);
		add(printPreviewButton);

		printButton.setToolTipText("Print");
		pageSetupButton.setToolTipText("Page Setup");
		printPreviewButton.setToolTipText("Print Preview");

		printButton.addActionListener(new ToolBarPrint.PrintCommand());

		pageSetupButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {	pageSetupActionPerformed(evt);	}	}      );
		printPreviewButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {	printPreviewActionPerformed(evt);	}	}      );

	}

	Properties props = new Properties();
	class PrintCommand implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			try {
				// print() with no arguments shows the print dialog first and returns only when
				// printing finishes or is cancelled.
				textComponent.print();
			} catch (PrinterException pe) {
				new ErrorReport(pe, "Exception while printing");
			}
		}
	}

	private void pageSetupActionPerformed(ActionEvent evt) {
		new PageSetup(textComponent);
	}                                           
	/**
	 * Opens the print preview of the text; the frame holding this tool bar is hidden meanwhile.
	 */
	private void printPreviewActionPerformed(ActionEvent evt) {
		// The copy keeps the text and font but none of the component's other settings. The owner
		// is the JFrame found above this tool bar, which is null when the bar is not inside a
		// JFrame.
		JTextPane pane = new JTextPane();
		pane.setFont(textComponent.getFont());
		pane.setText(textComponent.getText());
		new PrintPreviewer((JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this), pane);
	}
	private void backActionPerformed(ActionEvent evt) {
	}
	private void closeActionPerformed(ActionEvent evt) {
		grandParent.setVisible(true);
		parent.dispose();
	}

	public static void main(String[] args) 
	{
	     // Demo: the tool bar over an empty text area in a frame placed by ShowWindowAt.
	     ToolBarPrint etb = new ToolBarPrint(new JTextArea());
	     JFrame f = new JFrame();
	     f.getContentPane().add(etb);
	     new ShowWindowAt(f, 300, 400);

	}

}
