/*
 * Checks that MakeColumnDBCommunicatable turns a value into a SQL literal chosen by the column's
 * type in a live H2 table, and that each literal works when spliced into a real statement.
 */
package com.privanex.commons.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(60)
class MakeColumnDBCommunicatableTest {

	/**
	 * Each test passes its own in-memory database name, so the tables never collide.
	 */
	static Connection downloads(String url) throws Exception {
		Connection conn = DriverManager.getConnection(url);
		try (Statement s = conn.createStatement()) {
			s.execute("CREATE TABLE DOWNLOADS(ID INT PRIMARY KEY, SW_NAME VARCHAR(40), PRICE DECIMAL(8,2), RELEASED DATE)");
			s.execute("INSERT INTO DOWNLOADS VALUES (1, 'alpha', 1.50, DATE '2020-05-06'), (2, 'gamma', 2.50, DATE '2020-06-01')");
		}
		return conn;
	}

	// Gap 7: H2 names the text type CHARACTER VARYING; it is still quoted, numbers are not.
	@Test
	void charactersQuotedNumbersAsIs() throws Exception {
		try (Connection conn = downloads("jdbc:h2:mem:mcdc")) {
			MakeColumnDBCommunicatable m = new MakeColumnDBCommunicatable(conn, "DOWNLOADS");
			// Text is quoted with inner quotes doubled, numbers pass through unchanged, and null
			// becomes the keyword NULL.
			assertEquals("'O''Neil'", m.makeColumnDBCommunicatable("SW_NAME", "O'Neil"));
			assertEquals("1", m.makeColumnDBCommunicatable("ID", "1"));
			assertEquals("NULL", m.makeColumnDBCommunicatable("SW_NAME", null));
			// The form that takes the connection on each call yields a literal that the UPDATE
			// accepts for exactly one row.
			String name = new MakeColumnDBCommunicatable().makeColumnDBCommunicatable(conn, "DOWNLOADS", "SW_NAME", "alpha");
			try (Statement s = conn.createStatement()) {
				assertEquals(1, s.executeUpdate("UPDATE DOWNLOADS SET SW_NAME = " + name + " WHERE ID = 2"));
			}
		}
	}

	// Gap 8: a date goes to to_date as a quoted string with the JDBC date mask, and finds its row.
	@Test
	void dateGoesToToDate() throws Exception {
		// Oracle mode lets H2 evaluate the to_date call inside the literal.
		try (Connection conn = downloads("jdbc:h2:mem:mcdo;MODE=Oracle")) {
			String date = new MakeColumnDBCommunicatable().makeColumnDBCommunicatable(conn, "DOWNLOADS", "RELEASED", "2020-05-06");
			assertEquals("to_date('2020-05-06', 'YYYY-MM-DD')", date);
			assertEquals("NULL", new MakeColumnDBCommunicatable().makeColumnDBCommunicatable(conn, "DOWNLOADS", "RELEASED", null));
			try (Statement s = conn.createStatement();
					ResultSet rs = s.executeQuery("SELECT ID FROM DOWNLOADS WHERE RELEASED = " + date)) {
				assertTrue(rs.next());
				assertEquals(1, rs.getInt(1));
				// Only the row with that date matches.
				assertFalse(rs.next());
			}
		}
	}
}
