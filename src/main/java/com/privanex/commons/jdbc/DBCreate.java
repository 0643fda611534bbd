package com.privanex.commons.jdbc;

import com.privanex.commons.swing.StatusBar;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel whose constructor prompts for a name and runs CREATE DATABASE on the given connection; all
 * work and dialogs happen during construction.
 */
public class DBCreate extends JPanel{
	private Connection connection;
	String tableNameOrTableDelQuery;
	private	static StatusBar statusBar;
		
	//Constructor.
	public DBCreate(Connection connection){
		this.connection = connection;
		//Ask for database name.
		String dbName = JOptionPane.showInputDialog(null,"Enter Database Name","New Database Name",JOptionPane.QUESTION_MESSAGE);
		//User cancelled the dialog
		if(dbName==null)
				return;
		if(dbName.equals("")){
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(null,"Please enter a valid database name","Invalid database Name!",JOptionPane.ERROR_MESSAGE);
				return;
		}
		//Create create database query
		try{
			Statement statement = connection.createStatement();
			// The name is quoted as an identifier where needed, so spaces or quotes stay part of it.
			String query = "CREATE DATABASE "+statement.enquoteIdentifier(dbName, false);
			int result = statement.executeUpdate(query);
			// Any count other than EXECUTE_FAILED, including 0, shows the success message.
			if(result== Statement.EXECUTE_FAILED){
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(null,"Unable to create database.","Database Creation Failed!",JOptionPane.ERROR_MESSAGE);
		  }
		else
			JOptionPane.showMessageDialog(null,"Database "+dbName+"\" created successfully ... ","Database Deleted!",JOptionPane.INFORMATION_MESSAGE);
		//Close the statement object.
		statement.close();
	}
	catch(Exception ex){
		new com.privanex.commons.swing.ErrorReport(ex, true, "Exception while creating database.");
	}
 }	
}
