package com.privanex.commons.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** The H2 table DOWNLOADS(ID, SW_NAME, PRICE) with three rows, in a named in-memory database. */
final class Db {

	private Db() {
	}

	static String url(String name) {
		return "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1";
	}

	static Connection downloads(String name) throws SQLException {
		Connection c = DriverManager.getConnection(url(name), "sa", "");
		try (Statement s = c.createStatement()) {
			s.execute("DROP TABLE IF EXISTS DOWNLOADS");
			s.execute("CREATE TABLE DOWNLOADS(ID INT PRIMARY KEY, SW_NAME VARCHAR(40), PRICE DECIMAL(8,2))");
			s.execute("INSERT INTO DOWNLOADS VALUES (1, 'alpha', 1.50), (2, 'beta', 2.50), (3, 'gamma', 3.50)");
		}
		return c;
	}

	static String names(Connection c) {
		StringBuilder sb = new StringBuilder();
		try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT SW_NAME FROM DOWNLOADS ORDER BY ID")) {
			while (rs.next()) {
				sb.append(sb.length() == 0 ? "" : ",").append(rs.getString(1));
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
