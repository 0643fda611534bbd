/*
 * Shows a window of information about one database connection. The constructor stores the
 * connection and starts a thread. That thread's run builds a tabbed pane of eight panels, each
 * given the same connection, and then opens it in a modal dialog.
 */
package com.privanex.commons.jdbc;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class DBInfo extends JPanel implements Runnable{
		// Connection representation
		Connection connection;
		
		//Constructor
		public DBInfo(Connection connection){
			this.connection = connection;
			this.setLayout(new BorderLayout(3, 3));
			
			//Build and show the info window in a separate thread
			Thread thread = new Thread(this);
			// The tabs are built on this new thread, so the constructor returns before the window
			// appears.
			thread.setPriority(Thread.NORM_PRIORITY);
			thread.start();
		} 
		//Run method
		public void run(){
			//Tabbed panel
			JTabbedPane jtp = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
			jtp.addTab("General", new DBInfoGeneral(connection));
			jtp.addTab("Data Types", new DBInfoDataTypes(connection));
			jtp.addTab("Tables", new DBInfoTables(connection));
			jtp.addTab("DB Supportable Tables", new com.privanex.commons.jdbc.DBSupportableTableTypes(connection));
			jtp.addTab("SQL Key Words", new com.privanex.commons.jdbc.DBInfoSQLKeyWords(connection));
			jtp.addTab("Numeric Functions", new com.privanex.commons.jdbc.DBInfoNumericFunctions(connection));
			jtp.addTab("String Functions", new com.privanex.commons.jdbc.DBInfoStringFunctions(connection));
			jtp.addTab("Date & Time Functions", new com.privanex.commons.jdbc.DBInfoTimeDateFunctions(connection));
			
			this.add(jtp, BorderLayout.CENTER);
			// The dialog opens only after all eight tab panels have been constructed, so one slow
			// panel delays the whole window.
			new com.privanex.commons.swing.ShowInModalDialog(this,"Database Info", 700,390);
		}

	/**
	 * Leaves a 5-pixel margin on every side between the tabbed pane and the panel edge.
	 */
	public Insets getInsets(){
		return new Insets(5,5,5,5);
	}
	
	//Database connection objects
	Statement stmt = null;
  ResultSet rs   = null;

	public static void main(String []ar){
		try
    {
    	// Load the jdbc-odbc bridge driver
    	String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
    	// main loads the JDBC-ODBC bridge driver by name, connects to the DMSO data source and
    	// opens the window; ErrorReport receives any failure.
    	Class.forName(driver).newInstance();

    	System.out.println("Connecting to database...");

    	// Get a connection to the database
    	String jdbcUrl = "jdbc:odbc:DMSO";
			Connection   connection = DriverManager.getConnection(jdbcUrl,"scott","PASSWORD");
		  
    	//Creating an instance
    	new DBInfo(connection);
    }catch (Exception e){
			new com.privanex.commons.swing.ErrorReport(e);
	  }			    					
	
	}	
}
