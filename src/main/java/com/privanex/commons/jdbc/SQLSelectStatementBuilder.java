/*
 * Builds a SELECT statement from the fragments chosen in a TableColumns selector opened with
 * INTERFACE_SIMPLE. It returns null when all four fragments are null and an empty string, after an
 * error dialog, when no columns were chosen. Otherwise it returns the assembled text.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JOptionPane;

/**
 * Work SQL Query on the Table.
 */
public class SQLSelectStatementBuilder 
{
	public String getSelectStatement(Connection connection, String tableName)
	{
		String query = "";
		
		System.out.println("**************************************************");
		
		try
		{
			TableColumns tcl = new TableColumns(connection, tableName, TableColumns.INTERFACE_SIMPLE, true);
			
			String selectClausePrefix = tcl.getSelectClausePrefix();
			String colsNamesSubQuery = tcl.getSelectedColumnsSubQuery();
			String whereClauseSubQuery = tcl.getWhereClauseSubQuery();
			String orderBySubQuery = tcl.getOrderByClauseSubQuery();
			
			// if nothing is selected then either error or the user selected to cancel the selector dialog
			if(selectClausePrefix == null && colsNamesSubQuery == null && whereClauseSubQuery == null && orderBySubQuery == null)
			{
				return null;
			}
			
			// check if no columns selected give error and return.
			if (colsNamesSubQuery == null || colsNamesSubQuery.equals(""))
			{
				JOptionPane.showMessageDialog(null, "No Columns selected. Please select some columns.", "No Columns selected Error.", JOptionPane.ERROR_MESSAGE);
				return "";
			}
			
			// With prefix "SELECT", columns "A, B" and table T this gives "SELECT \nA, B\n    FROM
			// T"; the lines below append the where and order-by parts.
			query = selectClausePrefix + " \n" + colsNamesSubQuery + "\n    FROM " + tableName;
			
			if(!whereClauseSubQuery.equals(""))
			{
			}
			// The where fragment is appended even when empty; if it is null, the equals call above
			// throws, and the query built so far is returned after the report.
			query += " \n" + whereClauseSubQuery;
			
			if(!orderBySubQuery.equals(""))
			{
				query += " \n" + orderBySubQuery;
			}
		}
		catch(Exception e)
		{
			new ErrorReport(e, "Exception while initializing where clause gui.");
		}
		
		return query;
	}
	
	
	// main method to teset functionality of class
	public static void main(String argv[])
	{
		try
		{	
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			Connection connection = DriverManager.getConnection("jdbc:odbc:DMS");
			
			new SQLSelectStatementBuilder().getSelectStatement(connection, "DOWNLOADS");
		}
		catch(Exception e)
		{
			new ErrorReport(e, true, "Eeception while establishing conneciton.");
		}
	}
}
