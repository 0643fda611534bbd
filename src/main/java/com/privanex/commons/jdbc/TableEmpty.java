/*
 * Empties a table over a given connection by running TRUNCATE TABLE and then DELETE FROM on one
 * statement, with optional Swing dialogs for the result.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class TableEmpty {

	public TableEmpty(Connection connection, String tableName) {
		// Builds a separate instance that shows messages.
		new TableEmpty(connection, tableName, true);
	}

	public TableEmpty(Connection connection, String tableName, boolean showMessages) {
		try {
			// perform query
			Statement stmt = connection.createStatement();
			// The table name is joined into the SQL unchanged, so it must already be a valid
			// identifier.
			String sql = "TRUNCATE TABLE " + tableName;
			stmt.executeUpdate(sql);
			sql = "DELETE FROM " + tableName;
			stmt.executeUpdate(sql);
			// This is reached only if both updates succeed; a failure in either one skips the
			// rest.
			if (showMessages) {
				JOptionPane.showMessageDialog(null, "Table truncated and deleted all records successfully.", "Table Emptied!", JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (SQLException e) {
			if (showMessages) {
				new ErrorReport(e, "Exception while trucating and deleting records from table");
			} else {
				// Without messages the failure goes to the caller, which reports it.
				throw new RuntimeException(e);
			}
		}
	}

}
