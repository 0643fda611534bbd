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

/**
 * Panel listing every column of every table visible through the connection, read from
 * DatabaseMetaData.getColumns.
 */
public class DBInfoTables extends JPanel	{

    Connection connection;

	public DBInfoTables(Connection c)	{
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

		// The table is created again on the same model, so the settings made on the first table
		// are not carried over to the displayed one.
		table=new JTable(table_model);
		// One header per value of a row, taken from result columns 3 to 9.
		table_model.addColumn(new String("Table Name"));
		table_model.addColumn(new String("Column Name"));
		table_model.addColumn(new String("Data Type"));
		table_model.addColumn(new String("Type Name"));
		table_model.addColumn(new String("Column Size"));
		table_model.addColumn(new String("Buffer Length"));
		table_model.addColumn(new String("Decimal Digits"));

		JTextComponentPopup tablePopup = new JTextComponentPopup(table);

		try {
		    DatabaseMetaData dmd = connection.getMetaData();


            String catalog = null;
            String schema = null;
            String tableName = null;
            String columnName = null;
            // With every argument null, no filter applies, so all columns of all tables are
            // returned; on a large database this can be a long query and a long table.
            ResultSet resultSet = dmd.getColumns(null, schema, tableName, null);

/*
               COLUMN_NAME String => column name
                DATA_TYPE int => SQL type from java.sql.Types
                 TYPE_NAME String => Data source dependent type name, for a UDT the type name is fully qualified
                 COLUMN_SIZE int => column size. For char or date types this is the maximum number of characters, for numeric or decimal types this is precision.
                 BUFFER_LENGTH is not used.
                DECIMAL_DIGITS int => the number of fractional digits
                NUM_PREC_RADIX int => Radix (typically either 10 or 2)
                NULLABLE int => is NULL allowed?
                    * columnNoNulls - might not allow NULL values columnNullable - definitely allows NULL values columnNullableUnknown - nullability unknown
                 REMARKS String => comment describing column (may be null)
                 COLUMN_DEF String => default value (may be null)
                 SQL_DATA_TYPE int => unused
                 SQL_DATETIME_SUB int => unused
                CHAR_OCTET_LENGTH int => for char types the maximum number of bytes in the column
                 ORDINAL_POSITION int => index of column in table (starting at 1)
                IS_NULLABLE String => "NO" means column definitely does not allow NULL values; "YES" means the column might allow NULL values. An empty string means unknown.
                 SCOPE_CATLOG String => catalog of table that is the scope of a reference attribute (null if DATA_TYPE isn't REF)
                 SCOPE_SCHEMA String => schema of table that is the scope of a reference attribute (null if DATA_TYPE isn't REF)
                 SCOPE_TABLE String => table name that this the scope of a reference attribure (null if the DATA_TYPE isn't REF)
                 SOURCE_DATA_TYPE short => source type of a distinct type or user-generated Ref type, SQL type from java.sql.Types (null if DATA_TYPE isn't DISTINCT or user-generated REF)
*/

            while (resultSet.next())	{
            	// Values are read by position, following the getColumns column order. Every value,
            	// the numeric ones too, is read as a String, so SQL NULL shows as an empty cell.
            	table_model.addRow( new Object[]{	resultSet.getString(3),    // table name
	            	                                resultSet.getString(4),    // column name
	            	                                resultSet.getString(5),	   // data type (SQL type)
	            	                                resultSet.getString(6),	   // data type name (i.e. VARCHAR)
	            	                                resultSet.getString(7), // column size or precision
	            	                                resultSet.getString(8), // buffer length (unused)
	            	                                resultSet.getString(9)} ); // decimal digits
			}

		} catch (SQLException  e)	{
			// On failure the rows read so far stay in the table and the panel is still built.
			new ErrorReport(e, true, "Exception while getting allowed data type from database");
		}

		add( new JScrollPane(table), BorderLayout.CENTER);
	}

	public Insets getInsets()	{
		return new Insets(3, 3, 3, 3);
	}

	/**
	 * Test entry point that opens the panel in a frame against the DMSO ODBC source.
	 */
	public static void main( String args[])	{
		try	{
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			Connection connection = DriverManager.getConnection("jdbc:odbc:DMSO", "db_user", "<password>");
			ShowInFrame st = new ShowInFrame(new DBInfoTables(connection), "");

		}catch ( Exception ex )	{
			new ErrorReport(ex, true, "Eeception while establishing conneciton.");
		}
	}
}
