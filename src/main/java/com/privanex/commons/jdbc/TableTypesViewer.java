package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.JTextComponentPopup;
import com.privanex.commons.swing.ShowInFrame;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 *  Shows the tables of the database grouped by table type.
 *
 */
public class TableTypesViewer extends JPanel implements Runnable {
	JComboBox tableTypesCombo;
	Connection connection;

	private JTextArea infoArea;
	private JTable table;

	/**
	 * Constructor for the TableTypesViewer object
	 *
	 * @param connection  the database connection
	 */
	public TableTypesViewer(Connection connection) {
		this.connection = connection;
		// The panel is built on a separate thread, so its components are added after the
		// constructor returns, outside the Swing event thread.
		Thread thread = new Thread(this);
       		thread.setPriority(Thread.NORM_PRIORITY);
        	thread.start();
	}


	/**
	 *  Builds the panel and lists the tables of the selected type.
	 *
	 */
	public void run() {
		try {
			setLayout(new BorderLayout(10, 10));
			JPanel northPanel = new JPanel();
			northPanel.setLayout(new GridLayout(3, 1, 5, 5));
			northPanel.add(new JLabel("Select a table type."));
			// The combo lists the table types the database reports, and "ALL" is appended as the
			// last option.
			tableTypesCombo = new JComboBox((new DBSupportableTableTypes(connection)).getDBSupportableTableTypes());
			tableTypesCombo.addItem("ALL");
			tableTypesCombo.setEditable(false);
			tableTypesCombo.setToolTipText("Select a table type");
			northPanel.add(tableTypesCombo);
			northPanel.add(new JLabel("Here are the tables in the selected table type."));
			add(northPanel, "North");
			tableTypesCombo.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						// Changing the type reloads the list at once.
						tableTypesComboActionPerformed();
					}
				}
			);

			infoArea = new JTextArea();
			infoArea.setEditable(false);
			infoArea.setLineWrap(true);
			infoArea.setWrapStyleWord(true);
			infoArea.setFont(new java.awt.Font("Verdana", Font.PLAIN, 12));
			infoArea.setMargin(new Insets(4, 4, 4, 4));
			infoArea.setCaretPosition(0);
			new JTextComponentPopup(infoArea);
			add(new JScrollPane(infoArea), "Center");
			// Fills the list once for the initial selection, the first reported type, or "ALL" if
			// none were reported.
			tableTypesComboActionPerformed();
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}


	/**
	 *  Lists the tables of the type selected in the combo.
	 *
	 */
	private void tableTypesComboActionPerformed() {
		try {
			infoArea.setText("");

			DatabaseMetaData dbmd = connection.getMetaData();
			//get the name of the database product
			String dbname = dbmd.getDatabaseProductName();

			ResultSet resultSet = null;
			// "ALL" passes a null type array, which in JDBC means no type filter; any other choice
			// filters on that one type.
			if (tableTypesCombo.getSelectedItem().toString().equalsIgnoreCase("ALL")) {
				resultSet = dbmd.getTables(null, null, null, null);
			} else {
				String types[] = {tableTypesCombo.getSelectedItem().toString()};
				resultSet = dbmd.getTables(null, null, null, types);
			}

			while (resultSet.next()) {
				// Column 3 of getTables is TABLE_NAME; one name per line.
				infoArea.append(resultSet.getString(3) + "\n");
			}//while
			// Moves the view back to the top after appending.
			infoArea.setCaretPosition(0);

			validate();
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}


	/**
	 *  Gets the insets attribute of the TableTypesViewer object
	 *
	 * @return    The insets value
	 */
	public Insets getInsets() {
		// Fixed 10-pixel border on every side, whatever border is set on the panel.
		return new Insets(10, 10, 10, 10);
	}


	/**
	 *  The main program for the TableTypesViewer class
	 *
	 * @param  args  The command line arguments
	 */
	public static void main(String[] args) {
		String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
		Connection connection = null;
		try {
			//Load the JDBC-ODBC bridge driver
			Class.forName(driver);
		} catch (ClassNotFoundException e) {
			System.err.print("ClassNotFoundException: ");
		}
		try {
			connection = DriverManager.getConnection("jdbc:odbc:DMSO", "scott", "<password>");
		} catch (SQLException ex) {
			System.err.print("SQLException: ");
		}

		new ShowInFrame(new TableTypesViewer(connection), "Supportable Table Types", 500, 400);
	}

}
