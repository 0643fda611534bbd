/*
 * Drives the query shell window end to end against live databases. The helper shell() builds the
 * window on the event thread and puts an open connection and a connected flag straight into its
 * dbctb field, so the tests never go through a connect dialog. The helper submit() types the text
 * and presses the submit button. Each test then waits for the windows that the shell opens, and
 * the window helper closes them all after each test.
 */
package com.privanex.commons.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.swing.DirectoryStructureCreator;
import com.privanex.commons.swing.ToolBarQueryEdit;
import com.privanex.commons.testutil.Gui;

@Timeout(120)
class QueryExecShellTest {

	@BeforeAll
	static void dirs() {
		// The shell and the query toolbar may read from these directories, so they are created
		// once before any window is built.
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
	}

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	/**
	 * The connection stays owned by the caller's try block; the shell only borrows it, so it must
	 * not be used after that block closes.
	 */
	static QueryExecShell shell(Connection c) {
		QueryExecShell shell = Gui.edt(() -> new QueryExecShell());
		shell.dbctb.connection = c;
		shell.dbctb.connected = true;
		return shell;
	}

	static void submit(QueryExecShell shell, String text) {
		Gui.edt(() -> shell.jtext.setText(text));
		Gui.click(shell, "Submitt Query");
	}

	@Test
	void runsEachStatementWhateverCaseAndSpacing() throws Exception {
		try (Connection c = Db.downloads("shell")) {
			QueryExecShell shell = shell(c);
			// Two statements that differ in case and are split by a semicolon and a newline; each
			// should open its own result window, titled with the statement text without the
			// semicolon.
			submit(shell, "select * from DOWNLOADS;\nSELECT COUNT(*) FROM DOWNLOADS;");
			TableDisplayTest.grid(Gui.window("select * from DOWNLOADS"), 3);
			// DOWNLOADS holds three rows, so the select opens a three-row grid and the count query
			// opens a one-row grid whose only cell reads "3".
			assertEquals("3", TableDisplayTest.grid(Gui.window("SELECT COUNT(*) FROM DOWNLOADS"), 1).getValueAt(0, 0));
			// No error dialog may be showing; this proves that neither statement failed on its
			// case or spacing.
			assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> w.isShowing() && "Unable to execute statement.".equals(Gui.title(w))));
		}
	}

	@Test
	void describeShowsTheNamedTable() throws Exception {
		// This test needs a MariaDB server on the local default port with a test database and
		// user.
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/test", "test", "test");
				Statement s = c.createStatement()) {
			s.execute("CREATE TABLE IF NOT EXISTS SHELL_DESCRIBE(ID INT PRIMARY KEY, SW_NAME VARCHAR(40))");
			QueryExecShell shell = shell(c);
			submit(shell, "describe SHELL_DESCRIBE");
			// The describe command opens a window titled with the bare table name, and that window
			// must contain a TableDescribe panel.
			Window w = Gui.window("SHELL_DESCRIBE");
			Gui.find(w, TableDescribe.class, d -> true);
			// The drop runs only if the describe window appeared; a failure above leaves the table
			// behind, and CREATE TABLE IF NOT EXISTS lets the next run reuse it.
			s.execute("DROP TABLE SHELL_DESCRIBE");
		}
	}

	@Test
	void insertQueryPutsTheTemplateAtTheCaret() {
		QueryExecShell shell = Gui.edt(() -> new QueryExecShell());
		ToolBarQueryEdit bar = Gui.find(shell, ToolBarQueryEdit.class, b -> true);
		Gui.edt(() -> {
			shell.jtext.setText("AXB");
			shell.jtext.select(1, 2);
		});
		// The click goes through invokeLater so that the test thread is not held up by the
		// selection dialog the click opens, and can go on to wait for that dialog.
		SwingUtilities.invokeLater(bar.insertQuery::doClick);
		Window w = Gui.window("Please select queries");
		Gui.edt(() -> Gui.find(w, JList.class, l -> true).setSelectedIndex(0));
		Gui.click(w, "OK");
		// The template replaces the selected "X" and is wrapped in two blank lines on each side,
		// so the expected text is "A", then the wrapped template, then "B".
		String inserted = "\n\n" + bar.queries[0] + "\n\n";
		Gui.window(x -> shell.jtext.getText().equals("A" + inserted + "B"));
		// The caret must sit just after the inserted text: one character for "A" plus the length
		// of the wrapped template.
		assertEquals(1 + inserted.length(), (int) Gui.edt(() -> shell.jtext.getCaretPosition()));
	}
}
