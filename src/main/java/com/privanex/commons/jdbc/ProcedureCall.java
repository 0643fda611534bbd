/*
 * Lets the user call a stored procedure in two dialog steps and reports the outcome. The
 * one-argument constructor asks for a procedure name and a comma-separated parameter list, builds
 * a call string from them and lets the user edit it. It then passes the final text to the
 * three-argument constructor, which prepares and executes it on the connection and shows a success
 * or failure message.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProcedureCall extends JPanel {
	Connection connection;
	String tableName;

	public ProcedureCall(Connection connection) {
		try {
			System.out.println("*************************************************");
			this.connection = connection;
			this.tableName = tableName;
			setLayout(new GridLayout (4,1,5,5)); 
			add (new JLabel("Please enter procedure name: "));
			JTextField pNameField = new JTextField();
			add (pNameField);
			add (new JLabel ("Please enter comma seperated list of parameters:"));
			JTextField paramField = new JTextField();
			add (paramField); 
			
			// The panel itself, with its two labelled fields, is the dialog's message, so the
			// fields hold the user's input once OK is pressed.
			int confirm = JOptionPane.showConfirmDialog(
					this,
					this,
					"Calling a Procedure!",
					JOptionPane.OK_CANCEL_OPTION);
			
			
			
			// Cancel or closing the dialog skips the call.
			if (confirm == JOptionPane.OK_OPTION) {
				// Builds JDBC call escape syntax from the raw text: name P1 and parameters 1,'a'
				// give {CALL P1 (1,'a')}; the parameters go into the text exactly as typed.
				String query = "{CALL " + pNameField.getText() + " (" + paramField.getText() + ")}";
		        TextEditorPro qed = new TextEditorPro(query);
				confirm = JOptionPane.showConfirmDialog(
						this,
						qed,
						"Edit and finalize the query.",
						JOptionPane.OK_CANCEL_OPTION);
				
				
				if (confirm == JOptionPane.OK_OPTION) 
					new ProcedureCall(
					connection,
					qed.getText(),
					true);
					
			}
			
		} catch (Exception e) {
			new ErrorReport(e, "Exception while initializing components.");
		}
	}

	/**
	 * Constructor including user feedback
	 * 
	 * @param connection
	 * @param procedureCallQuery
	 * @param showErrorMessages
	 */
	public ProcedureCall(
			Connection connection,
			String procedureCallQuery,
			boolean showErrorMessages) {
		try {
			if ((procedureCallQuery == null)
					|| (procedureCallQuery.equals(""))) 
			{
				// An empty or null query is rejected before the connection is used; the beep and
				// message appear only when showErrorMessages is set.
				if (showErrorMessages) 
				{
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(
							this,
							"Invalid query for procedure call.",
							"Invalid Query!",
							JOptionPane.ERROR_MESSAGE);
				}

				return;
			}
		
			
			CallableStatement cstatement = connection.prepareCall(procedureCallQuery);  
			// result is not taken from execute, so this value never matches EXECUTE_FAILED and the
			// success message shows whenever execute returns without throwing.
			int result = 20;
			cstatement.execute();

			if (result == Statement.EXECUTE_FAILED) 
			{
				JOptionPane.showMessageDialog(
					null,
					"Unable to execute procedure.." ,
					"Procedure Execution Failed!",
					JOptionPane.ERROR_MESSAGE);
			} 
			else
				JOptionPane.showMessageDialog(
					null,
					"Procedure called successfully ... ",
					"Procedure Executed !",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			new ErrorReport(e, true, "Exception while calling procedure.");
		}
	}

	

	/**
	 * Adds a 15-pixel margin on every side of the panel's content.
	 */
	public Insets getInsets() {
		return new Insets (15,15,15,15);
	}


	public static void main(String[] args) 
	{
		try {
			String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			Class.forName(driver).newInstance();
			System.out.println("Connecting to database...");
			String jdbcUrl = "jdbc:odbc:DMSO";
			Connection connection = DriverManager.getConnection(
					jdbcUrl,
					"scott",
					"PASSWORD");
			new ProcedureCall(connection);
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}
}
