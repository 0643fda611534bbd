package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.StatusBar;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class TableDelete
{
	private Connection connection = null;
	String tableName;
	private static StatusBar statusBar = null;
	/** 
	* This methos deletes a table from the datbase.  
	* @param connection Connection object to the database where input table exists.
	* @param tableName Name of the table that is to be deleted.
	*/
	public TableDelete(Connection connection, String tableName)
	{
		// All the work happens inside the constructor of the new instance, so this instance keeps
		// its fields unset; messages are shown by default.
		new TableDelete(connection,tableName,true); 
	}
	/** 
	* This methos deletes a table from the datbase.  
	* @param connection Connection object to the database where input table exists.
	* @param tableName Name of the table that is to be deleted.
	* @param showMessages Wether to show message boxes.
	*/
	public TableDelete(Connection connection, String tableName, boolean showMessages)
	{
		this.tableName = tableName;
		this.connection = connection;
		if(showMessages)
		{
			// Asks the user before dropping; only OK goes on to the drop.
			int confirm = JOptionPane.showConfirmDialog(null, "Are you sure you want to Delete the table "+tableName, "Table Name",JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
			if (confirm != JOptionPane.OK_OPTION) return;
		}
		String query = "";
		// A name that already starts with "DROP TABLE" is used as the full command unchanged;
		// otherwise it is wrapped, e.g. "T1" becomes "DROP TABLE T1;".
		if(tableName.startsWith("DROP TABLE")) query = tableName;
		else query = "DROP TABLE "+tableName+";"; 
		// The three-argument constructor runs the statement and reports the outcome.
		new TableDelete(connection, showMessages, query);
	}
	/** 
	* This methos deletes a table from the datbase.  
	* @param connection Connection object to the database where input table exists.
	* @param showMessages Wether to show message boxes or not.
	* @param tableDelQuery Full DROP table command.
	*/
	public TableDelete(Connection connection, boolean showMessages, String tableDelQuery)
	{
		try
		{
			// A missing connection ends the call quietly unless messages are on; nothing is
			// executed.
			if(connection == null)
			{
				if(showMessages)
				{
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null, "Please establish a connection to perform this operation", "No Connection!",JOptionPane.ERROR_MESSAGE);
				}
				return;
			}
			// Null and empty commands are both rejected before a statement is created.
			if(tableDelQuery == null || tableDelQuery.equals(""))
			{
				if(showMessages)
				{
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null, "Invalid or Null Query for perofrming operation.", "Invalid or Null Query!",JOptionPane.ERROR_MESSAGE);
				}
				return;
			}
			Statement st = connection.createStatement();
			int result = st.executeUpdate(tableDelQuery);
			// Statement.EXECUTE_FAILED is the JDBC marker for a failed update count; any other
			// count is reported as success.
			if(result == Statement.EXECUTE_FAILED)
			{
				if(showMessages)
				{
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null, "Unable to rename the table", "Table Deletion Failed!",JOptionPane.ERROR_MESSAGE);
					return ;
				}
			}
			else
			{
				if(showMessages)JOptionPane.showMessageDialog(null, "Table Deleted Successfully ... ","Table Deleted!",JOptionPane.INFORMATION_MESSAGE);
			}			
			st.close();
		}
		catch(Exception sqlex)
		{
			// Without messages the failure goes to the caller, which reports it; otherwise any
			// exception, SQL or otherwise, goes to the error report.
			if(!showMessages) throw new RuntimeException(sqlex);
			new ErrorReport(sqlex, "Exception while deleting table.");
			return ;
		}
	}
}// end of TableDelete class.
