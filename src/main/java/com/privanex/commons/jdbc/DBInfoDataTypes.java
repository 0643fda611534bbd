/*
 * Builds a Swing panel that lists every SQL type the connected database reports through
 * DatabaseMetaData.getTypeInfo, one table row per type, with five of its columns. The constructor
 * does all the work: it sets the headers, copies each result row into the model and wraps the
 * table in a scroll pane. A SQLException stops the copy and goes to ErrorReport. main is a
 * standalone launcher that opens an ODBC connection and shows the panel in a frame.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.JTextComponentPopup;
import com.privanex.commons.swing.ModifiedTableModel;
import com.privanex.commons.swing.ShowInFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class DBInfoDataTypes extends JPanel	{

    /**
     * Set once by the constructor and read only there, to fetch the metadata.
     */
    Connection connection;

	public DBInfoDataTypes(Connection c)	{
		super();
		connection=c;

		this.setLayout(new BorderLayout(3, 3));
		ModifiedTableModel table_model = new ModifiedTableModel();
	    JTable table=new JTable(table_model);
	    table.setBackground(Color.white);
	    table.setAutoCreateColumnsFromModel(true);
	    TableColumnModel table_column_model = table.getColumnModel();
	    table_column_model.setColumnSelectionAllowed(true);
	    table.setRowSelectionAllowed(true);
	    table.setRowHeight(30);
	    table.sizeColumnsToFit(true);
	    table.setAutoCreateColumnsFromModel(true);

		table=new JTable(table_model);
		// The header order must match the value order in the Object[] built in the loop below, or
		// values land under the wrong heading.
		table_model.addColumn(new String("TYPE_NAME"));
		table_model.addColumn(new String("DATA_TYPE"));
		table_model.addColumn(new String("CREATE_PARAMS"));
		table_model.addColumn(new String("NULLABLE"));
		table_model.addColumn(new String("CASE_SENSITIVE"));

		// The popup is attached to the table built just above, which is the one that ends up in
		// the scroll pane.
		JTextComponentPopup tablePopup = new JTextComponentPopup(table);

		try	{
			DatabaseMetaData dbmd = connection.getMetaData();
			ResultSet resultSet=dbmd.getTypeInfo();

			// JDBC maps SQL NULL to 0 for getShort and getInt and to false for getBoolean, so an
			// unreported DATA_TYPE shows as 0, not blank; CREATE_PARAMS can show null.
			while (resultSet.next())
				table_model.addRow( new Object[]{ resultSet.getString("TYPE_NAME"),
				                                  Short.valueOf(resultSet.getShort("DATA_TYPE")),
				                                  resultSet.getString("CREATE_PARAMS"),
				                                  Integer.valueOf(resultSet.getInt("NULLABLE")),
				                                  Boolean.valueOf(resultSet.getBoolean("CASE_SENSITIVE"))} );
		} catch (SQLException  e)	{
			// Rows copied before the failure stay in the model, so the panel can show a partial
			// list.
			new ErrorReport(e, true, "Exception while getting allowed data type from database");
		}

		add( new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * A fixed 3-pixel inset on every side is used in place of any border's own insets.
	 */
	public Insets getInsets()	{
		return new Insets(3, 3, 3, 3);
	}

	public static void main( String args[])	{
		try	{
			String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			// The driver class must be loaded before DriverManager can resolve the jdbc:odbc URL.
			Class.forName(driver).newInstance();
			System.out.println("Connecting to database...");
			String jdbcUrl = "jdbc:odbc:DMSO";
			Connection connection = DriverManager.getConnection(jdbcUrl, "db_user", "<password>");

			new ShowInFrame(new DBInfoDataTypes(connection), "Data Types");
		} catch ( Exception ex )	{
			new ErrorReport(ex);
		}
	}

}
