package com.privanex.commons.jdbc.resultSet;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

public class RecordNextRow {

	private final static RecordNextRow instance = new RecordNextRow();
	
	public static RecordNextRow getInstance() {		
		return instance;
	}	
	/**
	 * Returns the values of the current row, one String per column in order (SQL NULL as ""); the
	 * result set cursor is left where it was.
	 */
	public Vector getNextRow(ResultSet resultSet, ResultSetMetaData rsmd) throws SQLException {
				 
		Vector currentRow = new Vector();		 
		for (int i = 1; i <= rsmd.getColumnCount(); ++i) {	
			String value = resultSet.getString(i);
			currentRow.addElement(value == null ? "" : value);
		}			 
		
		return currentRow;
	}
	
	public static void main(String args[]) {
		
	}
}
