/*
 * Offers a panel with a sort check box, a column selector and an ascending/descending selector,
 * and turns them into an ORDER BY fragment. sortCheckBoxActionPerformed enables the two selectors
 * only while the box is checked. It runs on every click and once during construction.
 * getOrderByClauseSubQuery reads the current state whenever a caller needs the fragment.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.ShowInFrame;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Orders Set Selector.
 */
public class SQLOrderByClauseBuilder extends JPanel
{	
	// data members and assosiated variables
	Connection connection;
	String tableName; // name of the table
	
	JCheckBox sortCheckBox;
	JComboBox columnsNameCombo;
	JComboBox sortAscDescCombo;
	
	/**
	 * Leaves all three controls null, so getOrderByClauseSubQuery on such an instance ends in its
	 * catch and returns an empty string.
	 */
	public SQLOrderByClauseBuilder(){		
	}
	
	// Constructor
	public SQLOrderByClauseBuilder(Connection connection, String tableName) {
		
		try
		{
			System.out.println("**************************************************");
			
			this.connection = connection;
			this.tableName = tableName;
			
			// setting up layout for container
			
			this.setLayout(new GridLayout(1, 3, 3, 0));
			
			sortCheckBox = new JCheckBox("Sort by ..");
			columnsNameCombo = new JComboBox(new TableColumns().getColumnsNames(connection, tableName));
			sortAscDescCombo = new JComboBox();
			sortAscDescCombo.addItem("ASCENDING (increasing)");
			sortAscDescCombo.addItem("DESCENDING (decreasing)");
			
			this.add(sortCheckBox);
			this.add(columnsNameCombo);
			this.add(sortAscDescCombo);
			
			sortCheckBox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent evt)
				{
					sortCheckBoxActionPerformed();
				}
			});
			
			// The new box starts unchecked, so this first call disables both selectors until the
			// user ticks it.
			sortCheckBoxActionPerformed(); // to enable/disable other selectors depending on the status of what's previous set
			sortCheckBox.setSelected(false);
		}
		catch(Exception e)
		{
			new ErrorReport(e, "Exception while initializing sort by clause gui.");
		}
	}
		
	
	public Insets getInsets() {
		return new Insets(15, 15, 15, 15);
	}
	
	
	public void sortCheckBoxActionPerformed()
	{
		if(sortCheckBox.isSelected())
		{
			sortAscDescCombo.setEnabled(true);
			columnsNameCombo.setEnabled(true);
		}
		else if (!sortCheckBox.isSelected())
		{
			columnsNameCombo.setEnabled(false);
			sortAscDescCombo.setEnabled(false);
		}
	}
	

	public String getOrderByClauseSubQuery()
	{		
		try{
			String orderByQuerySub = "";
			
			if(!sortCheckBox.isSelected())
			{
				return ""; // since, if no sort options have been selected. The get just the SELECT ... FROM ... part.
			}
			else
			{
				// For table T, column NAME and the second selector entry this gives "ORDER BY
				// T.NAME DESC"; index 0 gives ASC and any other index DESC.
				orderByQuerySub = "ORDER BY " + tableName + "." + columnsNameCombo.getSelectedItem().toString() + " " + (sortAscDescCombo.getSelectedIndex() == 0 ? "ASC" : "DESC");
			}
			
			return orderByQuerySub;
		}
		catch(Exception e){
			new ErrorReport(e);
		}
		
		// Reached only after an exception has been reported above.
		return "";
	}
	
	
	// main method to test functionality of class
	public static void main(String argv[])
	{
		try
		{	
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			Connection connection = DriverManager.getConnection("jdbc:odbc:DMS");
			
			new ShowInFrame(new SQLOrderByClauseBuilder(connection, "DOWNLOADS"), "");
		}
		catch(Exception e)
		{
			new ErrorReport(e, true, "Eeception while establishing conneciton.");
		}
	}
}
