package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ShowInFrame;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.sql.Connection;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Fires select query for returning specified rows from table.
 */
public class RecordSearchSimple extends JPanel{
	
	// data members and assosiated variables
	Connection connection;
	String tableName; // name of the table
	
	// constructor
	public RecordSearchSimple(Connection connection, String tableName){
		System.out.println("**************************************************");
		
		this.connection = connection;
		
		// setting up layout for container
		this.setLayout(new GridLayout(2,2));
		
		//defining a panel to contain the select objects cols selector.
		JPanel selectPanel = new JPanel();
		selectPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		selectPanel.add(new JLabel("Search all record(s) where "));
		
		// Getting columns names selector
		TableColumns tcl = new TableColumns(connection, tableName, TableColumns.INTERFACE_NONE, true);
		JComboBox colsListCombo = tcl.getColumnsNamesComboBox();
		selectPanel.add(colsListCombo);
		
		selectPanel.add(new JLabel(" is "));
		
		// Getting operators list.
		JComboBox operatorsList = new DBOperatorsList();
		selectPanel.add(operatorsList);
		
		//Adding a textfield with five columns for getting the input
		JTextField input = new JTextField();
		input.setColumns(5);
		input.setMargin(new Insets(1,5,1,5));
		selectPanel.add(input);
		
		this.add(selectPanel);
		
		int confirm = JOptionPane.showConfirmDialog(this, this, "Select the columns to modify.", JOptionPane.OK_CANCEL_OPTION);
		
		if(confirm == JOptionPane.OK_OPTION){
									
			// The input is always wrapped in single quotes, whatever the column type; for example,
			// choosing AGE, > and 5 gives WHERE AGE > '5'.
			String query = "SELECT * FROM " + tableName + " WHERE " + colsListCombo.getSelectedItem().toString() + " " + operatorsList.getSelectedItem().toString() + " '" + input.getText() + "'";			
			TextEditorPro qed = new TextEditorPro(query);
			confirm = JOptionPane.showConfirmDialog(this, qed, "Edit and finalize the query.", JOptionPane.OK_CANCEL_OPTION);
			
			if(confirm == JOptionPane.OK_OPTION){
				new ShowInFrame(new TableDisplay(connection, tableName, qed.getText(), true), tableName);
			}
		}
	}
	
	
	/**
	 * Fixed 15 pixel padding around the panel.
	 */
	public Insets getInsets() {
		return new Insets(15, 15, 15, 15);
	}
	
	
	public static void main(String argv[]) {
		
	}
	
}
