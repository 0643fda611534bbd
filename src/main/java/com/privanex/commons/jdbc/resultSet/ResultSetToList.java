/*
 * Reads every remaining row of a JDBC result set into a list, each row being the Vector of String
 * column values built by RecordNextRow.getNextRow. Metadata is fetched again for each row. A
 * SQLException ends the loop and is logged at debug level, and the rows read so far are still
 * returned.
 */
package com.privanex.commons.jdbc.resultSet;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResultSetToList {

	private final static ResultSetToList instance = new ResultSetToList ();
	
	public static ResultSetToList getInstance () {
		return instance;
	}
	static Logger logger = LogManager.getLogger(ResultSetToList.class);	
	/**
	 * Returns one Vector of column values (RecordNextRow.getNextRow) per row.
	 */
	public List getResultSetToList(ResultSet resultSet) { 
			List returnList = new Vector();	
		try { 
		      // next() moves the cursor before each read, so a result set already past its last
		      // row gives an empty list.
		      while (resultSet.next()) {
		    	  returnList.add(RecordNextRow.getInstance().getNextRow(resultSet, resultSet.getMetaData()));  
		  }
		} catch (SQLException e) {
			logger.debug ("getInfoTables Exception 2"); 
			e.printStackTrace();
		}		
		return returnList;
	}
	
	
    public static void main(String[] args) {
        try {
          Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
          DriverManager.getConnection("jdbc:odbc:DMSO", "db_user", "db_password");
	 } catch (Exception e) {
	 
		 }
	}
}
