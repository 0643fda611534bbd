package com.privanex.commons.jdbc;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

import javax.swing.JTable;

public class CellDataType {
	private Connection connection;
	String tableName;
	private JTable table;
	
CellDataType(){
}
/**
 * Returns the name of the data type of the given column.
 * Unknown types fall back to the driver's type name.
 */
public String getCellDataType(ResultSetMetaData rsmd,int cellNo) throws SQLException{
	// The empty string is returned only if the driver reports no column type name in the default
	// branch; every listed case overwrites it.
	String dataType = "";
	System.out.println("Inside getCellDataType value of rsmd.getColumnType(cellno)"+rsmd.getColumnType(cellNo));
	// The column type is read twice, once for the log line and once here; cellNo is 1-based as in
	// ResultSetMetaData.
	switch(rsmd.getColumnType(cellNo)){
	case Types.BIGINT:
		dataType = "BIGINT";
		break;
	case Types.BLOB://BLOB
		dataType = "BLOB";break;
	//BLOB java.sql.Blob;
	case Types.CHAR://CHAR
		dataType = "CHAR";
		break;//String
	case Types.CLOB: //CLOB
		dataType = "CLOB";break;
	//CLOB java.sql.Clob
	case Types.DATE://DATE
		dataType = "DATE";
		break;
	case Types.DECIMAL://DECIMAL
		dataType = "DECIMAL";
		break;
	//DECIMAL java.math.BigDecimal
	case Types.DOUBLE://DOUBLE
		dataType = "DOUBLE";
		break;
	//DOUBLE double
	case Types.FLOAT://FLOAT
		dataType = "FLOAT";
		break;
	case Types.INTEGER://INTEGER
		dataType = "INTEGER";
		break;
	case Types.NUMERIC://NUMERIC
		dataType = "NUMERIC";
		break;
	case Types.VARCHAR: //VARCHAR
		dataType = "VARCHAR";
		break;
	case Types.TIME://TIME
		dataType = "TIME";
		break;
	// Types not listed above (for example TIMESTAMP or SMALLINT) return whatever name the driver
	// gives, so the result may differ between databases.
	default:
		System.out.println("\nNo Type assingning default.");
		System.out.println("\n");
		System.out.println("Type was: "+rsmd.getColumnTypeName(cellNo));
		dataType = rsmd.getColumnTypeName(cellNo);
		break;
	}
	return dataType;
}
public static void main(String[] args){}
}
