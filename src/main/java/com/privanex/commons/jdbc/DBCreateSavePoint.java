package com.privanex.commons.jdbc;

import java.sql.Connection;
import java.sql.Savepoint;

import javax.swing.JOptionPane;

/**
 * This class create a save point with given name or without name.
 * Errors while creating the save point are passed to ErrorReport.
 *
 */
public class DBCreateSavePoint {
	/**
	 * Holds the savepoint made in the constructor; it stays null if setSavepoint threw.
	 */
	Connection connection; 
	String savePointName = null; 
	Savepoint savepoint;
	
	/**
	 * Constructor, 
	 * @param connection Representing the connection with database.
	 * @param promptForSavePointName Boolean indicating if the class should ask for save point name.
	 */
	public DBCreateSavePoint(Connection connection, boolean promptForSavePointName){
		this.connection = connection;
		// When the prompt is cancelled the name stays null, so an unnamed savepoint is created.
		if(promptForSavePointName)
		//if save point name is prompted.
		savePointName = JOptionPane.showInputDialog(null,"Please enter new save point name:","Save Point Name?",JOptionPane.WARNING_MESSAGE);
		//create save point...
		this.createSavePoint();
	}

	/**
	 * Constructor
	 * @param connection Representing the connection with database.
	 * @param savePointName Save point name
	 */
	public DBCreateSavePoint(Connection connection, String savePointName){
		this.connection = connection;
		//set the save point name
		this.savePointName = savePointName;
		//create save point...
		this.createSavePoint();
	}
	
	/**
	 * Creates save point, with or without name.
	 */
	private void createSavePoint(){
		try{
			// A null or empty name both create an unnamed savepoint; getSavePointName still
			// returns what was given.
			if(savePointName==null || savePointName.equals(""))
			//if the name is not given, create a savepoint without name
				savepoint = connection.setSavepoint();
			else
			//else with name.
				savepoint = connection.setSavepoint(savePointName);
		}catch(Exception e){
			new com.privanex.commons.swing.ErrorReport(e, "Exception while creating save point.");
		}
	}
	
	/**
	 * return the save point name.
	 * @return Save point name
	 */
	public String getSavePointName(){
		return savePointName;
	}
	
	/**
		 * return the save point object.
		 * @return Save point object
		 */
		public Savepoint getSavePoint(){
			if(savepoint!=null)
				return savepoint;
			return null;
		}
}
