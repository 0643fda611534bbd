/*
 * Hands out one shared JDBC connection through a singleton, opening it with DBConnectionManager
 * only when the stored connection is missing or closed. The connection lives in a static field, so
 * setConnection replaces it for every caller of getConnection.
 */
package com.privanex.commons.jdbc.connection;

import java.sql.Connection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DBConnection {

	private static final DBConnection instance=new DBConnection();

	public static DBConnection getInstance() {
		return instance;
	}

	static Logger logger = LogManager.getLogger(DBConnection.class);
	private static Connection connection = null;
	DBConnectionManager dcm = new DBConnectionManager();

	public Connection getConnection() {
		try {
			// If opening fails the error is only printed and logged, and the previous value is
			// returned.
			if (connection == null || connection.isClosed()) {
				try {
					logger.debug(".getConnection connection=null or is closed");
					connection=dcm.openDBConnection();
				} catch (Exception e) {
					e.printStackTrace();
					logger.debug(".getConnection connection=null exception");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.debug(".getConnection connection=null exception 2");
		}

		return connection;
	}

	public static void setConnection(Connection aConnection) {
		connection=aConnection;
	}

}
