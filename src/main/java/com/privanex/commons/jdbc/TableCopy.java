/*
 * Copies a table through CREATE TABLE ... AS SELECT. The first constructor takes the column, where
 * and order-by parts from a TableColumns wizard, asks for the new name and shows the query for
 * editing; on OK it passes the edited text to the second constructor, which runs it and reports
 * the result.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.StatusBar;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
*	Copies a Table into another
*	Contains code that generates a query visually to
*	create copy of a table.
*/
public class TableCopy
{
	private Connection connection;
	String oldTableName;
	private static StatusBar statusBar;

	public TableCopy(Connection connection, String oldTableName)
	{
		this.oldTableName = oldTableName;
		this.connection = connection;

        TableColumns tcl = new TableColumns(connection, oldTableName,0, true);
        String colsNamesSubQuery = tcl.getSelectedColumnsSubQuery();
		String whereClauseSubQuery = tcl.getWhereClauseSubQuery();
		String orderBySubQuery = tcl.getOrderByClauseSubQuery();

		// With no columns chosen, an error dialog appears and no query is built.
		if(colsNamesSubQuery == null || colsNamesSubQuery.equals(""))
        {
			JOptionPane.showMessageDialog(null,"No Columns selected. Please select some columns.","No Columns selected Error.",JOptionPane.ERROR_MESSAGE);
			return;
        }
		else
		{
			String newTableName = JOptionPane.showInputDialog(null,"Enter new Table Name","Creating a copy of "+ oldTableName,JOptionPane.QUESTION_MESSAGE);
			// For new name EMP2, source EMP and columns ID, NAME this starts CREATE TABLE EMP2 AS
			// SELECT ID, NAME FROM EMP on separate lines; a cancelled name dialog gives null,
			// which becomes the text null in the query.
			String query = "CREATE TABLE " + newTableName +"\n"+"AS \nSELECT " + colsNamesSubQuery + "\nFROM " + oldTableName + "\n" + whereClauseSubQuery + "\n" + orderBySubQuery;
			TextEditorPro qed = new TextEditorPro(query);
			int confirm = JOptionPane.showConfirmDialog(null,qed,"Table Rename!",JOptionPane.OK_CANCEL_OPTION);
			if(confirm == JOptionPane.OK_OPTION)
				new TableCopy(connection,qed.getText(),true);
			return;
		} // end of if
	}

/**
 * @param   connection Connection to a database
 * @param  tableCopyQuery Query that creates the copy of the table
 * @param  displayStatusMessages DisplayStatusmessages to true or false
 */
	public TableCopy(Connection connection, String tableCopyQuery, boolean displayStatusMessages)
	{
		try
		{
			Statement statement = connection.createStatement();
			int result = statement.executeUpdate(tableCopyQuery);

			// Any result other than EXECUTE_FAILED counts as success.
			if(result == Statement.EXECUTE_FAILED)
			{
				if(displayStatusMessages)
				{
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null,"Unable to create a copy of the table.","Copying Failed!",JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			else
			if(displayStatusMessages)
				JOptionPane.showMessageDialog(null,"Table copied successfully ... ","Table Copied!",JOptionPane.INFORMATION_MESSAGE);

			statement.close();
		} // end of try
		catch(Exception e)
		{
			// The same message flag is handed to ErrorReport along with the exception.
			new ErrorReport(e,displayStatusMessages,"Exception while renaming a table.");
		}
	}

}
