/*
 * Seeds a source table in H2 or MariaDB and a PostgreSQL destination table, then signs both
 * toolbars of a fresh DBCopy window in through their login dialogs. It presses Copy and, once the
 * progress window reports the end, reads both sides back. Expected rows come from
 * TableExportTest.rows on the source, so both sides are compared in the same text form. The first
 * test also switches the destination's auto-commit, so Commit and Rollback decide which copied
 * rows remain.
 */
package com.privanex.commons.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.swing.DirectoryStructureCreator;
import com.privanex.commons.testutil.Gui;

/** J4: copy one table's rows between two connected toolbars (H2 or MariaDB source, PostgreSQL destination). */
@Timeout(120)
class DBCopyTest {

	/**
	 * stringtype=unspecified makes the PostgreSQL driver send string parameters without a type, so
	 * the server casts them to the column type, such as DATE or TIMESTAMP.
	 */
	static final String PG = "jdbc:postgresql://127.0.0.1:5432/test?stringtype=unspecified";

	@BeforeAll
	static void dirs() {
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
	}

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	/**
	 * Opens a short-lived connection as test/test, runs each statement in order, and closes the
	 * statement and connection.
	 */
	static void sql(String url, String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "test", "test"); Statement s = c.createStatement()) {
			for (String q : statements) {
				s.execute(q);
			}
		}
	}

	/** Connects the toolbar through its login box and picks the table. */
	static void connect(DBConnectToolBar tb, String url, String user, String table) {
		AbstractButton b = Gui.find(tb, AbstractButton.class, x -> "Connect to a database".equals(x.getToolTipText()));
		// The click is queued on the event thread because it opens a modal dialog; the test thread
		// goes on to find that dialog.
		SwingUtilities.invokeLater(b::doClick);
		Window w = Gui.window("Connect to..");
		Gui.pause(400);
		Gui.edt(() -> {
			Gui.find(w, JComboBox.class, x -> true).setSelectedItem(url);
			Gui.find(w, JTextField.class, x -> "user name to login to the database".equals(x.getToolTipText())).setText(user);
			// The password gets the same text as the user: "test" for the server databases and
			// empty for H2.
			Gui.find(w, JPasswordField.class, x -> true).setText(user);
		});
		Gui.click(w, "Connect");
		// Polls up to 100 times at 100 ms, about 10 seconds, until the dialog has closed and a
		// connection exists. On timeout it just continues, and a later step fails.
		for (int i = 0; i < 100 && (w.isShowing() || tb.getConnection() == null); i++) {
			Gui.pause(100);
		}
		// Selecting the name in the combo inside tableNameCombo makes that table the one copied.
		Gui.edt(() -> Gui.find(tb.tableNameCombo, JComboBox.class, x -> true).setSelectedItem(table));
	}

	/** Presses Copy, answers the "Truncate Table" question if given, waits for the end and closes the progress window. */
	static void copy(DBCopy f, String answer) {
		Gui.click(f, "Copy");
		if (answer != null) {
			// Callers pass null for empty destination tables, where the tests expect no question.
			Gui.press("Truncate Table", answer);
		}
		Window p = Gui.window("Copy process in progress . . .");
		AbstractButton close = Gui.button(p, "Close");
		// Polls up to 300 times at 100 ms, about 30 seconds, until Close is enabled, which marks
		// the end of the copy.
		for (int i = 0; i < 300 && !close.isEnabled(); i++) {
			Gui.pause(100);
		}
		Gui.click(p, "Close");
	}

	@Test
	void copyEmptiesOrKeepsTheDestinationThenCommitsOrRollsBack() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection, so the
		// toolbar's own connection sees the same table.
		String h2 = "jdbc:h2:mem:dbcopy;DB_CLOSE_DELAY=-1";
		Connection src = DriverManager.getConnection(h2);
		try (Statement s = src.createStatement()) {
			s.execute("CREATE TABLE SRC(ID INT, NAME VARCHAR(30), HIRED DATE)");
			s.execute("INSERT INTO SRC VALUES(1, 'ANN', DATE '2020-01-15'), (2, 'BOB', DATE '2021-02-16'), (3, 'CY', DATE '2022-03-17')");
		}
		sql(PG, "DROP TABLE IF EXISTS i6_copy", "CREATE TABLE i6_copy(ID INT, NAME VARCHAR(30), HIRED DATE)",
				"INSERT INTO i6_copy VALUES(9, 'OLD', DATE '1999-09-09')");
		DBCopy f = Gui.edt(() -> new DBCopy());
		connect(f.dbctbs, h2, "", "SRC");
		connect(f.dbctbd, PG, "test", "i6_copy");
		// The Auto Commit toggle is clicked before copying, so the copied rows wait for the Commit
		// or Rollback pressed later.
		Gui.edt(() -> Gui.button(f.dbctbd, "Auto Commit").doClick());
		String source = TableExportTest.rows(src, "SELECT * FROM SRC ORDER BY ID");
		String query = "SELECT * FROM i6_copy ORDER BY ID";

		// "Yes" removes the old row, so after Commit the destination equals the source. A fresh
		// connection checks this and sees only committed data.
		copy(f, "Yes");
		Gui.click(f, "Commit");
		Gui.press("Message", "OK");
		try (Connection d = DriverManager.getConnection(PG, "test", "test")) {
			assertEquals(source, TableExportTest.rows(d, query));
		}

		// "No" keeps the existing rows, so each source row appears twice. This is read through the
		// toolbar's own connection, because the second copy is not committed.
		copy(f, "No");
		assertEquals(TableExportTest.rows(src, "SELECT * FROM SRC UNION ALL SELECT * FROM SRC ORDER BY ID"),
				TableExportTest.rows(f.dbctbd.getConnection(), query));
		// Rollback discards the second copy and leaves only the three committed rows.
		Gui.click(f, "Rollback");
		Gui.press("Message", "OK");
		assertEquals(source, TableExportTest.rows(f.dbctbd.getConnection(), query));
	}

	@Test
	void mariaDbDateTimeArrivesUnchanged() throws Exception {
		String maria = "jdbc:mariadb://127.0.0.1:3306/test";
		sql(maria, "DROP TABLE IF EXISTS i6_src_dt", "CREATE TABLE i6_src_dt(ID INT, AT DATETIME)",
				"INSERT INTO i6_src_dt VALUES(1, '2020-05-06 12:30:00')");
		// A MariaDB DATETIME goes into a PostgreSQL TIMESTAMP, and AT::text lets the server render
		// the stored value, so no client time zone is involved.
		sql(PG, "DROP TABLE IF EXISTS i6_dst_dt", "CREATE TABLE i6_dst_dt(ID INT, AT TIMESTAMP)");
		DBCopy f = Gui.edt(() -> new DBCopy());
		connect(f.dbctbs, maria, "test", "i6_src_dt");
		connect(f.dbctbd, PG, "test", "i6_dst_dt");
		copy(f, null);
		try (Connection d = DriverManager.getConnection(PG, "test", "test")) {
			// Rows come back as columns joined with "|", each row ending in a newline.
			assertEquals("1|2020-05-06 12:30:00\n", TableExportTest.rows(d, "SELECT ID, AT::text FROM i6_dst_dt"));
		}
	}

	@Test
	void nullsArriveAsNull() throws Exception {
		String h2 = "jdbc:h2:mem:dbcopynull;DB_CLOSE_DELAY=-1";
		try (Connection src = DriverManager.getConnection(h2); Statement s = src.createStatement()) {
			s.execute("CREATE TABLE SRC_NULL(ID INT, N INT, T VARCHAR(9), D DATE)");
			// One row with NULL in an INT, a VARCHAR and a DATE column covers null handling for
			// each kind of type.
			s.execute("INSERT INTO SRC_NULL VALUES(1, NULL, NULL, NULL)");
		}
		sql(PG, "DROP TABLE IF EXISTS i17_null", "CREATE TABLE i17_null(ID INT, N INT, T VARCHAR(9), D DATE)");
		DBCopy f = Gui.edt(() -> new DBCopy());
		connect(f.dbctbs, h2, "", "SRC_NULL");
		connect(f.dbctbd, PG, "test", "i17_null");
		copy(f, null);
		try (Connection d = DriverManager.getConnection(PG, "test", "test")) {
			// The count is 1 only if the row arrived with all three columns still NULL rather than
			// as zero, empty text or some date.
			assertEquals("1\n", TableExportTest.rows(d, "SELECT COUNT(*) FROM i17_null WHERE ID = 1 AND N IS NULL AND T IS NULL AND D IS NULL"));
		}
	}
}
