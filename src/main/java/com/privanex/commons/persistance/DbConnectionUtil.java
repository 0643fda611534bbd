package com.privanex.commons.persistance;

import com.privanex.commons.jdbc.connection.DBConnection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Gives the persistence classes their connection: the shared one of DBConnection, or one opened
 * for a given URL.
 */
public class DbConnectionUtil {

	private static final DbConnectionUtil instance = new DbConnectionUtil();

	public static DbConnectionUtil getInstance() {
		return instance;
	}

	public Connection getConnection() throws SQLException, IllegalAccessException, InstantiationException, ClassNotFoundException {
		return DBConnection.getInstance().getConnection();
	}

	public Connection getConnection(String uri, String user, String password, String driver) throws SQLException, ClassNotFoundException {
		// The driver class is loaded first so it can register with DriverManager, as older JDBC
		// drivers require.
		Class.forName(driver);
		return DriverManager.getConnection(uri, user, password);
	}
}
