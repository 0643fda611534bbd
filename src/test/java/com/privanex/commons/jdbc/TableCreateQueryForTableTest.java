/*
 * Checks the generated CREATE TABLE text for single tables and the CREATE script for a whole
 * database, using H2 in MySQL mode. The table test replays the generated text in a new database
 * and reads its metadata back, which proves the text actually runs and keeps the column scale, the
 * foreign key and the composite primary key. The script test runs in the background while other
 * windows are closed, then checks that each CREATE TABLE ends with a semicolon.
 */
package com.privanex.commons.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.testutil.Gui;

/** J11, J12: CREATE TABLE text of a table and CREATE script of the database (H2, MySQL mode). */
@Timeout(120)
class TableCreateQueryForTableTest {

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	@Test
	void tableTextRebuildsTheTableWithScaleForeignKeyAndOnePrimaryKey() throws Exception {
		Connection c = TableExportTest.data("MySQL");
		try (Statement s = c.createStatement()) {
			// A two-column primary key, used to check that the text declares PRIMARY KEY once for
			// both columns instead of once per column.
			s.execute("CREATE TABLE PAIR(A INT, B INT, C VARCHAR(5), CONSTRAINT PAIR_PK PRIMARY KEY(A, B))");
		}
		TableCreateQueryForTable q = new TableCreateQueryForTable();
		String emp = q.getTableCreateQueryForTable(c, "EMP", true);
		String pair = q.getTableCreateQueryForTable(c, "PAIR", false);
		assertTrue(emp.contains("\nSAL DECIMAL(8,2),"), emp);
		assertTrue(emp.contains("FOREIGN KEY( DEPT_ID ) REFERENCES DEPT (ID)"), emp);
		// With limit -1, split keeps trailing parts, so one occurrence yields two parts: for
		// example, "x PRIMARY KEY(A, B)" splits into two, and 2 - 1 = 1.
		assertEquals(1, pair.split("PRIMARY KEY", -1).length - 1, pair);

		// nanoTime gives each run its own database name, so tables left over from an earlier run
		// cannot clash.
		try (Connection fresh = DriverManager.getConnection("jdbc:h2:mem:ddl" + System.nanoTime() + ";MODE=MySQL");
				Statement s = fresh.createStatement()) {
			// DEPT is created before EMP because EMP's foreign key refers to DEPT.ID.
			s.execute(q.getTableCreateQueryForTable(c, "DEPT", false));
			s.execute(emp);
			s.execute(pair);
			try (ResultSet rs = fresh.getMetaData().getColumns(null, null, "EMP", "SAL")) {
				assertTrue(rs.next());
				// DECIMAL(8,2) comes back as a column size of 8 and a decimal digits value of 2.
				assertEquals(8, rs.getInt("COLUMN_SIZE"));
				assertEquals(2, rs.getInt("DECIMAL_DIGITS"));
			}
			try (ResultSet rs = fresh.getMetaData().getImportedKeys(null, null, "EMP")) {
				assertTrue(rs.next());
				assertEquals("DEPT.ID<-DEPT_ID", rs.getString("PKTABLE_NAME") + "." + rs.getString("PKCOLUMN_NAME") + "<-" + rs.getString("FKCOLUMN_NAME"));
			}
			try (ResultSet rs = fresh.getMetaData().getPrimaryKeys(null, null, "PAIR")) {
				int n = 0;
				while (rs.next()) {
					n++;
				}
				// One row per key column, so A and B give two.
				assertEquals(2, n);
			}
		}
	}

	@Test
	void databaseScriptEndsEveryStatement() throws Exception {
		Connection c = TableExportTest.data("MySQL");
		AtomicReference<String> script = new AtomicReference<String>();
		Gui.background(() -> {
			script.set(new DatabaseCreateQueryForDatabase().getDatabaseCreateQuery(c, null, true));
			return null;
		});
		// Closes any other window that pops up until the background job has stored its script.
		TableExportTest.closeOthersUntil(null, () -> script.get() != null);
		String text = script.get();
		assertTrue(text.contains("\nCREATE DATABASE MYDATABASE;\n"), text);
		for (String t : new String[] { "DEPT", "EMP" }) {
			// DOTALL lets the lazy group span several lines up to the first newline followed by
			// ")", and group 2 is the character that comes right after that parenthesis, which
			// must be ";".
			Matcher m = Pattern.compile("CREATE TABLE " + t + "\\((.*?)\n\\)(.)", Pattern.DOTALL).matcher(text);
			assertTrue(m.find(), text);
			assertEquals(";", m.group(2));
		}
	}
}
