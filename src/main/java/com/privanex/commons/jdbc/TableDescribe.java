package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.ShowInModalDialog;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
* <PRE>
* Class:        com.privanex.commons.jdbc.TableDescribe
* Description:
* This class creates a panel which displays table information for the
* given table.
</pre>
*/
public class TableDescribe extends JPanel
{
	Connection connection = null; 	
	String tableName = "";

/**<pre>
* Constructor: com.privanex.commons.jdbc.TableDescribe
* Parameters: Connection
			  con: Database connection.
			: String tableName: Table Name.
</pre>
*/

	public TableDescribe(Connection con, String tableName)
	{
		System.out.println("**************************************************");
		connection = con;
		this.tableName = tableName;
		this.setLayout(new BorderLayout(3,3));
		// Scroll layout keeps both tab titles reachable on narrow panels.
		JTabbedPane jtp = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		// Both tabs receive the same connection and name; the first runs a plain DESCRIBE
		// statement built by appending the name.
		jtp.addTab("Using SQL Sescribe Command", new TableDisplay(connection, tableName, "DESCRIBE "+tableName+";", false));
		// The second tab builds its view from the column metadata helpers.
		jtp.addTab("Using VDBA Table Describe Utility", new TableDescribeUtility(connection, tableName));
		this.add(jtp, BorderLayout.CENTER);
	}
	public Insets getInsets()
	{
		return new Insets(10,10,10,10);
	}


	public static void main(String s[])
	{
		try
		{

			// Load driver
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			// Get a connection
			Connection connection;

			// Create a Connection to the Database
			connection = DriverManager.getConnection("jdbc:odbc:DMS");
			// Shows the panel in a 500 by 400 modal dialog.
			new ShowInModalDialog(new TableDescribe(connection, "DOWNLOADS"), "", 500, 400);

		}
		catch(Exception e)
		{
			// Driver or connection failures are reported with the flag set to true.
			new ErrorReport(e, true, "Eeception while establishing conneciton.");
		}
	}
}// end of TableDescribe class.
