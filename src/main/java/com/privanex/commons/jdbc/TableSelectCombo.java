package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.LAndF;
import com.privanex.commons.swing.ShowWindowAt;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

/**
 *  The container class for combo which contains table names
 *
 */
public class TableSelectCombo extends JPanel {

    JComboBox tableNamesCombo;
	JToggleButton tableOptions;
    Connection connection;


    /**
     *  Constructor for the TableSelectCombo object
     */
    public TableSelectCombo() {

		try {
			setLayout(new BorderLayout(4,0));
	        tableNamesCombo = new JComboBox();
	        // Editable so a name not in the list can be typed in and used for an action.
	        tableNamesCombo.setEditable(true);
	        tableNamesCombo.setToolTipText("Select a table from options or "
	            + "enter a table name to perfrom an action");
	        add(tableNamesCombo,BorderLayout.CENTER);

			tableOptions  = new JToggleButton(new ImageIcon("web/Images/DB/Table.png"));
	        tableOptions.setToolTipText("View System Tables");
		    tableOptions.setSelected(false);
        	// The toggle stays disabled unless refreshTables reaches the Oracle branch, so other
        	// databases never switch queries.
        	tableOptions.setEnabled(false);
        	add(tableOptions,BorderLayout.EAST);
			tableOptions.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
					tableOptionsActionPerformed();
					}
				}
			);

			setPreferredSize(new Dimension(150,25));

			tableOptions.setPreferredSize(new Dimension(25,25));
			tableNamesCombo.setPreferredSize(new Dimension(125,25));


			}catch(Exception e){
				new ErrorReport(e);
			}
    }//public TableSelectCombo


	/**
	 * userTablesQuery lists only the current user's tables, allTablesQuery every table visible to
	 * the user; the toggle chooses between them.
	 */
	String userTablesQuery = "select table_name from user_tables";
	String allTablesQuery = "select table_name from all_tables";
	public String query=userTablesQuery;

    /**
     *  Reloads the table names from the given connection.
     *
     *@param  connection  the database connection
     */
	public void refreshTables(Connection connection) {
		// The list is cleared first so a reload never appends to the names from a previous
		// connection or query.
		removeAllItems();
		try {

			this.connection=connection;

			DatabaseMetaData dbmd = connection.getMetaData();

			//get the name of the database product
			String dbname = dbmd.getDatabaseProductName();

			// Non-Oracle databases are read through JDBC metadata; column 3 of getTables is
			// TABLE_NAME. That path returns early and leaves the last selection as the combo
			// decides.
			if(!dbname.equalsIgnoreCase("ORACLE")){
				/*
				 *  If the database is not Oracle get table names from the database metadata.
				 */
				String types[] = {"TABLE"};
				ResultSet resultSet = dbmd.getTables(null, null, null, types);
				while (resultSet.next()) {
					String tableName = resultSet.getString(3);
					tableNamesCombo.addItem(tableName);
				}//while
				return;
			}//if


/*******************************************************
* This section will get the table names for only ORACLE
********************************************************/
	
		tableOptions.setEnabled(true);
		Vector columnHeads = new Vector();
		Vector rows = new Vector();
		ResultSet rs = null;
	
			try {
				Statement statement = connection.createStatement();
				
				// If this query fails, rs stays null, and the getMetaData call below throws into
				// the inner catch after the error dialog.
				rs = statement.executeQuery(query);
				
			}catch(Exception e){
				JTextArea jtext = new JTextArea(	e.getMessage()
					+"\nThe possible cause for this error is that the "
					+"database may not support getting table name from ourtside "
					+"the database.",5,30);
				jtext.setLineWrap(true);
				jtext.setWrapStyleWord(true);
				jtext.setEditable(false);
				JOptionPane.showMessageDialog(null,new JScrollPane(jtext),"Error while selecting tables...",JOptionPane.ERROR_MESSAGE);	
			}
			int noOfColumns = 0;
			String columnNames[] = new String[0];
			try {
				ResultSetMetaData rsmd = rs.getMetaData();
				noOfColumns=rsmd.getColumnCount();
				columnNames = new String[rsmd.getColumnCount()];

				for (int i = 1; i <= rsmd.getColumnCount(); i++){
					columnHeads.addElement(rsmd.getColumnName(i));
					columnNames[i-1] = new String(rsmd.getColumnName(i));
				}
				// An empty result shows a message and returns before the selection step, so the
				// combo stays empty.
				boolean moreRecords = rs.next();

				if (!moreRecords) {
					JOptionPane.showMessageDialog(null, "The Databases contains no table(s).","No Tables!",JOptionPane.PLAIN_MESSAGE);
					return;
				}

				do {
				
					rows.addElement(new RecordNextRow().getNextRow(rs, rsmd));
					
							}while (rs.next());
					
	
					Object[] s = rows.toArray();
					for(int i=0;i<s.length;i++){

						// Each row's string form is bracketed, e.g. "[EMP]" is added as "EMP".
						tableNamesCombo.addItem(s[i].toString().substring(1,s[i].toString().length()-1));
						
					}
			}catch (Exception e) {
				new ErrorReport(e,true,"Exception while getting table names.");
				
			}
			// Selects the last name loaded; with no items the index is -1, which clears the
			// selection.
			tableNamesCombo.setSelectedIndex(tableNamesCombo.getItemCount()-1);
			tableNamesCombo.validate();
            return;
        }catch (Exception e) {
            new ErrorReport(e,true,"Exception while getting table names.");
			return;
        }
    }

	/**
	 *  Switches between user tables and all tables and reloads the list.
	 */
	public void tableOptionsActionPerformed() {
		// The toggle state picks the query; the reload uses the connection saved by the last
		// refreshTables call.
		if(tableOptions.isSelected()){
			query=allTablesQuery;
		}else {
			query=userTablesQuery;
		}
		refreshTables(connection);
	}


    /**
     *  Removes all table names from the combo.
     */
    public void removeAllItems() {
        tableNamesCombo.removeAllItems();
    }


    /**
     *  Gets the selectedItem attribute of the TableSelectCombo object
     *
     *@return    The selectedItem value
     */
    public Object getSelectedItem() {
        return tableNamesCombo.getSelectedItem();
    }


    /**
     *  Gets the allTablesNames attribute of the TableSelectCombo object
     *
     *@return    The allTablesNames value
     */
    public String[] getAllTablesNames() {
        // Copies names in combo order; an empty combo gives an empty array.
        String retStr[] = new String[tableNamesCombo.getItemCount()];
        for (int i = 0; i < tableNamesCombo.getItemCount(); i++) {
            retStr[i] = new String(tableNamesCombo.getItemAt(i).toString());
        }
        return retStr;
    }


    /**
     *  The main program for the TableSelectCombo class
     *
     *@param  args  The command line arguments
     */
    public static void main(String[] args) {
        JFrame f = new JFrame();
        new LAndF(f, LAndF.THEME_WINDOWS);
        f.getContentPane().add(new TableSelectCombo());
        new ShowWindowAt(f, 400, 100);
    }//public static void main
}
