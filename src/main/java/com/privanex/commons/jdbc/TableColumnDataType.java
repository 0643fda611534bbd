package com.privanex.commons.jdbc;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.JTable;

/**
*  Determines the datatype of the given cell. It uses the method getColumnType(cellno) which in
*  turn returns an integer representing the columns JDBC data type. This is then required to be converted into
*  meaningful string for this purpose a switch is used.
*/


public class TableColumnDataType
{
	private Connection connection;
	String tableName;
	private JTable table;

	TableColumnDataType()
	{
	}

    /**
     * Generates a String describing the JDBC type of the given column.
     * @param      rsmd MetaData from a table
     * @param       cellNo Number of the colum
     * @return      Data type name
     * @throws SQLException if the metadata cannot be read
     */
	public String getTableColumnDataType(ResultSetMetaData rsmd,int cellNo) throws SQLException
	{
		// Every switch branch assigns this, so the empty initial value is never returned unless
		// the driver's type name is itself empty.
		String dataType = "";

		System.out.println("Inside getCellDataType value of rsmd.getColumnType(cellno)" + rsmd.getColumnType(cellNo));

		// Known JDBC type codes map to fixed upper-case names; any other code falls back to the
		// driver's own type name from getColumnTypeName.
		switch (rsmd.getColumnType(cellNo))
		{
			case java.sql.Types.BIGINT:
				dataType = "BIGINT";
				break;
			case java.sql.Types.CHAR:
				dataType = "CHAR";
				break;
			case java.sql.Types.BLOB:
				dataType = "BLOB";
				break;
			case java.sql.Types.CLOB:
				dataType = "CLOB";
				break;
			case java.sql.Types.NUMERIC:
				dataType = "NUMERIC";
				break;

			case java.sql.Types.DECIMAL:
				dataType = "DECIMAL";
				break;

			case java.sql.Types.INTEGER:
				dataType = "INTEGER";
				break;


			case java.sql.Types.FLOAT:
				dataType = "FLOAT";
				break;

			case java.sql.Types.DOUBLE:
				dataType = "DOUBLE";
				break;

			case java.sql.Types.VARCHAR:
				dataType = "VARCHAR";
				break;

			case java.sql.Types.DATE:
				dataType = "DATE";
				break;

			case java.sql.Types.TIME:
				dataType = "TIME";
				break;


			default:
				System.out.println("\nNo Type assingning default.");
				System.out.println("\n");
				System.out.println("Type was: " + rsmd.getColumnTypeName(cellNo));
				// For unlisted types, such as TIMESTAMP or BIT, the result is whatever the driver
				// reports, so its spelling is database dependent.
				dataType = rsmd.getColumnTypeName(cellNo);
		} // end of switch

		return dataType;
	}

    public static void main(String argv[])
	{
	}

}
