/*
 * Forwards each request to the singleton in the resultSet subpackage: getNextRow passes the result
 * set and its metadata unchanged and returns that class's Vector or its SQLException.
 */
package com.privanex.commons.jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JTable;

public class RecordNextRow {
	
	private Connection connection;
	String tableName;
	private JTable table;
	
	//constrcutor
	public RecordNextRow(){
		
	}
	
	public Vector getNextRow(ResultSet resultSet, ResultSetMetaData rsmd)
    throws SQLException {
    		
       return com.privanex.commons.jdbc.resultSet.RecordNextRow.getInstance().getNextRow(resultSet, rsmd);
       
	}
	
	
	public static void main(String[] args) {
		
	}
}
