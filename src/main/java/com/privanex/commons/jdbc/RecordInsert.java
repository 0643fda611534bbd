/*
 * Builds a Swing panel for typing one value per column of a table and inserting them as a new row.
 * The first constructor reads the column names, widths and precisions through TableColumns and
 * creates one label and text field per column. The Insert button and the Enter key in any field
 * both lead to addButtonActionPerformed. That handler checks each value's length, assembles an
 * INSERT statement and lets the user edit it. On OK it passes the text to the second constructor,
 * which executes it and reports the outcome. The status bar is static, so every instance writes to
 * the one most recently created.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.StatusBar;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * Allows for Record insertion.
 */

public class RecordInsert extends JPanel{
	
	/**
	 * Used both to read column metadata and, later, to run the finished INSERT through the
	 * executing constructor.
	 */
	private Connection connection;
	
	String tableName;
	
	private JToolBar toolBar1;
	
	JButton insertButton, cancelButton, clearAllButton;
	
	/**
	 * Static: each new panel replaces it, so the handlers of every existing panel update the
	 * newest panel's status bar.
	 */
	private static StatusBar statusBar;
	
	JPanel panel;
	
	JLabel labels[];
	
	JTextField fields[];
	
	/**
	 * The order of these names fixes the index used by labels, fields, allowedFieldWidths and the
	 * order of values in the INSERT.
	 */
	public String colsNames[];
	
	/**
	 * Indexed like colsNames; addButtonActionPerformed compares each field's text length against
	 * the entry at the same index.
	 */
	int allowedFieldWidths[];
	
	int allowedFieldPrecision[];
	
	/**
	 * Any exception while the panel is built is shown through ErrorReport, which can leave the
	 * panel only partly filled.
	 */
	public RecordInsert(Connection connection, String tableName){
		try {
			this.tableName = tableName;
			this.connection = connection;
			
			this.setLayout(new BorderLayout(5,5));
			
			toolBar1 = new JToolBar();
			toolBar1.setFloatable(true);
			toolBar1.setRollover(true);
		
			insertButton = new JButton("Insert", new ImageIcon("web/Images/Add.png"));    
			cancelButton = new JButton("Cancel", new ImageIcon("web/Images/Undo.gif"));        
			clearAllButton = new JButton("Clear Fields", new ImageIcon("web/Images/New.gif"));
		
			toolBar1.add(insertButton);
			toolBar1.addSeparator();
			toolBar1.add(cancelButton); 
			toolBar1.addSeparator(); 
			toolBar1.add(clearAllButton);   
    
			insertButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					addButtonActionPerformed(evt);
				}
			});

			cancelButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					cancelButtonActionPerformed(evt);
				}
			});
		
			clearAllButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					clearAllButtonActionPerformed(evt);
				}
			});  
		
			this.add(toolBar1, BorderLayout.NORTH);	   
			
			statusBar = new StatusBar();
			statusBar.setUpOnlyTextStatusBar();
			this.add(statusBar, BorderLayout.SOUTH);	  
			
			statusBar.messageField.setBackground((new Color(255, 200, 255)));  
    	
			//code here for getting column names
			TableColumns tcl = new TableColumns(connection, tableName, TableColumns.INTERFACE_NONE, true);
			colsNames = tcl.getColumnsNames();
			
			//adding extra support for getting allowed field widths and precisions
			allowedFieldWidths = tcl.getColumnsWidth(connection, tableName);
			allowedFieldPrecision = tcl.getColumnsPrecision(connection, tableName);
			
			labels = new JLabel[colsNames.length];
			fields = new JTextField[colsNames.length];
			
			panel = new FieldsPanel();
			// One grid row per column, each holding a label and a field; the preferred height
			// grows 30 pixels per column, e.g. 5 columns give 300 by 150.
			panel.setLayout(new GridLayout(colsNames.length, 2, 3, 3));
			panel.setPreferredSize(new Dimension (300, 30 * colsNames.length));
			
			for(int i=0; i<colsNames.length; i++){
				labels[i] = new JLabel();
				fields[i] = new JTextField();      
				// A width or precision array shorter than colsNames throws here; it is reported
				// quietly and the loop still adds that label and field.
				try{
					fields[i].setToolTipText("Dummy tooltip");      
					fields[i].setToolTipText("Allowed field width: " + allowedFieldWidths[i] + " Allowed Precision: " + allowedFieldPrecision[i]);
				}
				catch(Exception e){
					new ErrorReport(e, false);
				}
				
				labels[i].setBackground(Color.yellow);
				labels[i].setText(colsNames[i]);
				// Pressing Enter in any field runs the same validation and INSERT path as the
				// Insert button.
				fields[i].addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						addButtonActionPerformed(evt);
					}
				});
				
				panel.add(labels[i]);
				panel.add(fields[i]);
			}   
			
			this.add(new JScrollPane(panel), BorderLayout.CENTER);    
			
			this.validate();
		}
		catch (Exception ex) {
			new ErrorReport(ex);
		}
	}
	
	
	/**
	 * Executing constructor that builds no interface. It returns early on a null connection or an
	 * empty query, and giveMessages decides whether any dialog or beep appears.
	 */
	public RecordInsert(Connection connection, String recordInsertQuery, boolean giveMessages) {
		try {       
			if (connection ==null) {
				if(giveMessages){
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null, "Please establish a connection to perform this operation", "No Connection!", JOptionPane.ERROR_MESSAGE);
				}
				return;
			} 

			if(recordInsertQuery == null || recordInsertQuery.equals("")){
				if(giveMessages){
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(null, "Invalid or Null Query for perofrming operation.", "Invalid or Null Query!", JOptionPane.ERROR_MESSAGE);
				}
				return;
			}

			//execute TABLE QUERY
			Statement statement = connection.createStatement();
			// executeUpdate returns the number of rows affected. Only exactly 1 counts as success,
			// so a statement edited to insert two rows reports failure.
			int result = statement.executeUpdate(recordInsertQuery);  

			//check for errors
			if ( result == 1 ){
				if(giveMessages){
					JOptionPane.showMessageDialog(null, "Record inserted successfully.", 
					"Record Inserted!", JOptionPane.PLAIN_MESSAGE);    
				}
			}
			else{
				if(giveMessages){
					JOptionPane.showMessageDialog(this, "Unable to insert the record...\n" + recordInsertQuery, 
					"Insertion Failed!", JOptionPane.ERROR_MESSAGE);
				}
			}  

			statement.close();
		}
		catch (Exception ex) {
			new ErrorReport(ex);
		}
	}
	
	
	/**
	 * The first field longer than its allowed width stops the insert, e.g. width 10 with 12 typed
	 * characters shows the error and builds no query.
	 */
	private void addButtonActionPerformed(ActionEvent e){
		try {
			for (int i=0; i<fields.length;i++){
				if ( fields[i].getText().length() > allowedFieldWidths[i]){
					Toolkit.getDefaultToolkit().beep();
					JOptionPane.showMessageDialog(this, "Field " + labels[i].getText() + " can be of maximum " + allowedFieldWidths[i] + " characters.", "Field width error", JOptionPane.ERROR_MESSAGE);
					return;
				}  
			}
		}
		catch (Exception ee) {
			// An exception during the check is reported without interrupting the user, and the
			// query is still built below.
			new ErrorReport( ee, false);
		}
		
		statusBar.messageField.setText("Ready ... ");            
		// For table T with columns A and B holding "x" and "" the result is "INSERT INTO
		// T\nVALUES('x','');"; each value is wrapped in single quotes whatever the column type.
		String query = "INSERT INTO " + tableName + "\nVALUES(";
		String subq = "";
		for(int i=0; i<colsNames.length; i++){
			subq = subq + "'" + fields[i].getText() + "',";
		}
		// The substring drops the trailing comma and needs at least one column; with none, subq is
		// empty and substring(0, -1) throws.
		query = query + subq.substring(0, subq.length()-1) + ");";
		
		TextEditorPro ted = new TextEditorPro(query);
		// The text edited in the dialog, not the string built above, is what gets executed.
		int confirm = JOptionPane.showConfirmDialog(this, ted, "Edit and Finalize the Insert Query", JOptionPane.OK_CANCEL_OPTION);
			
		if(confirm == JOptionPane.OK_OPTION){
			// The new instance exists only to run the statement; the object itself is not kept.
			new RecordInsert(connection, ted.getText(), true);
		}
	}
	
	
	/**
	 * Gives the grid of labels and fields a fixed 10-pixel margin on every side.
	 */
	class FieldsPanel extends JPanel {
		
		public Insets getInsets() {
			return new Insets(10,10,10,10);
		}
		
	}
	
	
	/**
	 * Resets only the status text; the typed values stay in the fields.
	 */
	private void cancelButtonActionPerformed(ActionEvent e){
		statusBar.messageField.setText("Ready ... ");
	}   
	
	
	private void clearAllButtonActionPerformed(ActionEvent e){
		statusBar.messageField.setText("Ready ... ");
		for(int i=0; i<fields.length; i++){
			fields[i].setText("");
		}
	}
}
