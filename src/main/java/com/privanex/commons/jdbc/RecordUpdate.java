/*
 * Builds and runs SQL UPDATE statements through Swing dialogs. The two-argument constructor shows
 * a form with a condition (column, operator, value) and an assignment (column = value). The
 * label/field constructor copies their texts into arrays and forwards them to the string-array
 * constructor, which uses new values for SET and old values for WHERE. Each building path shows
 * the query in TextEditorPro for editing. On OK it passes the edited text to the (Connection,
 * String, boolean) constructor, which executes it. Values are formatted per column by
 * MakeColumnDBCommunicatable before they enter the SQL.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.MakeColumnDBCommunicatable;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class RecordUpdate extends JPanel{
	
	// data members and assosiated variables
	Connection connection;
	String tableName; // name of the table
	
	/**
	 * The dialog opens while the object is being constructed, so this constructor blocks until the
	 * user answers; the panel itself is the dialog's content.
	 */
	public RecordUpdate(Connection connection, String tableName){
		System.out.println("**************************************************");
		
		this.connection = connection;
		this.tableName = tableName;
		
		// setting up layout for container
		this.setLayout(new GridLayout(2,2));
		
		//defining a panel to contain the select objects cols selector.
		JPanel selectPanel = new JPanel();
		selectPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		selectPanel.add(new JLabel("Update all record(s) where "));
		
		// Getting columns names selector
		TableColumns tcl = new TableColumns(connection, tableName, TableColumns.INTERFACE_NONE, true);
		// A separate combo box is built for the SET part below, so the updated column can differ
		// from the condition column.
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
		
		// Adding another JPanel with selector for set clause
		JPanel updatePanel = new JPanel();
		updatePanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		updatePanel.add(new JLabel("Set "));
		
		JComboBox colsListCombo2 = tcl.getColumnsNamesComboBox();
		updatePanel.add(colsListCombo2);
		
		updatePanel.add(new JLabel(" = "));
		
		//Adding a textfield with five columns for getting the input
		JTextField input2 = new JTextField();
		input2.setColumns(5);
		input2.setMargin(new Insets(1,5,1,5));
		updatePanel.add(input2);
		
		this.add(updatePanel);
		
		// The panel is both the dialog's parent and its message, so the two rows built above form
		// the dialog body.
		int confirm = JOptionPane.showConfirmDialog(this, this, "Select the columns to modify.", JOptionPane.OK_CANCEL_OPTION);
		
		if(confirm == JOptionPane.OK_OPTION){
									
			// For set column B with "5" and condition A = "x" this yields "UPDATE  T SET B=<B
			// value> WHERE A = <A value>", with each value formatted for its own column.
			String query = "UPDATE  " + tableName + " SET " + colsListCombo2.getSelectedItem().toString() + "=" + (new MakeColumnDBCommunicatable()).makeColumnDBCommunicatable(connection, tableName, colsListCombo2.getSelectedItem().toString(), input2.getText()) + " WHERE " + colsListCombo.getSelectedItem().toString() + " " + operatorsList.getSelectedItem().toString() + " " + (new MakeColumnDBCommunicatable()).makeColumnDBCommunicatable(connection, tableName, colsListCombo.getSelectedItem().toString(), input.getText());
			
			TextEditorPro ted = new TextEditorPro(query);
			confirm = JOptionPane.showConfirmDialog(this, ted, "Edit and finalize the query.", JOptionPane.OK_CANCEL_OPTION);
			
			if(confirm == JOptionPane.OK_OPTION){
				// The instance is created only for the statement it executes and is not kept.
				new RecordUpdate(connection, ted.getText(), true);
			}
		}
	}
	
	
	/**
	 * Executing constructor that builds no interface. It returns on a null connection or an empty
	 * query, and showMessages controls every dialog.
	 */
	public RecordUpdate(Connection connection, String updateQuery, boolean showMessages){
		System.out.println("**************************************************");
		System.out.println("Inside of Column Update.");
		
		Statement statement = null;
		
		try {       
			if (connection ==null) {
				if(showMessages){
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null, "Please establish a connection to perform this operation", "No Connection!", JOptionPane.ERROR_MESSAGE);
				}
				return;
			} 

			if(updateQuery == null || updateQuery.equals("")){
				if(showMessages){
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null, "Invalid or Null Query for perofrming operation.", "Invalid or Null Query!", JOptionPane.ERROR_MESSAGE);
				}
				return;
			}
			
			statement = connection.createStatement();        
			int result = statement.executeUpdate(updateQuery);        
			
			// executeUpdate returns a row count, so only the EXECUTE_FAILED constant takes this
			// branch; a count of 0 rows still shows the success message.
			if( result == Statement.EXECUTE_FAILED ){
				if(showMessages){
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null, "Unable to update record(s).", "Record(s) Updation Failed!", JOptionPane.ERROR_MESSAGE);
				}
				return;
			}

			if(showMessages){
				JOptionPane.showMessageDialog(null, "Record(s) updated successfully ... ", "Updated!", JOptionPane.INFORMATION_MESSAGE);
			} 
		}
		catch (Exception e) {
			// Failures from createStatement or executeUpdate are shown through ErrorReport with a
			// custom title.
			new ErrorReport(e, true, "Exception while updating record(s).");
		}
	}
	
	
	// constructor
	public RecordUpdate(Connection connection, String tableName, JLabel[] columnNamesLabel, JTextComponent[] columnOldValuesFields, JTextComponent[] columnNewValuesFields){
		System.out.println("**************************************************");
		
		this.connection = connection;
		this.tableName = tableName;
		
		// Arrays of unequal length end construction silently, with no query built and no dialog.
		if (columnNamesLabel.length != columnOldValuesFields.length || columnNamesLabel.length != columnNewValuesFields.length)
			return;
			
		// changing paramters taken to more conventional forms such as arrays.
		String[] columnNames = new String[columnNamesLabel.length];
		String[] columnOldValues = new String[columnOldValuesFields.length];
		String[] columnNewValues = new String[columnNewValuesFields.length];
		
		// Index i refers to the same column in all three arrays, pairing each name with its old
		// and new text.
		for(int i=0; i<columnNames.length; i++){
			columnNames[i] = columnNamesLabel[i].getText();
			columnOldValues[i] = columnOldValuesFields[i].getText();
			columnNewValues[i] = columnNewValuesFields[i].getText();				
		}
		
		// creating the corresponding arrays by passing to the respective constructor/method.
		new RecordUpdate(connection, tableName, columnNames, columnOldValues, columnNewValues);
	
	}
		
	
	// constructor
	public RecordUpdate(Connection connection, String tableName, String[] columnNames, String[] columnOldValues, String[] columnNewValues){		
		System.out.println("**************************************************");
		System.out.println("Inside of delete update.");
		
		this.connection = connection;
		this.tableName = tableName;
		
		String updateQuery = "UPDATE " + tableName + " SET \n";
		String whereClause = "";
		// All column names of the table are read once, for the case-insensitive search in the loop
		// below.
		String[] colsNamesAll = new TableColumns().getColumnsNames(connection, tableName);
		new TableColumns().getColumnsJDBCDataTypes(connection, tableName);
		
		for(int i=0; i<columnNames.length; i++){
			
			// currCol ends as the index of the first case-insensitive name match in colsNamesAll,
			// or stays 0 when no name matches.
			int currCol = 0;
			for(int j=0; j<colsNamesAll.length; j++){
				if(colsNamesAll[j].equalsIgnoreCase(columnNames[i])){
					currCol = j;
					break;
				}
			}
			
			// Only the last column gets no separator. For columns A and B the query is "UPDATE T
			// SET \n\nA = newA , \nB = newB \nWHERE \nA = oldA AND \nB = oldB ". An empty
			// columnNames leaves both the SET and the WHERE parts empty.
			if (i == columnNames.length-1){
				updateQuery = updateQuery + "\n" + columnNames[i] + " = " + (new MakeColumnDBCommunicatable()).makeColumnDBCommunicatable(connection, tableName, columnNames[i], columnNewValues[i]) + " ";
				whereClause = whereClause + "\n" + columnNames[i] + " = " + (new MakeColumnDBCommunicatable()).makeColumnDBCommunicatable(connection, tableName, columnNames[i], columnOldValues[i]) + " ";
			}
			else{
				updateQuery = updateQuery + "\n" + columnNames[i] + " = " + (new MakeColumnDBCommunicatable()).makeColumnDBCommunicatable(connection, tableName, columnNames[i], columnNewValues[i]) + " , ";
				whereClause = whereClause + "\n" + columnNames[i] + " = " + (new MakeColumnDBCommunicatable()).makeColumnDBCommunicatable(connection, tableName, columnNames[i], columnOldValues[i]) + " AND ";
			}
		}
		updateQuery = updateQuery + "\nWHERE " + whereClause;
		
		TextEditorPro ted = new TextEditorPro(updateQuery);
		int confirm = JOptionPane.showConfirmDialog(this, ted, "Edit the Update Query...", JOptionPane.OK_CANCEL_OPTION );
			
		if(confirm == JOptionPane.OK_OPTION)
		{
			new RecordUpdate(connection, ted.getText(), true);
		}
	}
	
	
	/**
	 * Keeps a 15-pixel margin around the form's two rows.
	 */
	public Insets getInsets() {
		return new Insets(15, 15, 15, 15);
	}
	
	
	// main method to test functionality of class
	public static void main(String argv[]) {
		// Loads the JDBC-ODBC bridge driver, connects to the data source in the URL and opens the
		// interactive update form for one table.
		try {
			String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			Class.forName(driver).newInstance();
			
			System.out.println("Connecting to database...");
			String jdbcUrl = "jdbc:odbc:DMS";
			Connection connection = DriverManager.getConnection(jdbcUrl);
			
			new RecordUpdate(connection, "DOWNLOADS");
		}
		catch (Exception e) {
			new ErrorReport(e);
		}
	}
}
