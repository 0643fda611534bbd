/*
 * Builds a toolbar whose buttons all act on the single text component passed to the constructor.
 * Cut, copy, paste and delete call that component's clipboard and selection methods, a toggle
 * switches word wrap, and a FontButton receives the component and a per-user font file path. The
 * wrap toggle starts selected and its handler runs once during construction, so the component
 * starts wrapped. Wrapping needs a JTextArea; with any other component the cast fails and the
 * toggle is disabled.
 */
package com.privanex.commons.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

/**
 * The toolbar which contains some essential operations like cut, copy, paste
 * and font selection.
 */

public class EditToolBar extends JToolBar {

	/**
	 * Target of every button; set before any button or listener is created.
	 */
	JTextComponent jtext;
	public JButton cutButton, copyButton, pasteButton, deleteButton;
	public JToggleButton wordWrapButton;

	FontChooserDialog fcd;

	public EditToolBar(final JTextComponent jtext) {

		setFloatable(true);
		setFloatable(true);
		setRollover(true);

		setBorder(new EtchedBorder());

		this.jtext = jtext;

		// ........creating buttons.................
		cutButton = new JButton(new ImageIcon(
				"web/Images/TextEdit/Cut.gif"));
		copyButton = new JButton(new ImageIcon(
				"web/Images/TextEdit/Copy.gif"));
		pasteButton = new JButton(new ImageIcon(
				"web/Images/TextEdit/Paste.gif"));
		deleteButton = new JButton(new ImageIcon(
				"web/Images/TextEdit/Delete.gif"));

		wordWrapButton = new JToggleButton(new ImageIcon(
				"web/Images/TextEdit/Text.png"));
		// Selecting the toggle and then calling the handler directly applies wrapping before any
		// listener is attached.
		wordWrapButton.setSelected(true);
		wordWrapActionPerformed();

		// ............adding buttons .....................

		add(cutButton);
		add(copyButton);
		add(pasteButton);
		add(deleteButton);

		addSeparator();

		add(wordWrapButton);

		// ..setting tool tips.................
		cutButton.setToolTipText("Cut");
		copyButton.setToolTipText("Copy");
		pasteButton.setToolTipText("Paste");
		deleteButton.setToolTipText("Delete");
		wordWrapButton.setToolTipText("Wordwrap");

		// adding a fontButton
		addSeparator();
		// The file sits in the per-user Settings folder that DirectoryStructureCreator creates.
		add(new FontButton(jtext, "web/Settings/"
				+ System.getProperty("user.name") + "/QEdFont.dat"));

		// ........adding Action performers....................

		cutButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cutMenuItemActionPerformed(evt);
			}
		});

		copyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				copyMenuItemActionPerformed(evt);
			}
		});

		pasteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				pasteMenuItemActionPerformed(evt);
			}
		});

		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				deleteMenuItemActionPerformed(evt);
			}
		});

		wordWrapButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				wordWrapActionPerformed();
			}
		});

	}

	private void cutMenuItemActionPerformed(ActionEvent evt) {

		jtext.cut();
	}

	private void copyMenuItemActionPerformed(ActionEvent evt) {

		jtext.copy();
	}

	private void pasteMenuItemActionPerformed(ActionEvent evt) {

		jtext.paste();
	}

	private void deleteMenuItemActionPerformed(ActionEvent evt) {
		jtext.getSelectedText();
		// Replacing the selection with an empty string removes it. With nothing selected, nothing
		// is inserted at the caret.
		jtext.replaceSelection("");

		return;
	}

	private void wordWrapActionPerformed() {

		try {
			if (wordWrapButton.isSelected() == true) {
				// Throws ClassCastException when jtext is not a JTextArea; the catch below handles
				// it.
				JTextArea textArea = (JTextArea) jtext;
				textArea.setLineWrap(true);
				textArea.setWrapStyleWord(true);
			} else {
				JTextArea textArea = (JTextArea) jtext;
				textArea.setLineWrap(false);
				textArea.setWrapStyleWord(false);
			}
		} catch (Exception e) {
			new ErrorReport(e, false);
			// After a failed cast the toggle is disabled. Because the handler runs in the
			// constructor, a non-JTextArea component leaves the toggle disabled from the start.
			wordWrapButton.setEnabled(false);
		}
	}

	public static void main(String args[]) {
		EditToolBar etb = new EditToolBar(new JTextArea());
		JFrame f = new JFrame();
		f.getContentPane().add(etb);
		
	}

}
