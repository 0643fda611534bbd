/*
 * Provides the tool bar of a print preview window. The constructor hides grandParent at once, and
 * Close shows it again and disposes parent, so both frames must be given. Next and Back scroll the
 * viewport holding the previewed component by page steps, Print prints a plain copy of the text,
 * and Page Setup hands the component to PageSetup. A font button is built with a settings path
 * under the user's login name.
 */
package com.privanex.commons.swing;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

public class ToolBarPrintPreview extends JToolBar{

	JTextComponent textComponent ;
	public JButton printButton, pageSetupButton, nextButton, backButton, closeButton;

	public JToggleButton wordWrapButton;
	FontChooserDialog fcd;
	JFrame grandParent, parent;

	public ToolBarPrintPreview(JFrame grandParent, JFrame parent, JTextComponent textComponent) 
	{
		setFloatable(true);
		setFloatable(true);
		setRollover(true);
		setBorder(new EtchedBorder());

		this.textComponent = textComponent;
		this.grandParent = grandParent;
		this.parent = parent;

		// grandParent is shown again only by closeActionPerformed in this class.
		grandParent.setVisible(false);

		printButton = new JButton(new ImageIcon("web/Images/Print.gif"));
		pageSetupButton = new JButton(new ImageIcon("web/Images/PageSetup.gif"));
		nextButton = new JButton(new ImageIcon("web/Images/ForwardArrow.gif"));
		backButton = new JButton(new ImageIcon("web/Images/BackArrow.gif"));
		closeButton = new JButton(new ImageIcon("web/Images/TextEdit/Delete.gif"));
		wordWrapButton = new JToggleButton(new ImageIcon("web/Images/TextEdit/Text.png"));

		// Word wrap starts on: the toggle is selected and its handler is run once by hand, because
		// setSelected fires no action event and the listener is added only later.
		wordWrapButton.setSelected(true);
		wordWrapActionPerformed();

		addSeparator(); 
		add(printButton);
		add(pageSetupButton);
		addSeparator();
		add(nextButton);
		add(backButton);
		addSeparator();
		add(closeButton);
		addSeparator();


		printButton.setToolTipText("Print");
		pageSetupButton.setToolTipText("Page Setup");
		nextButton.setToolTipText("Next Page");
		backButton.setToolTipText("Previous Page");
		closeButton.setToolTipText("Close Previewer");
		wordWrapButton.setToolTipText("Wordwrap");

		addSeparator();
		// The settings path joins a fixed folder with the user.name system property, so each login
		// name gets its own font file.
		FontButton fButton = new FontButton(textComponent, "web/Settings/" + System.getProperty("user.name") + "/QEdFont.dat");
		add(fButton);

		printButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {	printActionPerformed(evt);	}	}      );
		pageSetupButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {	pageSetupActionPerformed(evt);	}	}      );
		nextButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {	nextActionPerformed(evt);	}	}      );
		backButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {	backActionPerformed(evt);	}	}      );
		closeButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {	closeActionPerformed(evt);	}	}      );
		wordWrapButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) {	wordWrapActionPerformed();	}	}      );

	}

	/**
	 * Prints the previewed text from a plain pane with the same text and font, so the pages are
	 * those the preview shows and not its page blocks laid out again.
	 */
	private void printActionPerformed(ActionEvent evt) {
		try {
			JTextPane pane = new JTextPane();
			pane.setFont(textComponent.getFont());
			pane.setText(textComponent.getText());
			pane.print();
		} catch (PrinterException pe) {
			new ErrorReport(pe, "Exception while printing");
		}
	}                                           
	private void pageSetupActionPerformed(ActionEvent evt) {
		new PageSetup(textComponent);
	}                                           
	private void nextActionPerformed(ActionEvent evt) {
		scrollPages(1);
	}
	private void backActionPerformed(ActionEvent evt) {
		scrollPages(-1);
	}
	/**
	 * Scrolls the preview the given number of pages down (or up when negative).
	 */
	private void scrollPages(int pages) {
		// Needs textComponent inside a JViewport, as in a JScrollPane, since getAncestorOfClass
		// returns null otherwise. The new y is clamped between 0 and the last position that still
		// fills the viewport: with a step of 1000, text 5000 high and a viewport 800 high, Next
		// from y 3500 gives min(4500, 4200) = 4200, and Back from 400 gives max(0, -600) = 0. When
		// the text is shorter than the viewport the upper bound is negative and the result is 0.
		JViewport viewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, textComponent);
		Point p = viewport.getViewPosition();
		p.y = Math.max(0, Math.min(p.y + pages * PrintEditorKit.getPageStep(), textComponent.getHeight() - viewport.getHeight()));
		viewport.setViewPosition(p);
	}
	private void closeActionPerformed(ActionEvent evt) {
		grandParent.setVisible(true);
		parent.dispose();
	}

	/**
	 * Only a JTextArea has line wrap settings; for any other component the cast throws, the
	 * exception goes to ErrorReport, and the toggle is disabled so wrap is not tried again.
	 */
	private void wordWrapActionPerformed() {
		try{
			if( (wordWrapButton.isSelected()) )
			{
				JTextArea jtext1 = (JTextArea)textComponent;
				jtext1.setLineWrap(true);
				jtext1.setWrapStyleWord(true);
			}else
			{
				JTextArea jtext1 = (JTextArea)textComponent;
				jtext1.setLineWrap(false);
				jtext1.setWrapStyleWord(false);
			}
		}catch(Exception e){
			new ErrorReport(e, false);
			wordWrapButton.setEnabled(false);
		}
	}

	public static void main(String[] args) 
	{
	     // Demo with two throwaway frames; the first is hidden as soon as the tool bar is built.
	     ToolBarPrintPreview etb = new ToolBarPrintPreview(new JFrame(), new JFrame(), new JTextArea());
	     JFrame f = new JFrame();
	     f.getContentPane().add(etb);
	     new ShowWindowAt(f, 300, 400);

	}

}
