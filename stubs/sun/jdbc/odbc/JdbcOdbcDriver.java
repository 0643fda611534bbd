/*
 * Stand-in for the JDBC-ODBC bridge driver sun.jdbc.odbc.JdbcOdbcDriver (removed from the JDK in
 * Java 8). Test source only, kept out of the library jar.
 *
 * Accepts only jdbc:odbc:NAME URLs. The data source NAME is looked up in the system property
 * odbc.NAME, which holds the JDBC URL of the real database (for example an H2 in-memory URL);
 * the connection is opened there with the given user and password. An unset NAME gives an
 * SQLException, as the bridge does for an unknown data source.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

	private static final String PREFIX = "jdbc:odbc:";

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String name = url.substring(PREFIX.length());
		String target = System.getProperty("odbc." + name);
		if (target == null) {
			throw new SQLException("Data source name not found: " + name + " (set -Dodbc." + name + "=<JDBC URL>)", "IM002");
		}
		return DriverManager.getConnection(target, info == null ? new Properties() : info);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX) && url.length() > PREFIX.length();
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
