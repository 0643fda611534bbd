package com.privanex.commons.jdbc;

import com.privanex.commons.swing.StatusBar;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel that, during construction, asks for a database name, confirms, and runs DROP DATABASE on
 * the given connection.
 */
public class DBDelete extends JPanel{
	private Connection connection;
	String tableNameOrTableDelQuery;
	private	static StatusBar statusBar;
	
	//Constructor.
	public DBDelete(Connection connection){
		this.connection = connection;
		//Ask for database name.
		String dbName = JOptionPane.showInputDialog(null,"Enter Database name to Delete","Database Name",JOptionPane.QUESTION_MESSAGE);
		//User cancelled the dialog
		if(dbName==null)
				return;
		if(dbName.equals("")){
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(null,"Please enter a valid database name","Invalid database Name!",JOptionPane.ERROR_MESSAGE);
				return;
		}
		//Confirm
		int confirm = JOptionPane.showConfirmDialog(null,"Are you sure you want to delete/drop database \""+dbName+"\"","Confirm!",JOptionPane.YES_NO_OPTION);
		//checkk the confirm
		if(confirm != JOptionPane.YES_OPTION)
				return;
		//Create drop database query
		try{
			Statement statement = connection.createStatement();
			// The name is quoted as an identifier where needed, so spaces or quotes stay part of it.
			String query = "DROP DATABASE "+statement.enquoteIdentifier(dbName, false);
			int result = statement.executeUpdate(query);
			// Counts other than EXECUTE_FAILED are treated as success.
			if(result==Statement.EXECUTE_FAILED){
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(null,"Unable to delete/drop database.","Database delete/drop Failed!",JOptionPane.ERROR_MESSAGE);
		  }
		else
			JOptionPane.showMessageDialog(null,"Database \""+dbName+"\" deleted/dropped successfully ... ","Database Deleted!",JOptionPane.INFORMATION_MESSAGE);
		//Close the statement object.
		statement.close();
	}
	catch(Exception ex){
		new com.privanex.commons.swing.ErrorReport(ex, true, "Exception while creating database.");
	}
 }	
}
