/*
 * Recreates the database jt_i5 on MariaDB and connects to it with the session sql_mode set to
 * ORACLE. It then drives the dialogs that create and drop a database, copy one under a name with a
 * space, describe a table, and create a procedure. Each dialog runs on a background task, the test
 * types into its input box with DdlDialogsTest.type and answers message boxes by title with
 * Gui.press, then joins the task. Results are checked through the metadata or information_schema
 * of the shared connection c, which drops jt_i5 and closes at the end.
 */
package com.privanex.commons.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.swing.DirectoryStructureCreator;
import com.privanex.commons.swing.ShowInModalDialog;
import com.privanex.commons.testutil.Gui;

/** The jobs whose SQL no H2 mode takes, on the local MariaDB, in a database of their own. */
@Timeout(120)
class MariaDbDialogsTest {

	private static final String URL = "jdbc:mariadb://127.0.0.1:3306/";
	/**
	 * nullDatabaseMeansCurrent makes metadata lookups with a null catalog refer to the
	 * connection's current database.
	 */
	private static final String OPTIONS = "?user=test&password=test&nullDatabaseMeansCurrent=true";
	private static Connection c;

	@BeforeAll
	static void open() throws Exception {
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
		// A separate connection to the test database drops and recreates jt_i5, so every run
		// starts from an empty database.
		try (Connection admin = DriverManager.getConnection(URL + "test" + OPTIONS)) {
			admin.createStatement().execute("DROP DATABASE IF EXISTS jt_i5");
			admin.createStatement().execute("CREATE DATABASE jt_i5");
		}
		// sql_mode=ORACLE lets MariaDB accept the Oracle-style procedure syntax used in
		// createProcedureFromEditedTemplate.
		c = DriverManager.getConnection(URL + "jt_i5" + OPTIONS + "&sessionVariables=sql_mode=ORACLE");
		c.createStatement().execute("CREATE TABLE EMP(ID INT PRIMARY KEY, NAME VARCHAR(30), SAL DECIMAL(8,2))");
		// Removes any jt_new database left from an earlier run.
		c.createStatement().execute("DROP DATABASE IF EXISTS jt_new");
	}

	@AfterAll
	static void drop() throws Exception {
		c.createStatement().execute("DROP DATABASE jt_i5");
		c.close();
	}

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	/**
	 * Lists database names from getCatalogs, read afresh on each call so creates and drops made by
	 * the dialogs show up.
	 */
	private static List<String> catalogs() throws Exception {
		List<String> names = new ArrayList<String>();
		ResultSet rs = c.getMetaData().getCatalogs();
		while (rs.next()) {
			names.add(rs.getString(1));
		}
		return names;
	}

	@Test
	void createAndDropDatabase() throws Exception {
		Gui.Background<DBCreate> create = Gui.background(() -> new DBCreate(c));
		// The name contains a space, and the created database must carry it exactly.
		DdlDialogsTest.type("New Database Name", "jt new");
		// After creating, the dialog shows a message box titled "Database Deleted!", which must be
		// answered before the task ends.
		Gui.press("Database Deleted!", "OK");
		create.get();
		assertTrue(catalogs().contains("jt new"));
		Gui.Background<DBDelete> delete = Gui.background(() -> new DBDelete(c));
		DdlDialogsTest.type("Database Name", "jt new");
		// Deleting first asks for confirmation, then shows the same "Database Deleted!" box.
		Gui.press("Confirm!", "Yes");
		Gui.press("Database Deleted!", "OK");
		delete.get();
		assertFalse(catalogs().contains("jt new"));
	}

	@Test
	void databaseCopyCreatesANameWithASpace() throws Exception {
		// Backticks quote the name with a space. Dropping first keeps a leftover database from
		// blocking creation.
		c.createStatement().execute("DROP DATABASE IF EXISTS `jt copy`");
		Gui.Background<DatabaseCopy> create = Gui.background(() -> new DatabaseCopy(c));
		DdlDialogsTest.type("New Database Name", "jt copy");
		// The copy dialog finishes with a box titled "Table Deleted!".
		Gui.press("Table Deleted!", "OK");
		create.get();
		assertTrue(catalogs().contains("jt copy"));
		c.createStatement().execute("DROP DATABASE `jt copy`");
	}

	@Test
	void describeTabListsDescribeRows() throws Exception {
		// The describe panel is shown in a modal dialog titled EMP, 500 by 400, so it runs on a
		// background task.
		Gui.Background<ShowInModalDialog> task = Gui.background(() -> new ShowInModalDialog(new TableDescribe(c, "EMP"), "EMP", 500, 400));
		Window w = Gui.window("EMP");
		JTabbedPane tabs = Gui.edt(() -> Gui.find(w, JTabbedPane.class, t -> true));
		// The first tab holds the describe table, with one row per column in declaration order: ID
		// first and SAL third.
		TableModel m = Gui.edt(() -> Gui.find((java.awt.Container) tabs.getComponentAt(0), JTable.class, t -> true).getModel());
		assertEquals(3, m.getRowCount());
		assertEquals("ID", m.getValueAt(0, 0).toString());
		assertEquals("SAL", m.getValueAt(2, 0).toString());
		// Disposing the windows closes the modal dialog so the background task can return.
		Gui.disposeAll();
		task.get();
	}

	@Test
	void createProcedureFromEditedTemplate() throws Exception {
		Gui.Background<ProcedureCreate> task = Gui.background(() -> new ProcedureCreate(c));
		Window w = Gui.window("Edit and finalize the query.");
		// The template is replaced by a complete Oracle-style procedure with one IN parameter and
		// an empty body.
		Gui.edt(() -> Gui.find(w, com.privanex.commons.swing.TextEditorPro.class, e -> true)
				.setText("CREATE OR REPLACE PROCEDURE P1(V1 IN INT) AS BEGIN NULL; END;"));
		Gui.press("Edit and finalize the query.", "OK");
		Gui.press("Procedure Created!", "OK");
		task.get();
		// The procedure must now exist exactly once in information_schema under the jt_i5 schema.
		ResultSet rs = c.createStatement().executeQuery(
				"SELECT COUNT(*) FROM information_schema.ROUTINES WHERE ROUTINE_SCHEMA = 'jt_i5' AND ROUTINE_NAME = 'P1'");
		rs.next();
		assertEquals(1, rs.getInt(1));
	}
}
