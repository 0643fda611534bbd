package com.privanex.commons.jdbc;

import com.privanex.commons.swing.StatusBar;

import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 *This class is to be used for Emptying the databse with and without
 *deleting the structure of the database..
 */
public class DBEmpty extends JPanel{
	private Connection connection;
	String tableNameOrTableDelQuery;
	private JRadioButton delDataOnlyCheck;
	private JRadioButton delAllCheck;
	private	static StatusBar statusBar;
	
	
	//Constructor.
		public DBEmpty(Connection connection){
		try{
			this.connection = connection;
			
			//create the grid panel
			this.setLayout(new GridLayout(4, 1,5,5));
			//creae the options panel
			delDataOnlyCheck = new JRadioButton("Delete only the data in the database.");
			delAllCheck = new JRadioButton("Delete the data and structure of the database.");
			delDataOnlyCheck.setSelected(true);
			//Create a Jbutton Group and put the above created radio buttons to that group
			ButtonGroup bg = new ButtonGroup();
			bg.add(delDataOnlyCheck);
			bg.add(delAllCheck);	
			
			this.add(delDataOnlyCheck);
			this.add(new JLabel("This will delete the data in the tables and database structure will not be deleted"));
			this.add(delAllCheck);
			this.add(new JLabel("This will delete all structure of the database as well as data in the database."));
			
			//Show the confirm dialog
			int confirm =JOptionPane.showConfirmDialog(null,this,"Select Database Empty Options!",JOptionPane.OK_CANCEL_OPTION);	
		  //Check if user pressed cancel
		  if(confirm==JOptionPane.CANCEL_OPTION)
		  		return;
		  //Check user's choice. 
		  int fconfirm = 0;
		  if(delDataOnlyCheck.isSelected())
		  	fconfirm = JOptionPane.showConfirmDialog(null,"Are you sure you want to delete all the data in the database?\nWarning: You will not be able to undo this action.","Delete Data?",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		  else
		  	fconfirm = JOptionPane.showConfirmDialog(null,"Are you sure you want to delete all the data in the database and database structure?\nWarning: You will not be able to undo this action.","Delete Data?",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		  //Check if user clicked yes or no...
		  if(fconfirm==JOptionPane.YES_OPTION){
				//User clicked YES so empty the database.
				//Get all the table names..
				TableSelectCombo tsc = new TableSelectCombo();
				// The table list comes from the connection at this moment; every name it returns
				// is emptied or dropped.
				tsc.refreshTables(connection);
				String tableNames [] = tsc.getAllTablesNames();
				
				//Now iterate through the tableNames array.
				// Each table has its own try, so a table that throws is reported and the rest are still
				// done; the completion message below is shown only when no table failed.
				boolean failed = false;
				if(delDataOnlyCheck.isSelected()){
					for(int i =0;i<tableNames.length;i++)
					try{
						new com.privanex.commons.jdbc.TableEmpty(connection, tableNames[i], false);
					}catch(Exception e){
						new com.privanex.commons.swing.ErrorReport(e, true);
						failed = true;
					}
				}else{
					//Also delete the structure of the tables
					for(int i =0;i<tableNames.length;i++)
					try{
							new com.privanex.commons.jdbc.TableDelete(connection, tableNames[i], false);
					}catch(Exception e){
						new com.privanex.commons.swing.ErrorReport(e, true);
						failed = true;
					}
				}
				//Display the process completion message
				if(!failed)
					JOptionPane.showMessageDialog(null,"Database emptying process completed successfully.","Operation Completed!",JOptionPane.PLAIN_MESSAGE);
				
		  }
	}catch(Exception e){
		new com.privanex.commons.swing.ErrorReport(e);
	}
} 

	/**
	 * Stand-alone launcher using the JDBC-ODBC bridge driver, which only exists on older Java
	 * versions.
	 */
	public static void main(String []ar){
		try{
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
	    // Create a connection to the database		   
			Connection connection = DriverManager.getConnection("jdbc:odbc:DMSA","scott","PASSWORD");		
    	//Creating an instance
    	new DBEmpty(connection);
    }catch (Exception e){
			new com.privanex.commons.swing.ErrorReport(e, true, "Eeception while establishing conneciton.");
	  }			    					
	}
}
