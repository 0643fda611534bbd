/*
 * Checks whether a query can run against a data source by opening a connection through
 * DbConnectionUtil and executing the query once, then closing both.
 */
package com.privanex.commons.persistance;

import java.sql.Connection;
import java.sql.Statement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DbUtil {
	private static final DbUtil instance = new DbUtil();
	static Logger logger = LogManager.getLogger(DbUtil.class);	

    /**
     * Get the instance of this class.
     * @return instance
     */
    public static DbUtil getInstance(){
        return instance;
    }
	
	public boolean testQuery(String dataSourceUri, String username, String password, String driver, String query){
		try (Connection connection = DbConnectionUtil.getInstance().getConnection(dataSourceUri, username, password, driver);
				Statement stmt = connection.createStatement()) {
			stmt.executeQuery(query);
			return true;
		}catch(Exception e){
			// Any failure, from connecting to running the query, only yields false; the cause is
			// not logged.
			return false;
		}
	}
}
