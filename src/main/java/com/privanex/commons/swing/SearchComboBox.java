/*
 * Wraps an editable combo box in a panel that searches a text pane for the entry the user types or
 * picks, and reports the outcome in a text field. The constructor stores the pane and the field,
 * builds the combo, and sends its action events to searchActionPerformed. That method finds the
 * first match, selects it in the pane, adds the string to the combo's list and writes the match
 * position to the field. The no-argument constructor leaves the pane and the field null.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class SearchComboBox extends JPanel {
	JTextPane textComponent;
	JTextField statusbar;
	public JComboBox searchCombo;

	public SearchComboBox() {
		this(null, null);
	}

	public SearchComboBox(JTextPane textComponent, JTextField statusbar) {
		try {
			System.out.println("11111111111111111111111111111111111111111111");
			System.out.println("Inside of SearchComboBox");
			this.textComponent = textComponent;
			this.statusbar = statusbar;
			searchCombo = new JComboBox();
			searchCombo.setEditable(true);

			setLayout(new BorderLayout());
			add(searchCombo, BorderLayout.CENTER);
			setPreferredSize(new Dimension(40, 15));
		} catch (NullPointerException npe) {
			new ErrorReport(npe);
		}
		searchCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				searchActionPerformed(evt);
			}
		});
	}

	public void searchActionPerformed(ActionEvent evt) {
		// Perform cotainer search here
		try {
			System.out.println("Searching...");
			// In an editable combo the selected item is the editor's current text, so a freshly
			// typed string is searched before it is in the list.
			String findString = searchCombo.getSelectedItem().toString();
			System.out.println("Selected Id= " + findString);
			String s = textComponent.getText();
			System.out.println("@@@@@@@@@@@@@@@@@  Point 1");
			System.out.println("@@@@@@@@@@@@@@@@@  Point 2");
			// indexOf returns -1 when the text is absent, which is reported as not found; any
			// exception below, including null fields or empty selection, is swallowed silently.
			int ind = s.indexOf(findString);
			if (ind < 0) {
				statusbar.setText("  String \"" + findString + "\" not found");
				return;
			}
			// The selection spans exactly the match: searching "def" in the demo text "abc abc def
			// def ..." gives ind 8, so characters 8 up to 11 are selected.
			textComponent.setSelectionStart(ind);
			textComponent.setSelectionEnd(ind + findString.length());
			// addItem does not look for an existing entry, so each successful search appends the
			// string to the list again.
			searchCombo.addItem(findString);
			statusbar.setText("  String \"" + findString + "\" found at caret position " + ind);
		} catch (Exception e) {
		}
	}

	/**
	 * Demo: a three-row grid holding one box bound to nothing, one box bound to a sample text pane
	 * and a status field, and the pane itself.
	 */
	public static void main(String arg[]) {
		JFrame f = new JFrame();
		f.getContentPane().setLayout(new GridLayout(3, 1, 20, 20));

		SearchComboBox m = new SearchComboBox();

		JTextPane textComponent = new JTextPane();
		textComponent.setText("abc abc def def ghi ghi ghi ghi");
		SearchComboBox m1 = new SearchComboBox(textComponent, new JTextField("hdhdh"));
		f.getContentPane().add(m);
		f.getContentPane().add(m1);
		f.getContentPane().add(textComponent);
		new ShowWindowAt(f, 260, 150);
	}
}
