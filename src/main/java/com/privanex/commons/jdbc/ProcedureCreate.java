/*
 * Lets the user write and create a stored procedure. The one-argument constructor shows an
 * editable procedure template and, on OK, passes the edited text to the three-argument
 * constructor. That constructor checks the connection and the text, runs the text with
 * executeUpdate and reports the outcome in a message dialog.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ProcedureCreate extends JPanel {
	Connection connection;
	String tableName;

	public ProcedureCreate(Connection connection) {
		try {
			System.out.println("*************************************************");
			this.connection = connection;
			// Template with upper-case placeholder names for the user to replace; it ends with a
			// slash line, and whatever text remains after editing is sent as a single statement.
			String procedureSyntax =
	"CREATE OR REPLACE PROCEDURE PROCEDURE_NAME(\n\tVARIABLE1 IN DATA_TYPE, VARIABLE2 IN DATA_TYPE , ..... )\nAS\n\tCURSOR_ID NUMBER;\nBEGIN\n\t-- Procedure Body\n\tDBMS_OUTPUT.PUT_LINE('PROCEDURE RESULT: ');\nEND;\n/";
			
		        TextEditorPro ted = new TextEditorPro(procedureSyntax);
		        
		     int   confirm = JOptionPane.showConfirmDialog(
						this,
						ted,
						"Edit and finalize the query.",
						JOptionPane.OK_CANCEL_OPTION);
			
			// The edited text is created through the three-argument constructor.
			if (confirm == JOptionPane.OK_OPTION)
			{
				new ProcedureCreate(connection, ted.getText() ,true);
			}
			
			
		} catch (Exception e) {
			new ErrorReport(e, "Exception while initializing components.");
		}
	}

	/**
	 * Constructor including user feedback
	 * 
	 * @param connection
	 * @param prcedureCreateQuery
	 * @param giveMessages
	 */
	public ProcedureCreate(
			Connection connection,
			String prcedureCreateQuery,
			boolean giveMessages) {
		try {
			// Checked before the query text, so a missing connection is reported first; both
			// checks return without executing, and messages appear only when giveMessages is set.
			if (connection == null) {
				if (giveMessages) {
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(
						null,
							"Please establish a connection to perform this operation",
							"No Connection!",
							JOptionPane.ERROR_MESSAGE);
				}

				return;
			}
			
			if ((prcedureCreateQuery == null) || (prcedureCreateQuery.equals(""))) {
				if (giveMessages) {
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(
							this,
							"Invalid query for record(s) deletion.",
							"Invalid Query!",
							JOptionPane.ERROR_MESSAGE);
				}
			
				return;
			}
		} 
		catch (Exception e) 
		{
			new ErrorReport(e);
		}
		try 
		{
			Statement statement = connection.createStatement();
			// A DDL statement usually makes executeUpdate return 0, so any value except
			// EXECUTE_FAILED shows success.
			int result = statement.executeUpdate(prcedureCreateQuery);
			if (result == Statement.EXECUTE_FAILED) 
			{
				JOptionPane.showMessageDialog(
						null,
						"Unable to Create Procedure." ,
						"Procedure Creation Failed!",
						JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				JOptionPane.showMessageDialog(
						null,
						"Procedure created successfully.",
						"Procedure Created!",
						JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception e) {
			// Driver errors, such as invalid procedure text, are reported here rather than through
			// the failure message above.
			new ErrorReport(e,"Exception while creating procedure");
		}
	}

	public static void main(String[] args) 
	{
		try {
			String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			// Test entry point: loads the JDBC-ODBC bridge driver, connects and opens the
			// procedure editor.
			Class.forName(driver).newInstance();
			System.out.println("Connecting to database...");
			String jdbcUrl = "jdbc:odbc:DMSO";
			Connection connection = DriverManager.getConnection(
					jdbcUrl,
					"scott",
					"PASSWORD");
			new ProcedureCreate(connection);
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}
}
