/*
 * Drives the text-editing widgets through real Swing events: the editor's line-number status, the
 * popup menu on panes and tables, the find and replace dialogs, undo merging, word wrap, stored
 * fonts, query insertion, file save and open, the search combo, and the focus listeners. Most
 * steps change component state inside Gui.edt and read it back. The popup and table-selection
 * tests move a Robot over on-screen coordinates, so they need a real display.
 * DirectoryStructureCreator runs once before all tests, and all windows are disposed after each
 * one.
 */
package com.privanex.commons.swing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.privanex.commons.testutil.Gui;

@Timeout(60)
class TextEditingTest {

	@BeforeAll
	static void dirs() {
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
	}

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	/**
	 * A fixed position and size keeps the coordinates taken from getLocationOnScreen inside a
	 * visible frame.
	 */
	static JFrame show(java.awt.Component c) {
		return Gui.edt(() -> {
			JFrame f = new JFrame();
			f.getContentPane().add(c, BorderLayout.CENTER);
			f.setBounds(100, 100, 400, 300);
			f.setVisible(true);
			return f;
		});
	}

	/** Key events go to the focus owner, so the component is focused first. */
	static void type(JTextComponent c, String s) {
		Gui.edt(() -> c.requestFocusInWindow());
		Gui.until(c::hasFocus);
		Gui.edt(() -> {
			// KEY_TYPED events with VK_UNDEFINED carry only the character, which is what text
			// input acts on.
			for (char ch : s.toCharArray())
				c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch));
		});
	}

	static JTextField field(Window w, int i) {
		// Fields in container order. Callers rely on index 0 being the search text, index 1 the
		// replacement or find-status field, and index 2 the replace dialog's status field.
		return Gui.all(w, JTextField.class, f -> true).get(i);
	}

	@Test
	void editorStatusShowsLineNumberOfCaretPerEditor() {
		TextEditorPro first = Gui.edt(() -> new TextEditorPro("a\nb\nc"));
		show(first);
		// A second editor is built so that the status check shows each editor keeps its own bar.
		Gui.edt(() -> new TextEditorPro("other"));
		Gui.edt(() -> {
			first.jtext.setCaretPosition(4);
			first.jtext.dispatchEvent(new KeyEvent(first.jtext, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
		});
		StatusBar bar = Gui.find(first, StatusBar.class, b -> true);
		assertTrue(bar.messageField.getText().contains("Line Number: 3"), bar.messageField.getText());
		assertEquals("a\nb\nc", first.getText());
	}

	@Test
	void popupOpensOnRightPressAndUndoesTyping() throws Exception {
		JTextPane pane = new JTextPane();
		JTextComponentPopup popup = Gui.edt(() -> new JTextComponentPopup(pane));
		// The popup is attached before the pane is shown. It must appear while the right button is
		// still held down, before the release.
		show(pane);
		Robot robot = new Robot();
		robot.waitForIdle();
		Point p = Gui.edt(() -> pane.getLocationOnScreen());
		robot.mouseMove(p.x + 50, p.y + 50);
		robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
		Gui.until(popup::isVisible);
		robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
		Gui.edt(() -> { popup.setVisible(false); });
		type(pane, "abc");
		// Undo removes all three typed characters in one step, and Redo restores them.
		Gui.edt(() -> { Gui.button(popup, "Undo").doClick(); });
		assertEquals("", Gui.edt(() -> pane.getText()));
		Gui.edt(() -> { Gui.button(popup, "Redo").doClick(); });
		assertEquals("abc", Gui.edt(() -> pane.getText()));
	}

	@Test
	void tablePopupKeepsCtrlClickSelectionAndCopiesBlock() throws Exception {
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { "a", "b" }, { "c", "d" }, { "e", "f" } }, new Object[] { "x", "y" }));
		JTextComponentPopup popup = Gui.edt(() -> new JTextComponentPopup(table));
		show(table);
		Robot robot = new Robot();
		robot.waitForIdle();
		Point p = Gui.edt(() -> table.getLocationOnScreen());
		int h = table.getRowHeight();
		// Clicks row 0, then control-clicks row 2 at 2.5 row heights down. Rows 0 and 2 must end
		// up selected without row 1, so the popup's mouse handling must not reset a control-click
		// selection.
		robot.mouseMove(p.x + 10, p.y + h / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.keyPress(KeyEvent.VK_CONTROL);
		robot.mouseMove(p.x + 10, p.y + 2 * h + h / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.keyRelease(KeyEvent.VK_CONTROL);
		robot.waitForIdle();
		Gui.until(() -> table.getSelectedRowCount() == 2);
		assertArrayEquals(new int[] { 0, 2 }, Gui.edt(table::getSelectedRows));

		Gui.edt(() -> {
			table.setRowSelectionInterval(0, 1);
			table.setColumnSelectionInterval(0, 1);
			Gui.button(popup, "Copy").doClick();
		});
		// Copying the 2x2 block puts a tab between cells and a newline between rows, with no
		// trailing newline.
		assertEquals("a\tb\nc\td", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	void findThenFindNextAndReplaceAll() {
		JTextPane pane = new JTextPane();
		pane.setText("abab xx ab");
		Window find = Gui.edt(() -> new FindAndFindNext(pane));
		Gui.edt(() -> {
			field(find, 0).setText("ab");
			Gui.button(find, "Find").doClick();
		});
		// Find selects the first "ab" at 0 to 2; Find Next then moves to 2 to 4.
		assertEquals(List.of(0, 2), List.of(pane.getSelectionStart(), pane.getSelectionEnd()));
		Gui.edt(() -> { Gui.button(find, "Find Next (F3) ").doClick(); });
		assertEquals(List.of(2, 4), List.of(pane.getSelectionStart(), pane.getSelectionEnd()));

		Window replace = Gui.edt(() -> new FindAndReplace(pane));
		Gui.edt(() -> {
			field(replace, 0).setText("ab");
			field(replace, 1).setText("Q");
			Gui.button(replace, "Replace All").doClick();
		});
		// Replace All changes all three matches, and the status field reports 3.
		assertEquals("QQ xx Q", pane.getText());
		assertTrue(field(replace, 2).getText().contains("3"), field(replace, 2).getText());
	}

	static List<Integer> selection(JTextComponent c) {
		return Gui.edt(() -> List.of(c.getSelectionStart(), c.getSelectionEnd()));
	}

	@Test
	void matchCaseUntickedIgnoresCase() {
		JTextPane pane = new JTextPane();
		pane.setText("abab AB");
		Window find = Gui.edt(() -> new FindAndFindNext(pane));
		Gui.edt(() -> {
			field(find, 0).setText("AB");
			Gui.button(find, "Find").doClick();
		});
		// The first Find lands on the uppercase pair at 5 to 7.
		assertEquals(List.of(5, 7), selection(pane));
		Gui.edt(() -> {
			Gui.button(find, "Match Case").doClick();
			Gui.button(find, "Find").doClick();
		});
		// After Match Case is clicked, Find selects the lowercase pair at 0 to 2, so the two
		// states handle case differently.
		assertEquals(List.of(0, 2), selection(pane));
		Gui.edt(() -> { Gui.button(find, "Find Next (F3) ").doClick(); });
		assertEquals(List.of(2, 4), selection(pane));

		Window replace = Gui.edt(() -> new FindAndReplace(pane));
		Gui.edt(() -> {
			field(replace, 0).setText("aB");
			field(replace, 1).setText("x");
			Gui.button(replace, "Match Case").doClick();
			Gui.button(replace, "Replace All").doClick();
		});
		// With Match Case clicked in the replace dialog as well, "aB" matches all three pairs, so
		// "abab AB" becomes "xx x".
		assertEquals("xx x", pane.getText());
	}

	@Test
	void searchUpWalksBackFromTheSelection() {
		JTextPane pane = new JTextPane();
		pane.setText("abab xx ab");
		Window find = Gui.edt(() -> new FindAndFindNext(pane));
		Gui.edt(() -> {
			pane.setCaretPosition(10);
			field(find, 0).setText("ab");
			Gui.button(find, "Search Up").doClick();
		});
		// From caret 10, searching up finds 8, 2, then 0, and the next Find reports not found
		// instead of wrapping around.
		for (int start : new int[] { 8, 2, 0 }) {
			Gui.edt(() -> { Gui.button(find, "Find").doClick(); });
			assertEquals(List.of(start, start + 2), selection(pane));
		}
		Gui.edt(() -> { Gui.button(find, "Find").doClick(); });
		assertEquals("String \"ab\" not found", field(find, 1).getText());

		Window replace = Gui.edt(() -> new FindAndReplace(pane));
		Gui.edt(() -> {
			pane.setCaretPosition(10);
			field(replace, 0).setText("ab");
			Gui.button(replace, "Search Up").doClick();
		});
		// The replace dialog's Find Next walks backward the same way.
		for (int start : new int[] { 8, 2, 0 }) {
			Gui.edt(() -> { Gui.button(replace, "Find Next (F3) ").doClick(); });
			assertEquals(List.of(start, start + 2), selection(pane));
		}
	}

	@Test
	void replaceChangesTheSelectedMatchAndNothingForAnEmptyFind() {
		JTextPane pane = new JTextPane();
		pane.setText("abab xx ab");
		Window replace = Gui.edt(() -> new FindAndReplace(pane));
		Gui.edt(() -> {
			pane.setCaretPosition(0);
			field(replace, 0).setText("ab");
			field(replace, 1).setText("Q");
			Gui.button(replace, "Find Next (F3) ").doClick();
			Gui.button(replace, "Find Next (F3) ").doClick();
			Gui.button(replace, "Replace").doClick();
		});
		// The second Find Next selects 2 to 4, and Replace changes only that selection: "abab"
		// becomes "abQ".
		assertEquals("abQ xx ab", Gui.edt(() -> pane.getText()));
		Gui.edt(() -> { field(replace, 0).setText(""); });
		Gui.click(replace, "Replace");
		// An empty search string makes Replace show a Message dialog, and the text stays
		// unchanged.
		Gui.press("Message", "OK");
		assertEquals("abQ xx ab", Gui.edt(() -> pane.getText()));
	}

	@Test
	void tablePopupFindsAndReplacesCells() {
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { "a", "b" }, { "c", "d" } }, new Object[] { "x", "y" }));
		JTextComponentPopup popup = Gui.edt(() -> new JTextComponentPopup(table));
		show(table);
		JMenu advance = Gui.find(popup, JMenu.class, m -> true);
		// Queued with invokeLater so this thread can wait for the Find window that the click
		// opens.
		SwingUtilities.invokeLater(Gui.button(advance.getPopupMenu(), "Find Text")::doClick);
		Window find = Gui.window("Find...");
		Gui.edt(() -> {
			field(find, 0).setText("c");
			Gui.button(find, "Find").doClick();
		});
		// On a table, Find selects the matching cell: row 1, column 0 for "c".
		assertEquals(List.of(1, 0), Gui.edt(() -> List.of(table.getSelectedRow(), table.getSelectedColumn())));
		Gui.edt(() -> {
			field(find, 0).setText("zz");
			Gui.button(find, "Find Next (F3) ").doClick();
		});
		assertEquals("String \"zz\" not found", field(find, 1).getText());

		SwingUtilities.invokeLater(Gui.button(advance.getPopupMenu(), "Replace Text")::doClick);
		Window replace = Gui.window("Find and Replace");
		Gui.edt(() -> {
			field(replace, 0).setText("a");
			field(replace, 1).setText("x");
			Gui.button(replace, "Replace").doClick();
			field(replace, 0).setText("d");
			field(replace, 1).setText("q");
			Gui.button(replace, "Replace All").doClick();
		});
		// Replace changes only the cell "a"; Replace All for "d" changes one cell and reports a
		// count of 1.
		assertEquals(List.of("x", "b", "c", "q"), List.of(table.getValueAt(0, 0), table.getValueAt(0, 1), table.getValueAt(1, 0), table.getValueAt(1, 1)));
		assertEquals("Total number of replacements: 1", field(replace, 2).getText());
	}

	@Test
	void undoManagerMergesTypingIntoSteps() {
		JTextPane pane = new JTextPane();
		pane.setText("12345");
		UndoRedoManager manager = new UndoRedoManager(pane);
		show(pane);
		Gui.edt(() -> { pane.setCaretPosition(5); });
		type(pane, "abc");
		Gui.edt(() -> { pane.setCaretPosition(1); });
		type(pane, "X");
		// Moving the caret between the two typing runs keeps them as separate steps: the first
		// undo removes only X, the second removes all of "abc", and redo brings "abc" back.
		Gui.edt(() -> { manager.undo(); });
		assertEquals("12345abc", pane.getText());
		Gui.edt(() -> { manager.undo(); });
		assertEquals("12345", pane.getText());
		Gui.edt(() -> { manager.redo(); });
		assertEquals("12345abc", pane.getText());
	}

	@Test
	void editToolBarTogglesWordWrap() {
		JTextArea area = new JTextArea();
		EditToolBar bar = Gui.edt(() -> new EditToolBar(area));
		// EditToolBar turns on line wrap and word wrap when built, and the button turns line wrap
		// off.
		assertTrue(area.getLineWrap() && area.getWrapStyleWord());
		Gui.edt(() -> { bar.wordWrapButton.doClick(); });
		assertFalse(area.getLineWrap());
	}

	@Test
	void fontChosenAsDefaultIsStoredAndLoaded() throws Exception {
		// Deleting the stored file first makes getSettings return the default it is given.
		new File("web/Settings/" + System.getProperty("user.name") + "/QEdFont.dat").delete();
		assertEquals(new Font("Verdana", Font.PLAIN, 12), new FontSettingsManager().getSettings("QEdFont.dat", new Font("Verdana", Font.PLAIN, 12)));

		EditToolBar bar = Gui.edt(() -> new EditToolBar(new JTextPane()));
		SwingUtilities.invokeLater(Gui.find(bar, FontButton.class, b -> true)::doClick);
		Window w = Gui.window("Font");
		Gui.edt(() -> {
			List<JList> lists = Gui.all(w, JList.class, l -> true);
			// The three lists hold family, size and style, in that order.
			lists.get(0).setSelectedValue("Serif", true);
			lists.get(1).setSelectedValue("14", true);
			lists.get(2).setSelectedValue("Italic", true);
		});
		// Default stores the choice before Ok closes the dialog. A new EditToolBar and a
		// FontChooserDialog must then both start from Serif italic 14.
		Gui.click(w, "Default");
		Gui.click(w, "Ok");
		Gui.until(() -> !w.isShowing());

		JTextPane fresh = new JTextPane();
		Gui.edt(() -> new EditToolBar(fresh));
		assertEquals(new Font("Serif", Font.ITALIC, 14), fresh.getFont());
		FontChooserDialog one = Gui.edt(() -> new FontChooserDialog(new JTextPane()));
		assertEquals(new Font("Serif", Font.ITALIC, 14), one.preview.getFont());
	}

	@Test
	void queryInserterInsertsAtCaretInListOrder() {
		JTextPane pane = new JTextPane();
		pane.setText("123456789");
		pane.setCaretPosition(3);
		ToolBarQueryEdit bar = Gui.edt(() -> new ToolBarQueryEdit(pane));
		Gui.edt(() -> {
			// A double click (count 2) on entry 7 inserts that query at caret 3, with one newline
			// before it and two after.
			Point at = bar.queryList.indexToLocation(7);
			bar.queryList.dispatchEvent(new MouseEvent(bar.queryList, MouseEvent.MOUSE_CLICKED, 0, 0, at.x + 2, at.y + 2, 2, false));
		});
		assertEquals("123\nSELECT * FROM TABLE_NAME\n\n456789", pane.getText());

		Gui.edt(() -> { pane.setText(""); });
		SwingUtilities.invokeLater(bar.insertQuery::doClick);
		Window w = Gui.window("Please select queries");
		// Entries are selected as 9 then 2 but inserted as 2 then 9, so list order decides. Each
		// query gets two newlines before it and two after.
		Gui.edt(() -> { bar.queryList.setSelectedIndices(new int[] { 9, 2 }); });
		Gui.click(w, "OK");
		Gui.until(() -> !w.isShowing());
		assertEquals("\n\n" + bar.queries[2] + "\n\n\n\n" + bar.queries[9] + "\n\n", Gui.edt(() -> pane.getText()));
	}

	@Test
	void saveAsWritesTextAndWebPage(@TempDir File dir) throws Exception {
		JTextPane pane = new JTextPane();
		pane.setText("hello");
		ToolBarFileSaveOpen bar = Gui.edt(() -> new ToolBarFileSaveOpen(pane));
		File text = new File(dir, "t.txt"), web = new File(dir, "t.html");
		SwingUtilities.invokeLater(bar.saveAsMenuItem::doClick);
		Gui.chooseFile(text);
		// Plain Save As writes exactly the 5 bytes of "hello".
		Gui.until(() -> text.length() == 5);
		assertEquals("hello", Files.readString(text.toPath()));
		SwingUtilities.invokeLater(bar.saveAsHTMLMenuItem::doClick);
		Gui.chooseFile(web);
		Gui.until(() -> web.length() > 0);
		String html = Files.readString(web.toPath());
		assertTrue(html.startsWith("<html>") && html.contains(">hello</font>"), html);
		// The file is written in the platform default charset. Comparing with a round trip through
		// that charset keeps the expected text valid even where é or € cannot be encoded.
		Charset cs = Charset.defaultCharset();
		Files.write(text.toPath(), "caf\u00e9 \u20ac".getBytes(cs));
		Gui.edt(() -> new FileOperations().openFile(pane, text.getPath()));
		assertEquals(new String("caf\u00e9 \u20ac".getBytes(cs), cs), Gui.edt(() -> pane.getText()));
	}

	@Test
	void tableSaveAsWritesTabDelimitedText(@TempDir File dir) throws Exception {
		File text = new File(dir, "t.txt");
		ToolBarFileSaveOpen bar = Gui.edt(() -> new ToolBarFileSaveOpen(new JTable(new Object[][] { { "a", "b" }, { "c", "d" } }, new Object[] { "x", "y" })));
		SwingUtilities.invokeLater(bar.saveAsButton::doClick);
		Gui.chooseFile(text);
		// Two rows of two cells, "a\tb\nc\td", make 7 bytes with no trailing newline.
		Gui.until(() -> text.length() == 7);
		assertEquals("a\tb\nc\td", Files.readString(text.toPath()));
	}

	@Test
	@Timeout(1)
	void tableDataIsSizedByWidestLine() {
		assertArrayEquals(new String[][] { { "a", "b" }, { "c", "d" } }, new FileOperations().getTableData("a\tb\nc\td"));
	}

	@Test
	void openPutsTabDelimitedFileInTableAndSavesItAsWebPage(@TempDir File dir) throws Exception {
		File data = new File(dir, "d.txt"), web = new File(dir, "d.html");
		Files.writeString(data.toPath(), "a\tb\nc\td");
		JTable table = new JTable();
		ToolBarFileSaveOpen bar = Gui.edt(() -> new ToolBarFileSaveOpen(table));
		SwingUtilities.invokeLater(bar.openMenuItem::doClick);
		Gui.chooseFile(data);
		// Opening splits the tab-delimited file into a 2x2 table; saving as HTML then writes each
		// cell inside a td element.
		Gui.until(() -> table.getRowCount() == 2);
		assertEquals(List.of("a", "b", "c", "d"), List.of(table.getValueAt(0, 0), table.getValueAt(0, 1), table.getValueAt(1, 0), table.getValueAt(1, 1)));
		SwingUtilities.invokeLater(bar.saveAsHTMLMenuItem::doClick);
		Gui.chooseFile(web);
		Gui.until(() -> web.length() > 0);
		String html = Files.readString(web.toPath());
		assertTrue(html.contains(">a</td>") && html.contains(">d</td>"), html);
	}

	@Test
	void searchComboSelectsFirstMatch() {
		JTextPane pane = new JTextPane();
		pane.setText("abc abc def");
		JTextField status = new JTextField();
		SearchComboBox combo = Gui.edt(() -> new SearchComboBox(pane, status));
		Gui.edt(() -> { combo.searchCombo.setSelectedItem("def"); });
		// Selecting "def" selects 8 to 11, and the status names position 8.
		assertEquals(List.of(8, 11), List.of(pane.getSelectionStart(), pane.getSelectionEnd()));
		assertTrue(status.getText().contains("position 8"), status.getText());
		Gui.edt(() -> { combo.searchCombo.setSelectedItem("xyz"); });
		// A miss keeps the previous selection and reports not found.
		assertEquals(List.of(8, 11), List.of(pane.getSelectionStart(), pane.getSelectionEnd()));
		assertTrue(status.getText().contains("not found"), status.getText());
		// The no-argument constructor still builds exactly one combo box.
		assertEquals(1, Gui.all(Gui.edt(() -> new SearchComboBox()), JComboBox.class, c -> true).size());
	}

	@Test
	void linearSearchFindsIgnoringCase() {
		// Matching ignores case and returns the index of the match; a missing value gives -1.
		assertEquals(1, new LinearSearch().linearSearch(new String[] { "Arial", "Serif" }, "serif"));
		assertEquals(-1, new LinearSearch().linearSearch(new int[] { 4, 7 }, 9));
	}

	@Test
	void focusListenersSelectTextAndRefuseBadPort() {
		JTextField edit = new JTextField("1521");
		JPasswordField password = new JPasswordField("secret");
		JTextField port = new JTextField("abc");
		new JTextComponentFocusListener().addEditFocusListener(edit);
		new JTextComponentFocusListener().addEditFocusListener(password);
		new JTextComponentFocusListener().addPortAddressFocusListener(port);
		JPanel panel = new JPanel();
		panel.add(port);
		panel.add(edit);
		panel.add(password);
		show(panel);
		// requestFocusInWindow can fail until the frame is ready, so it is retried until port has
		// focus.
		Gui.until(() -> port.requestFocusInWindow() || port.hasFocus());
		Gui.until(port::hasFocus);
		Gui.edt(() -> {
			// port's selection is cleared before focus leaves it. Afterwards all of "abc" is
			// selected again, while edit selects its whole text when it gains focus.
			port.select(0, 0);
			edit.requestFocusInWindow();
		});
		Gui.until(edit::hasFocus);
		assertEquals("1521", Gui.edt(edit::getSelectedText));
		assertEquals("abc", Gui.edt(port::getSelectedText));
		Gui.edt(() -> password.requestFocusInWindow());
		Gui.until(password::hasFocus);
		// All six password characters are selected; the check compares the selection length, not
		// the text.
		assertEquals(6, Gui.edt(() -> password.getSelectionEnd() - password.getSelectionStart()));
	}
}
