/*
 * Checks that the text-to-HTML converter turns a text pane and a table into HTML, padding colour
 * components to two hex digits, escaping markup characters and filling empty table cells.
 */
package com.privanex.commons.text;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.privanex.commons.testutil.Gui;

class TextToHTMLTest {

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	@Test
	void coloursArePaddedAndTextEscaped() {
		JTextPane pane = new JTextPane();
		// Green 8 must come out as the two digits 08, giving #FF0800.
		pane.setForeground(new Color(255, 8, 0));
		pane.setText("a<b");
		String html = Gui.edt(() -> new TextToHTML().textToHTML(pane, "").toString());
		assertTrue(html.contains("color=\"#FF0800\"") && html.contains(">a&lt;b</font>"), html);
		// The null first cell is expected to become &nbsp, written without a semicolon, and each
		// cell to carry height 30 and width 50.
		JTable table = new JTable(new Object[][] { { null, "x" } }, new Object[] { "a", "b" });
		html = Gui.edt(() -> new TextToHTML().textToHTML(table, "").toString());
		assertTrue(html.contains("&nbsp</td><td height=\"30\" width=\"50\">x</td>"), html);
	}
}
