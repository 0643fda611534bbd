/*
 * Opens a JDBC connection from the driver, url, username and password in the properties/database
 * resource bundle and caches it in a static field shared by all instances. openDBConnection loads
 * the driver class on every call. It then reuses the cached connection while that connection is
 * open, and only otherwise asks DriverManager for a new one. closeDBConnection closes the cached
 * connection and clears it.
 */
package com.privanex.commons.jdbc.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DBConnectionManager {

	static Logger logger = LogManager.getLogger(DBConnectionManager.class);

	public DBConnectionManager() {
		logger.debug("DBConnectionManager");
	}

	private static Connection connection = null;

	public Connection openDBConnection() throws IllegalAccessException,
			InstantiationException, ClassNotFoundException, SQLException {
		logger.debug("openDBConnection");

		String dbPropsLoc = "properties/database";
		// getBundle and getString throw the unchecked MissingResourceException when the bundle or
		// a key is absent, so that error passes through without being declared.
		ResourceBundle dbProps = ResourceBundle.getBundle(dbPropsLoc);

		String driver = dbProps.getString("driver");
		String url = dbProps.getString("url");
		String username = dbProps.getString("username");
		String password = dbProps.getString("password");

		logger.debug("openDBConnection ininting driver ....");
		Class.forName(driver).newInstance();
		logger.debug("openDBConnection Establishing connection....");
		if (connection != null && connection.isClosed()==false) {
			logger
					.debug("openDBConnection connection already exists. So returning that... ");
		} else {
			connection = DriverManager.getConnection(url, username, password);
			if (connection == null)
				logger.debug("openDBConnection connection=null");
			if (connection.isClosed())
				logger.debug("openDBConnection connection=closed");			
			logger.debug("openDBConnection connected ....");
		}
		return connection;
	}

	/**
	 * The cache is cleared only when the connection was still open; errors while closing are
	 * printed, not rethrown.
	 */
	protected void closeDBConnection() {
		logger.debug("openDBConnection closeDBConnection");
		try {
			if (!connection.isClosed()) {
				connection.close();
				connection=null;
			}
		} catch (Exception cle) {
			logger
					.debug("openDBConnection closeDBConnection Exception while closing connection.");
			cle.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		DBConnectionManager man=new DBConnectionManager();
		try {
			man.openDBConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
