/*
 * Builds and runs SQL over JDBC, returning read results as lists of string rows, single strings,
 * counts or raw result sets, and performing inserts, updates and deletes. Most read methods take a
 * connection from the caller and check that it is open and non-null first. The write methods and
 * the map-based count helpers get their connection from DbConnectionUtil instead. Tabular reads
 * share one shape, built by getResultSetAsCollection: the first inner list holds column labels and
 * each later list holds one row's values as strings. Query objects that carry where conditions are
 * bound by position through setPreparedStatmentParameters, and getQuery loads SQL text from
 * classpath resources.
 */
package com.privanex.commons.persistance;

import com.privanex.commons.date.DateUtil;
import com.privanex.commons.dev.SysOut;
import com.privanex.commons.exception.DALException;
import com.privanex.commons.persistance.queryBuilder.CountQuery;
import com.privanex.commons.persistance.queryBuilder.QueryWithContitions;
import com.privanex.commons.persistance.queryBuilder.SelectQuery;
import com.privanex.commons.persistance.queryBuilder.StatementType;
import com.privanex.commons.persistance.queryBuilder.WhereClausePart;
import com.privanex.commons.persistance.queryBuilder.WhereClauseStatmentDataType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class deals with execution of SQL commands. Also checks if the DB is down or not.
 *
 */
public class DbQueryUtil {
	/**
	 * Created eagerly and shared by all callers; the class keeps no instance fields, so every
	 * method works only from its arguments.
	 */
	private static final DbQueryUtil instance = new DbQueryUtil();
	/**
	 * Logs the SQL text of the map-built count queries before they run.
	 */
	static Logger logger = LogManager.getLogger(DbQueryUtil.class);	

    /**
     * Get the instance of this class.
     * @return instance
     */
    public static DbQueryUtil getInstance(){
        return instance;
    }
        
    /**
     * Builds "select count(*) from T where 1=1 and k = 'v' ..." from the map and returns TRUE when
     * the count is above zero. A null or closed connection is replaced by one from
     * DbConnectionUtil. Any failure, including a null map, is wrapped in a DALException that
     * carries the SQL built so far. Example: {name: O'Neil} yields "where 1=1 and name =
     * 'O''Neil'".
     */
    public Boolean isRowExists(Connection connection, String tableName, Map<String, String> whereClauses) throws DALException{
    	StringBuilder sql = new StringBuilder();
    	try{    		
    		if (connection == null || connection.isClosed()){
        		connection = DbConnectionUtil.getInstance().getConnection();
        	}
    		sql.append("select count(*) from ").append(tableName);
    		// "1=1" lets every entry be appended with a leading " and ", and it keeps the SQL
    		// valid when the map is empty, so that case counts all rows.
    		sql.append(" where 1=1");
    		for(Map.Entry<String, String> entry : whereClauses.entrySet()){
    			sql.append(" and ").append(entry.getKey()).append(" = ").append("'").append(StringUtils.replace(entry.getValue(), "'", "''")).append("'");
    		}    		
    		logger.info(sql.toString());    		
    		
    		// getRowsCount reads the first column of the first row and gives 0 when no row comes
    		// back, so an empty result means FALSE.
    		if(getInstance().getRowsCount(connection, sql.toString()) > 0){
    			return Boolean.TRUE;
    		}else{
    			return Boolean.FALSE;
    		}    		
    		
    	}catch(Exception ex){
    		ex.printStackTrace();
    		throw new DALException(ex, "Exception executing the query: \n" + sql.toString() + "\n" + ex.getMessage());
    	}
    }
	
	/**
	 * Gets its connection from DbConnectionUtil and wraps checked errors from connecting or
	 * querying in DALException. A DALException thrown by the inner overload passes through
	 * unchanged.
	 */
	public List<List<String>> getData(String query) throws DALException{
		try{
			return getData(DbConnectionUtil.getInstance().getConnection(), query);
		}catch(SQLException | IllegalAccessException | InstantiationException | ClassNotFoundException ex){
			ex.printStackTrace();
			throw new DALException(ex, "Exception executing the query: \n" + query + "\n"	+ ex.getMessage());
		}		
	}
	
	/**
	 * Runs the text as a plain statement. The rows are copied into lists before the
	 * try-with-resources closes the statement, because closing the statement also closes its
	 * result set.
	 */
	public List<List<String>> getData(Connection connection, String query) throws DALException, SQLException, IllegalAccessException, InstantiationException, ClassNotFoundException{		
				
		if (connection != null && !connection.isClosed()){
    		try (Statement stmt = connection.createStatement()) {
    			ResultSet rs = stmt.executeQuery(query);
    			return getResultSetAsCollection(rs);
    		}
    	}else{
    		throw new DALException("Unable to connect to the Database.");
    	}
	}
	
	/**
	 * Works like the plain-text overload, except the SQL comes from the query object and its '?'
	 * markers are bound from the object's where conditions before the query runs.
	 */
	public List<List<String>> getData(Connection connection, SelectQuery selectQuery) throws DALException, SQLException, IllegalAccessException, InstantiationException, ClassNotFoundException{				
				
		if (connection != null && !connection.isClosed()){
    		try (PreparedStatement stmt = connection.prepareStatement(selectQuery.getSqlQuery())) {
    			//add the parameters
    			setPreparedStatmentParameters(stmt, selectQuery);
    			ResultSet rs = stmt.executeQuery();
    			return getResultSetAsCollection(rs);
    		}
    	}else{
    		throw new DALException("Unable to connect to the Database.");
    	}
	}
	
	/**
	 * Index 0 of the collected list holds the labels, so get(1).get(0) is the first column of the
	 * first data row. Example: [["count"],["42"]] gives 42. No rows throws
	 * IndexOutOfBoundsException, and a SQL NULL reaches the Long constructor as null and throws
	 * NumberFormatException.
	 */
	public long getData(Connection connection, CountQuery countQuery) throws DALException, SQLException, IllegalAccessException, InstantiationException, ClassNotFoundException{	
		if (connection != null && !connection.isClosed()){
    		try (PreparedStatement stmt = connection.prepareStatement(countQuery.getSqlQuery())) {
    			//add the parameters
    			setPreparedStatmentParameters(stmt, countQuery);
    			ResultSet rs = stmt.executeQuery();
    			return new Long(getResultSetAsCollection(rs).get(1).get(0));
    		}
    	}else{
    		throw new DALException("Unable to connect to the Database.");
    	}
	}
	
	/**
	 * Binds one parameter per where condition, in list order, starting at index 1. Each value is a
	 * string parsed into the declared type, so "abc" for an integer or long condition throws
	 * NumberFormatException. Date values are parsed with the pattern MM/dd/yyyy HH:mm:ss. A
	 * condition whose type matches no branch binds nothing but still uses up an index.
	 */
	private void setPreparedStatmentParameters(PreparedStatement stmt, QueryWithContitions queryWithContitions) throws SQLException{		
		// Statement types other than prepared return without binding anything.
		if(!queryWithContitions.getStatementType().equals(StatementType.prepared)) return; //only prepared SQL holds '?'
		int paramIndex =1;
		for(WhereClausePart whereCondition : queryWithContitions.getWhereConditions()){
			if(whereCondition.getWhereClauseStatmentDataType().equals(WhereClauseStatmentDataType.integer)){
				stmt.setInt(paramIndex, new Integer(whereCondition.getColumnValues()));
			}else if(whereCondition.getWhereClauseStatmentDataType().equals(WhereClauseStatmentDataType.longt)){
				stmt.setLong(paramIndex, new Long(whereCondition.getColumnValues()));
			}else if(whereCondition.getWhereClauseStatmentDataType().equals(WhereClauseStatmentDataType.bool)){
				stmt.setBoolean(paramIndex, Boolean.parseBoolean(whereCondition.getColumnValues()));
			}else if(whereCondition.getWhereClauseStatmentDataType().equals(WhereClauseStatmentDataType.date)){
				//todo this one needs further verification
				stmt.setDate(paramIndex, new Date(DateUtil.getInstance().toDate(whereCondition.getColumnValues(), "MM/dd/yyyy HH:mm:ss").getTime()));
			}else if(whereCondition.getWhereClauseStatmentDataType().equals(WhereClauseStatmentDataType.string)){
				stmt.setString(paramIndex, whereCondition.getColumnValues());
			}
			// The index moves forward once per condition, so the k-th '?' in the SQL must belong
			// to the k-th condition.
			paramIndex++;							
		}
	}
	
	/**
	 * Columns are read by position, 1 through the number of labels, so duplicate labels do not
	 * clash. SQL NULL values become null entries. An empty result still returns a one-element list
	 * that holds only the header.
	 */
	private List<List<String>> getResultSetAsCollection(ResultSet rs) throws SQLException{				
		//get the contents of reading operation and save into an ArrayList.
		List<String> columnNames = getColumnNames(rs);
		List<List<String>> dataList = new ArrayList<List<String>>();    	
    	// Callers that want data rows start at index 1.
    	dataList.add(columnNames); //1st row of the list will hold columnNames
    	//subsequent list items will contain data
    	int colsCount = columnNames.size();
    	while(rs.next()){   
    		List<String> rowString = new ArrayList<String>();
    		for (int i = 0; i < colsCount; i++)    	        
    	    	{    	        	
    				rowString.add(rs.getString(i + 1));
    	    	}
    		dataList.add(rowString);
    	}
    	return dataList;
	}
	
	/**
	 * Returns the first column's value from the last row read, or null when there are no rows. The
	 * value is read by the column's label, not its position.
	 */
	public String getDataAsString(Connection connection, String query) throws DALException, SQLException, IllegalAccessException, InstantiationException, ClassNotFoundException{		
				
		if (connection != null && !connection.isClosed()){
    		try (Statement stmt = connection.createStatement()) {
	    		ResultSet rs = stmt.executeQuery(query);
	    		List<String> columnNames = getColumnNames(rs);
	        	String result = null;
	        	// Each row overwrites result, so a multi-row query yields the last row's first
	        	// value. The inner loop runs exactly once per row.
	        	while(rs.next()){   
	        		for (int i = 0; i < 1; i++)    	        
	        	    	{    	        	
	        				result = rs.getString(columnNames.get(0));
	        	    	}
	        	}
	        	return result;
    		}
    	}else{
    		throw new DALException("Unable to connect to the Database.");
    	}
	}
	
	/**
     * Executes the given Select query and returns the rowset. 
     * The caller of this method needs to remember to close the statement object 
     * after dealing with the ResultSet!
     */
	public ResultSet getDataAsResultSet(Connection connection, String query)
			throws DALException, SQLException, IllegalAccessException,
			InstantiationException, ClassNotFoundException {
		// Unlike the other reads, the statement is left open here because closing it would also
		// close the returned result set.
		if (connection != null && !connection.isClosed()) {
			Statement stmt = connection.createStatement();
			return stmt.executeQuery(query);
		} else {
			throw new DALException("Unable to connect to the Database.");
		}
	}
	
	/**
	 * Reads only the first row and returns getLong(1). A missing row gives 0, and a SQL NULL also
	 * gives 0 because getLong returns 0 for NULL.
	 */
	public Long getRowsCount(Connection connection, String query) throws DALException, SQLException, IllegalAccessException, InstantiationException, ClassNotFoundException{
		if (connection != null && !connection.isClosed()){
			try (Statement stmt = connection.createStatement()) {
    			ResultSet rs = stmt.executeQuery(query);
    			Long rows = 0L;
    			if (rs.next()) {
    			    rows = rs.getLong(1);
    			}
    			return rows;
    		}
    	}else{
    		throw new DALException("Unable to connect to the Database.");
    	}
	}
	
	/**
	 * Like isRowExists, but it counts the given column and always gets its connection from
	 * DbConnectionUtil, throwing when that connection is null or closed. The thrown DALException
	 * is caught by the same catch block and wrapped again together with the SQL text.
	 */
	public Long getRowsCount(String tableName, String countCol, Map<String, String> whereClauses) throws DALException{
    	StringBuilder sql = new StringBuilder();
    	try{    		
    		Connection connection = DbConnectionUtil.getInstance().getConnection();
    		if (connection == null || connection.isClosed()){
        		throw new DALException("Unable to connect to the Database.");
        	}
    		sql.append("select count(").append(countCol).append(") from ").append(tableName);
    		sql.append(" where 1=1");
    		for(Map.Entry<String, String> entry : whereClauses.entrySet()){
    			sql.append(" and ").append(entry.getKey()).append(" = ").append("'").append(StringUtils.replace(entry.getValue(), "'", "''")).append("'");
    		}    		
    		logger.info(sql.toString());    		
    		    		
    		return getInstance().getRowsCount(connection, sql.toString());    		
    		
    	}catch(Exception ex){
    		ex.printStackTrace();
    		throw new DALException(ex, "Exception executing the query: \n" + sql.toString() + "\n" + ex.getMessage());
    	}
    }	
	
	/**
	 * An unusable connection throws IllegalStateException here rather than DALException.
	 */
	public List<String> getColumnNames(Connection connection, String query) throws SQLException, IllegalAccessException, InstantiationException, ClassNotFoundException{
		if (connection != null && !connection.isClosed()){
    		try (Statement stmt = connection.createStatement()) {
    			return getColumnNames(stmt.executeQuery(query));
    		}
    	}else{
    		throw new IllegalStateException("Unable to connect to the Database.");
    	}
	}
	
	/**
	 * A null result set gives an empty list. Labels are used rather than names, so an alias such
	 * as "count(*) as total" appears as "total". Index i in the list matches column i+1.
	 */
	public List<String> getColumnNames(ResultSet rs) throws SQLException{
		List<String> rowString = new ArrayList<String>();
		if(rs == null) return rowString;		
		ResultSetMetaData rsMetaData = rs.getMetaData();
		int numberOfColumns = rsMetaData.getColumnCount();
		// get the column names; column indexes start from 1
		for (int i = 1; i < numberOfColumns + 1; i++) {
            rowString.add(rsMetaData.getColumnLabel(i));
		}
		SysOut.print(rowString, "DbQueryUtil.getColumnNames");
		return rowString;
	}
	
	/**
	 * Insert a single row
	 * @param tableName
	 * @param data
	 * @return
	 * @throws DALException
	 */
	public int insert(String tableName, Map<String, String> data) throws DALException{
		try{
			StringBuilder query = new StringBuilder();
			List<String> colNames = new ArrayList<String>();
			List<String> colVals = new ArrayList<String>();
			// Keys and values are collected in the same pass, so column i lines up with value i.
			// Values are quoted, with single quotes doubled: {a: x'y} produces "insert into T (a)
			// values ('x''y');". The method returns the statement's update count.
			for(String key : data.keySet()){
				colNames.add(key);
				colVals.add("'" + StringUtils.replace(data.get(key), "'", "''") + "'");
			}									
			query.append("insert into ").append(tableName).append(" (");
			query.append(StringUtils.join(colNames, ','));
			query.append(") values (");			
			query.append(StringUtils.join(colVals, ','));
			query.append(");");    		    		
			
			try (Statement stmt = DbConnectionUtil.getInstance().getConnection().createStatement()) {
				System.out.println("DbQueryUtil executing: " + query.toString());
				return stmt.executeUpdate(query.toString());
			}
		}catch(Exception ex){
			ex.printStackTrace();
			throw new DALException(ex, ex.getMessage());
		}
	}
	
	/**
	 * Given 2d list insert into the table, where 1st element of 2d array is columnNames
	 * @param tableName
	 * @param data
	 * @return
	 * @throws DALException
	 */
	public int insert(String tableName, List<List<String>> data) throws DALException{
		// data.get(0) is taken as the header and the rest as rows, so an empty list throws
		// IndexOutOfBoundsException. The subList is a view, not a copy.
		return insert(tableName, data.get(0), data.subList(1, data.size()));		
	}
	
	/**
	 * 
	 * @param tableName
	 * @param colNames
	 * @param relationData
	 * @return
	 * @throws DALException
	 */
	public int insert(String tableName, List<String> colNames, List<List<String>> relationData) throws DALException{
		try{
			// Builds one '?' per column, so three columns give "values (?, ?, ?);". Every cell is
			// bound as a string, and all rows run as one batch. Each row needs at least colsCount
			// values, and any extra values are ignored. The method returns 0 whatever the batch
			// reports.
			int colsCount = colNames.size();
			StringBuilder query = new StringBuilder();
			query.append("insert into ").append(tableName).append(" (");
			query.append(StringUtils.join(colNames, ','));			
			query.append(") values (");
			for(int i=0; i<colNames.size(); i++){
				query.append('?');
				// Leaves out the separator after the last placeholder.
				if(i != (colsCount-1)){
					query.append(", ");
				}
			}
			query.append(");");
			
			PreparedStatement stmt = DbConnectionUtil.getInstance().getConnection().prepareStatement(query.toString());
    		for(List<String> row : relationData){
    			for(int i=0; i<colsCount; i++){
    				stmt.setString(i+1, row.get(i));
    			}
    			stmt.addBatch();
    		}			
    		System.out.println("DbQueryUtil executing: " + query.toString());
    		stmt.executeBatch();
    		stmt.close();
    		
        	return 0;    		
		}catch(Exception ex){
			ex.printStackTrace();
			throw new DALException(ex, ex.getMessage());
		}
	}
	
	/**
	 * 
	 * @param tableName
	 * @param mappings
	 * @param relationData
	 * @return
	 * @throws DALException
	 */
	public int insert(String tableName, Map<String, String> mappings, List<List<String>> relationData) throws DALException{
		// Each mapping key is a database column and each value is the label of a column in the
		// source header, relationData.get(0). The batch is built the same way as in the list-based
		// insert and also returns 0.
		try{
			List<String> dbColumnName = new ArrayList<String>();
			// Fixes one key order that is used both for the column list and for binding, so
			// placeholder i always receives the value for dbColumnName.get(i).
			for(String keys : mappings.keySet()){
				dbColumnName.add(keys);
			}
			List<String> headerRow = relationData.get(0);
			Map<String, Integer> mappingsPhysical = new HashMap<String, Integer>();
			for(String colName : dbColumnName){
				// Turns each label into its position in the header. Example: {emp_id: "Employee
				// ID"} with header ["Name","Employee ID"] maps emp_id to 1. A label that is not in
				// the header maps to -1, and row.get(-1) then throws during binding.
				mappingsPhysical.put(colName, headerRow.indexOf(mappings.get(colName)));
			}
			int colsCount = mappings.keySet().size();
			StringBuilder query = new StringBuilder();
			query.append("insert into ").append(tableName).append(" (");
			query.append(StringUtils.join(dbColumnName, ','));			
			query.append(") values ( ");
			for(int i=0; i<dbColumnName.size(); i++){
				query.append('?');
				if(i != (colsCount-1)){
					query.append(", ");
				}
			}
			query.append(" );");
			
			PreparedStatement stmt = DbConnectionUtil.getInstance().getConnection().prepareStatement(query.toString());
			int counter=0;
			for(List<String> row : relationData){
				// Skips row 0 because it holds the header labels used for the mapping, not data.
				if(counter != 0){//dont consider the header row
					for(int i=0; i<colsCount; i++){
						stmt.setString(i+1, row.get(mappingsPhysical.get(dbColumnName.get(i))));
					}
					stmt.addBatch();
				}
				counter++;
			}			
    		System.out.println("DbQueryUtil executing: " + query.toString());
    		stmt.executeBatch();
    		stmt.close();
    		
        	return 0;    		
		}catch(Exception ex){
			ex.printStackTrace();
			throw new DALException(ex, ex.getMessage());
		}
	}
	
	/**
	 * Runs any update text as given and returns the affected row count. Failures are wrapped
	 * without printing a stack trace.
	 */
	public int update(String query) throws DALException{
		try (Statement stmt = DbConnectionUtil.getInstance().getConnection().createStatement()) {
			System.out.println("DbQueryUtil executing: " + query);
			return stmt.executeUpdate(query);
		}catch(Exception ex){
			throw new DALException(ex, ex.getMessage());
		}
	}
	
	/**
	 * Update the row pointed by the PK
	 * @param tableName
	 * @param pkName
	 * @param pkVal
	 * @param updateData
	 * @return
	 * @throws DALException
	 */
	public int update(String tableName, String pkName, Long pkVal, Map<String, String> updateData) throws DALException{
		try{
			// The set clauses come from keySet() and the values are bound from values() of the
			// same map. This relies on both views iterating in the same order, so that the i-th
			// "col = ?" receives the i-th value.
			int colsCount = updateData.size();
			StringBuilder query = new StringBuilder();
			query.append("update ").append(tableName).append(" set ");
			
			//prepare the set clauses
			int counter = 0;
			for(String col : updateData.keySet()){
				query.append(col).append(" = ? ");
				if(counter != (colsCount-1)){
					query.append(", ");
				}
				counter++;
			}
			// The key value is appended as a number literal rather than bound; a null pkVal yields
			// "= null".
			query.append(" where ").append(pkName).append(" = ").append(pkVal);
			
			PreparedStatement stmt = DbConnectionUtil.getInstance().getConnection().prepareStatement(query.toString());
			//add the values for the set clause
			int paramIndex = 1;
			for(String val : updateData.values()){
				stmt.setString(paramIndex++, val);
			}
    		System.out.println("DbQueryUtil executing: " + query.toString());
    		stmt.executeUpdate();
    		stmt.close();
    		
        	// Returns 0 whatever the number of rows the update touched.
        	return 0;    		
		}catch(Exception ex){
			ex.printStackTrace();
			throw new DALException(ex, ex.getMessage());
		}
	}
	
	/**
	 * Builds "delete from T where k1 = 'v1'  and k2 = 'v2' ", doubling single quotes in values,
	 * and returns the number of rows deleted. An empty map leaves the SQL ending in "where ", and
	 * the database rejects it.
	 */
	public int delete(String tableName, Map<String, String> data) throws DALException{
		try{
			StringBuilder query = new StringBuilder();
			List<String> conditions = new ArrayList<String>();
			for(String key : data.keySet()){				
				conditions.add(key + " = '" + StringUtils.replace(data.get(key), "'", "''") + "' ");
			}			
			query.append("delete from ").append(tableName).append(" where ");
			query.append(StringUtils.join(conditions, " and "));
			
			try (Statement stmt = DbConnectionUtil.getInstance().getConnection().createStatement()) {
				System.out.println("DbQueryUtil executing: " + query.toString());
				return stmt.executeUpdate(query.toString());
			}
		}catch(Exception ex){
			throw new DALException(ex, ex.getMessage());
		}
	}
	
	/**
	 * Loads the classpath resource META-INF/sql/<queryPath> through the thread's context class
	 * loader. Every line, the last included, ends with "\n". A missing resource yields a null
	 * stream, and the InputStreamReader constructor then throws NullPointerException. Text is
	 * decoded with the platform default charset.
	 */
	public String getQuery(String queryPath) throws IOException {		
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream stream = loader.getResourceAsStream("META-INF/sql/" + queryPath);
        try (BufferedReader reader=new BufferedReader(new InputStreamReader(stream))){
        	String line; 
        	StringBuilder out = new StringBuilder();
        	while((line=reader.readLine())!=null){
        		out.append(line);
        		out.append("\n");
        	}
        	return out.toString();
        }
	}
	
	/**
	 * Returns what Statement.execute reports: true when the first result is a result set, and
	 * false for an update count or no result.
	 */
	public boolean execute(String query) throws DALException{
		try (Statement stmt = DbConnectionUtil.getInstance().getConnection().createStatement()) {
			System.out.println("DbQueryUtil executing: " + query);
			return stmt.execute(query);
		}catch(Exception ex){
			throw new DALException(ex, ex.getMessage());
		}
	}
}
