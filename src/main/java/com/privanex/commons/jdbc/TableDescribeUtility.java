/*
 * Builds a panel that shows a database table's columns in a three-column JTable inside a scroll
 * pane, one row per column giving its name, data type and width. Names, types and widths are
 * fetched separately through TableColumns and joined by index, so row i takes entry i of each
 * array. A length mismatch or any exception stops the build; errors go to ErrorReport.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.ModifiedTableModel;
import com.privanex.commons.swing.ShowInModalDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
* <PRE>
* Class:        com.privanex.commons.jdbc.TableDescribeUtility
* Description:
* This class creates a panel which displays table information for the
* given table.
</pre>
*/
public class TableDescribeUtility extends JPanel
{
	private Connection connection = null; 	
	private String tableName = "";
	private JTable table = null;

/**<pre>
* Constructor: com.privanex.commons.jdbc.TableDescribeUtility
* Parameters: 
			: Connection
			  con: Database connection.
			: String tableName: Table Name.
</pre>
*/

	public TableDescribeUtility(Connection con, String tableName)
	{
		System.out.println("**************************************************");
		try
		{
			connection = con;
			this.tableName = tableName;
			this.setLayout(new BorderLayout(3,3));

			// Each lookup uses a new TableColumns instance on the same connection and table name;
			// the three arrays are read as parallel lists.
			String[] colsNames = new TableColumns().getColumnsNames(con, tableName);
			String[] colsTypes = new TableColumns().getColumnsTypes(con, tableName);
			int[] colsWidth = new TableColumns().getColumnsWidth(con, tableName);
			new TableColumns().getPrimaryKeys(con, tableName, "PK_NAME");
			new TableColumns().getPrimaryKeys(con, tableName, "COLUMN_NAME");
			new TableColumns().getForeignKeys(con, tableName, "FK_NAME");
			new TableColumns().getForeignKeys(con, tableName, "PKTABLE_NAME");
			new TableColumns().getForeignKeys(con, tableName, "FKCOLUMN_NAME");

			// If the arrays differ in length, for example 5 names against 4 types, rows cannot be
			// paired. The early return skips adding the scroll pane, so the panel stays empty.
			if (colsNames.length != colsTypes.length || colsTypes.length != colsWidth.length)
			{
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(null, "Internal Error while creating query.", "Internal Error!",JOptionPane.ERROR_MESSAGE);
				return ;
			}

			ModifiedTableModel table_model = new ModifiedTableModel();
			table = new JTable(table_model);
			table.setBackground(Color.white);
			table.setAutoCreateColumnsFromModel(true);
			TableColumnModel table_column_model = table.getColumnModel();
			table_column_model.setColumnSelectionAllowed(true);
			table.setRowSelectionAllowed(true);
			table.setRowHeight(30);
			table.sizeColumnsToFit (true);
			table.setAutoCreateColumnsFromModel (true);
			table = new JTable(table_model);

			// Header order here sets the cell order for every row added below: name, type, width.
			table_model.addColumn(new String("COLUMN NAME"));
			table_model.addColumn(new String("DATA TYPE"));
			table_model.addColumn(new String("COLUMN WIDTH"));

			// Add ready rows in the table
			for(int i=0; i<colsNames.length; i++)
			{
				// The width is boxed so the row array can hold it as an object beside the two
				// strings.
				table_model.addRow(new Object[] {colsNames[i], colsTypes[i], Integer.valueOf(colsWidth[i])});
			}
		}
		catch(Exception e)
		{
			// After a failure the constructor still goes on to the line below. The scroll pane
			// then holds whatever table was built, or no table if the exception came before one
			// was created.
			new ErrorReport(e);
		}
		this.add(new JScrollPane(table), BorderLayout.CENTER);		
	}

	/**
	 * Uniform 10-pixel margin on every side of the panel.
	 */
	public Insets getInsets()
	{
		return new Insets(10,10,10,10);
	}


	/**
	 * Demo entry point: opens an ODBC data source through DriverManager and shows the panel for
	 * one table in a 500 by 400 modal dialog; connection errors are reported instead of thrown.
	 */
	public static void main(String s[])
	{
		try
		{

			// Load driver
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			// Get a connection
			Connection connection;

			// Create a Connection to the Database
			connection = DriverManager.getConnection("jdbc:odbc:DMSO", "scott", "password");
			new ShowInModalDialog(new TableDescribeUtility(connection, "DOWNLOADS"), "", 500, 400);

		}
		catch(Exception e)
		{
			new ErrorReport(e, true, "Eeception while establishing conneciton.");
		}
	}
}// end of TableDescribeUtility class.
