/*
 * Shows the rows of one SQL query in a Swing table, with a query editor, paging buttons, a
 * record-number field, a page-size field and update/delete actions on the selected cell. initPanel
 * stores the connection, table name and query, builds the widgets through setUpToolBar/run,
 * creates the status bar and then loads data through getTable. getTable opens a scroll-insensitive
 * read-only ResultSet, and displayResultSet builds the columns and records the row count. Every
 * paging action only moves the shared cursor and then calls nextActionPerformed, which reads the
 * next page from wherever the cursor stands. Update and delete build parameterized statements from
 * the selected row and then reload everything through getTable.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.JTextComponentPopup;
import com.privanex.commons.swing.ModifiedTableModel;
import com.privanex.commons.swing.PanelModal;
import com.privanex.commons.swing.ShowInFrame;
import com.privanex.commons.swing.StatusBar;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumnModel;

/*
 * Class to create a GUI with a table rendered and controls like first, last,
 * next, previous and refresh etc. This class can use any JDBC connection type
 * and can display a single table at a time in the GUI.
 */

public class TableDisplay extends JPanel implements Runnable {

	/**
	 * Built in run only, so it stays null when the panel is created with scrollable false.
	 */
	private JToolBar				toolBar1;

	private JButton					refreshButton, updateButton, deleteButton,
			firstButton, previousButton, nextButton, lastButton;

	private JLabel					rsRecordsCountLabel	= new JLabel();

	/**
	 * jtext shows and accepts a record position; recordsPerPage holds a page size or the word ALL.
	 * Both stay null without the toolbar, and nextActionPerformed checks for that.
	 */
	private JTextField				jtext, recordsPerPage;

	private Connection				connection;

	/**
	 * Used as-is in the UPDATE, DELETE and COUNT statements; the query text may name other tables.
	 */
	private String					tableName;

	/**
	 * Replaced by the editor text on each refresh, so the executed SQL can differ from the text
	 * passed in.
	 */
	private String					query				= "";

	/**
	 * Filled only by getRecorsCountInTable, separately from rsRecordsCount, which comes from the
	 * open ResultSet.
	 */
	private int						rowcount			= 0;

	/**
	 * True means paged display with the toolbar; false means every row is loaded at once.
	 */
	private boolean					scrollable			= true;

	private StatusBar				statusBar;

	public TableDisplay(String dbClassName, String dbURL, String userName, String password, String tableName, String query) {
		try {

			// Loads the driver class by name so DriverManager can find it for the URL; any failure
			// in loading or connecting is reported and leaves the panel empty.
			Class.forName(dbClassName);
			this.connection = DriverManager.getConnection(dbURL, userName, password);
			new TableDisplay(connection, tableName, query, true);
			initPanel(connection, tableName, query, true);
		} catch (Exception e) {
			new ErrorReport(e, true, "Eeception while establishing conneciton.");
		}
	}

	/**
	 * Takes a database connection, table name to be displayed. If table name is
	 * not provided it cannot be updated or deleted through this GUI
	 */
	public TableDisplay(Connection connection, String tableName, boolean scrollable) {
		// Builds the SELECT for the table; a null result ends construction early with no layout or
		// widgets added.
		String query = new SQLSelectStatementBuilder().getSelectStatement(connection, tableName);
		if (query == null) {
			return;
		}
		new TableDisplay(connection, tableName, query, true);
		initPanel(connection, tableName, query, scrollable);
	}

	/**
	 * Takes a database connection, table name to be displayed. If table name is
	 * not provided it cannot be updated or deleted through this GUI
	 */
	public TableDisplay(Connection connection, String tableName, String query, boolean scrollable) {
		initPanel(connection, tableName, query, scrollable);
	}

	/** This method initializes components */
	public void initPanel(Connection connection, String tableName, String query, boolean scrollable) {
		try {
			
			// The toolbar branch and the plain-table branch both add to CENTER, and the status bar
			// goes to SOUTH.
			this.setLayout(new BorderLayout(5, 5));
			this.tableName = tableName;
			if (connection == null) {
				JOptionPane.showMessageDialog(this, "Database Connection is null.", "Database Connection Error!", JOptionPane.ERROR_MESSAGE);
				return;
			}
			this.connection = connection;
			// With no query given, every column of the named table is selected.
			if (query == null) {
				query = "SELECT * FROM " + tableName;
			}
			if (connection == null) {
				JOptionPane.showMessageDialog(null, "No Connection Error!");
				return;
			}
			this.query = query;
			// The editor is filled before the toolbar is built, so the query panel already shows
			// the SQL.
			tedp.setText(query);
			this.scrollable = scrollable;
			if (scrollable == true) {
				setUpToolBar();
			} else {
				add(new JScrollPane(table), BorderLayout.CENTER);
			}
			// The status bar must exist before getTable, because nextActionPerformed writes the
			// current position into its message field.
			this.statusBar = new StatusBar();
			statusBar.setUpOnlyTextStatusBar();
			this.add(statusBar, BorderLayout.SOUTH);
			statusBar.messageField.setBackground(new Color(255, 200, 255));
			getTable();

			this.setSize(450, 150);
			this.show();
		} 
		catch (Exception e) {
			new ErrorReport(e, true, "An exception has occured while ininializing.");
		}
	}

	/** Returns insets for this container */
	public Insets getInsets() {
		// Gives a fixed 5-pixel margin on every side of the panel.
		return new Insets(5, 5, 5, 5);
	}

	/** Reads the number of records present in the database table into rowcount */
	public void getRecorsCountInTable() {
		try {
			if (tableName != null) {
				try {
					Statement stmt = connection.createStatement();
					// Counts rows in the whole named table, not in the query result, and only when
					// a table name is set.
					ResultSet resultSetR = stmt.executeQuery("SELECT COUNT(*) FROM " + tableName);
					resultSetR.next();
					rowcount = resultSetR.getInt(1);
					resultSetR.close();
					stmt.close();
				} catch (Exception e) {
					new ErrorReport(e, true, "Exception while getting records count.");
				}
			}
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}

	/** Creates JToolbar and implement all actions */
	public void setUpToolBar() {
		// Calls run directly on the caller's thread; no new thread is started.
		run();
	}

	/**
	 * Holds the editable SQL text that refreshActionPerformed executes.
	 */
	TextEditorPro	tedp	= new TextEditorPro("");
	/**
	 * Replaced on each getTable call; the cursor position of resultSet is the only paging state,
	 * and every navigation method moves it.
	 */
	private Statement	statement;
	private ResultSet	resultSet;

	public void run() {
		JPanel layouts = new PanelModal();
		layouts.setLayout(new GridLayout(2, 1, 5, 5));

		JPanel queryPanel = new PanelModal();
		queryPanel.setLayout(new GridLayout(1, 1, 5, 5));

		JPanel resultsPanel = new PanelModal();
		resultsPanel.setLayout(new BorderLayout(5, 5));

		queryPanel.add(this.tedp);
		this.toolBar1 = new JToolBar();
		this.toolBar1.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		this.toolBar1.setFloatable(true);
		this.toolBar1.setRollover(true);
		this.toolBar1.setBorder(new EtchedBorder());

		this.refreshButton = new JButton("Refresh");
		this.updateButton = new JButton("Update");
		this.deleteButton = new JButton("Delete");
		this.firstButton = new JButton(" << ");
		this.previousButton = new JButton(" < ");
		this.nextButton = new JButton(" > ");
		this.lastButton = new JButton(" >> ");

		this.toolBar1.add(this.refreshButton);
		this.toolBar1.add(this.updateButton);
		this.toolBar1.add(this.deleteButton);
		this.toolBar1.add(this.firstButton);
		this.toolBar1.add(this.previousButton);
		this.toolBar1.add(this.nextButton);
		this.toolBar1.add(this.lastButton);

		this.toolBar1.addSeparator();

		this.refreshButton.setToolTipText("Refresh the table data.");
		this.deleteButton.setToolTipText("Delete the current record.");
		this.updateButton.setToolTipText("Update the current record.");
		this.firstButton.setToolTipText("Goto first record");
		this.previousButton.setToolTipText("Goto previous");
		this.nextButton.setToolTipText("Goto next");
		this.lastButton.setToolTipText("Goto last record");

		this.refreshButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				refreshActionPerformed();
			}
		});

		this.deleteButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				deleteActionPerformed();
			}
		});

		this.updateButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				updateActionPerformed();
			}
		});

		this.firstButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				firstActionPerformed();
			}
		});

		this.previousButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				previousActionPerformed();
			}
		});

		this.nextButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				nextActionPerformed();
			}
		});

		this.lastButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				lastActionPerformed();
			}
		});

		// Starts from the static page size, so a new panel shows the size last set by any
		// instance.
		this.recordsPerPage = new JTextField("" + recPPCount, 3);
		this.recordsPerPage.setToolTipText("Number of records to be displayed on one page.");
		new JTextComponentPopup(recordsPerPage);
		this.recordsPerPage.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				recordsPerPageActionPerformed();
			}
		});

		// Shows the cursor row after each page and accepts a target record number on Enter.
		this.jtext = new JTextField(5);
		new JTextComponentPopup(jtext);
		this.jtext.setText("1");
		this.jtext.setToolTipText("");
		this.jtext.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				moveToRecordActionPerformed();
			}
		});

		this.toolBar1.add(new JLabel("Record:"));
		this.toolBar1.add(new JScrollPane(jtext));
		this.toolBar1.add(new JLabel("of "));
		this.toolBar1.add(this.rsRecordsCountLabel);
		this.toolBar1.addSeparator();

		this.toolBar1.add(new JLabel("Records to display per page: "));
		this.toolBar1.add(new JScrollPane(recordsPerPage));
		this.toolBar1.addSeparator();

		this.toolBar1.validate();
		this.toolBar1.doLayout();
		resultsPanel.add(this.toolBar1, BorderLayout.NORTH);

		table = new JTable(tableModel);
		table.setBackground(Color.white);
		table.setRowSelectionAllowed(true); // selecting the entire row
		table.setRowHeight(30);
		table.sizeColumnsToFit(false);
		table.setAutoCreateColumnsFromModel(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setAutoCreateColumnsFromModel(true);
		TableColumnModel table_column_model = table.getColumnModel();
		table_column_model.setColumnSelectionAllowed(true);// allows column selection
		// The second JTable shares the model and column model of the first one, which is
		// discarded; the popup and scroll pane below use this second table.
		table = new JTable(tableModel, table_column_model);

		new JTextComponentPopup(table);

		resultsPanel.add(new JScrollPane(table), BorderLayout.CENTER);

		JSplitPane sp = new JSplitPane();
		sp.setOneTouchExpandable(true); // Show the arrow button
		sp.setOrientation(JSplitPane.VERTICAL_SPLIT); // horizontal or vertical
														// align

		sp.setTopComponent(queryPanel);
		sp.setBottomComponent(resultsPanel);
		// Gives the query editor 200 pixels above the results area.
		sp.setDividerLocation(200);
		sp.setBackground(Color.red);
		sp.setForeground(Color.green);
		add(sp, BorderLayout.CENTER);
	}

	/**
	 * Calls next action automatically and displays the selected record at the
	 * first position of the table.
	 */
	private void moveToRecordActionPerformed() {
		try {
			// Typing 5 calls absolute(4), so the following page read starts with row 5; text that
			// is not a number lands in the catch.
			int recordNumber = Integer.parseInt(jtext.getText());
			resultSet.beforeFirst();
			if (recordNumber == 1) {
				resultSet.beforeFirst();
			} else {
				resultSet.absolute(recordNumber - 1);
			}
			nextActionPerformed();
		} catch (Exception e) {
			new ErrorReport(e, "Please enter a valid integer value for moving to a particular record.");
		}
	}

	/**
	 * Controls the number of records to be seen at one time on the table display
	 * pane
	 */
	private void recordsPerPageActionPerformed() {
		// ALL switches to full display: the cursor is rewound and nextActionPerformed loads every
		// row.
		if (recordsPerPage.getText().equalsIgnoreCase("ALL")) {
			try {
				scrollable = false;
				resultSet.beforeFirst();
				nextActionPerformed();
			} catch (Exception e) {
				new ErrorReport(e, true);
			}
		} else {
			try {
				int count = Integer.parseInt(recordsPerPage.getText());
				// Steps back by the old page size so the page reloads from its first row. With 20
				// per page and the cursor on row 40, the cursor moves to row 20, and a new size of
				// 10 then shows rows 21 to 30.
				resultSet.relative(-recPPCount);
				recPPCount = count;
				nextActionPerformed();
			} catch (Exception e) {
				new ErrorReport(e, "Please enter an integer value for records per page\n or enter ALL to view all reocrds.");
			}
		}
	}

	private void getTable() {
		try {

			// The cursor must be scrollable, because paging relies on last, absolute, relative and
			// beforeFirst.
			statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, // scrollable
					ResultSet.CONCUR_READ_ONLY);
			this.resultSet = statement.executeQuery(query);

			displayResultSet(this.resultSet);
		} catch (Exception sqlex) {
			new ErrorReport(sqlex, true, "Exception while opening table.");
		}
	}

	/**
	 * Column names in model order; update and delete use them to name columns in SQL, by the same
	 * index as the table.
	 */
	private Vector				columnHeads		= new Vector();

	private Vector				rows			= new Vector();

	/**
	 * Metadata of the current ResultSet, used to read rows and to give JDBC types when binding
	 * update and delete parameters.
	 */
	private ResultSetMetaData	rsmd;

	private ModifiedTableModel	tableModel		= new ModifiedTableModel();

	private JTable				table			= new JTable(tableModel);

	/**
	 * Total rows in the current result, found by moving to the last row and reading its number.
	 */
	private int					rsRecordsCount	= 0;

	/**
	 * Sets the record count and move to the first record in the table and
	 * display records per page amount of records
	 */
	private void displayResultSet(ResultSet rs) throws SQLException {
		table.removeAll();
		tableModel.setColumnCount(0);
		tableModel.setRowCount(0);
		columnHeads.removeAllElements();

		// The first next() only tests for emptiness; the cursor is rewound before the first page
		// is read.
		boolean moreRecords = rs.next();

		try {
			rsmd = rs.getMetaData();
			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				tableModel.addColumn(rsmd.getColumnName(i));
				columnHeads.addElement(rsmd.getColumnName(i));
			}
			if (!moreRecords) {
				JOptionPane.showMessageDialog(this, "ResultSet contained no records");
			} else {

				try {
					// With 95 rows, last() makes getRow return 95, which becomes the count shown
					// after "of".
					rs.last();
				} catch (Exception e) {
					new ErrorReport(e, false);
				}
				try {
					rsRecordsCount = rs.getRow();
					rsRecordsCountLabel.setText("" + rsRecordsCount);
				} catch (Exception e) {
					new ErrorReport(e, false);
				}
				try {
					// Puts the cursor before row 1 so nextActionPerformed shows the first page.
					rs.beforeFirst();
				} catch (Exception e) {
					new ErrorReport(e, false);
				}
				nextActionPerformed();
			}
			this.validate();
		} catch (Exception sqlex) {
			sqlex.printStackTrace();

		}

		table.setAutoCreateRowSorter(true);
		table.setFillsViewportHeight(true);

		table.setGridColor(Color.blue);

		table.setName("Java Thrill");
		table.setSurrendersFocusOnKeystroke(true);
		table.sizeColumnsToFit(true);

	}

	/** Handles the update action for the selected record */
	public void updateActionPerformed() {
		if (table != null) {
			int sc = table.getSelectedColumn();
			int sr = table.getSelectedRow();
			// nothing to act on until a cell is selected
			if (sr < 0 || sc < 0) {
				return;
			}

			// The selected cell holds the edited value that becomes the SET value.
			final Object newValue = table.getValueAt(sr, sc);

			String whereQuery = "";
			Vector whereValues = new Vector();
			// Each other column, in order, becomes an "= ?" condition holding the row's current
			// value, so every row equal on those columns is updated.
			for (int i = 0; i < table.getColumnCount(); i++) {
				if (i != sc) {
					whereQuery = whereQuery + (whereValues.isEmpty() ? "" : " AND ") + columnHeads.elementAt(i).toString() + " = ?";
					whereValues.addElement(table.getValueAt(sr, i));
				}
			}
			try {
				PreparedStatement ps = connection.prepareStatement("UPDATE " + tableName + " SET " + columnHeads.elementAt(sc).toString() + " = ? WHERE " + whereQuery);
				// Metadata columns are 1-based, so view column sc maps to sc + 1. A null cell
				// makes toString throw, and the catch reports it.
				ps.setObject(1, newValue.toString(), rsmd.getColumnType(sc + 1));
				for (int i = 0; i < whereValues.size(); i++) {
					// Where-value i belongs to column i if it lies before the skipped column, else
					// to column i + 1. For example, with sc = 1, value 1 maps to metadata column
					// 3.
					ps.setObject(i + 2, whereValues.elementAt(i).toString(), rsmd.getColumnType(i < sc ? i + 1 : i + 2));
				}
				ps.executeUpdate();
				ps.close();
				// Requeries so the table shows the stored data; paging restarts at the first page.
				getTable();
			} catch (Exception e) {
				new ErrorReport(e, true, "Exception while updating the record.");
			}
		}
	}

	private void refreshActionPerformed() {
		// The edited SQL in the editor becomes the new query; update and delete still use
		// tableName.
		query = tedp.getText();
		getTable();
	}

	/** Handles the delete action for the selected record */
	public void deleteActionPerformed() {
		if (table != null) {
			int sc = table.getSelectedColumn();
			int sr = table.getSelectedRow();
			// nothing to act on until a cell is selected
			if (sr < 0 || sc < 0) {
				return;
			}

			final Object temp = table.getValueAt(sr, sc);

			String whereQuery = "";
			Vector whereValues = new Vector();
			for (int i = 0; i < table.getColumnCount(); i++) {
				if (i != sc) {
					// The row is matched on every column except the selected one, so a delete
					// removes every row that agrees on those columns.
					whereQuery = whereQuery + (whereValues.isEmpty() ? "" : " AND ") + columnHeads.elementAt(i).toString() + " = ?";
					whereValues.addElement(table.getValueAt(sr, i));
				}
			}
			try {
				PreparedStatement ps = connection.prepareStatement("DELETE FROM " + tableName + " WHERE " + whereQuery);
				for (int i = 0; i < whereValues.size(); i++) {
					ps.setObject(i + 1, whereValues.elementAt(i).toString(), rsmd.getColumnType(i < sc ? i + 1 : i + 2));
				}
				ps.executeUpdate();
				ps.close();
				getTable();
			} catch (Exception e) {
				new ErrorReport(e, true, "Exception while deleting the record.");
			}
		}
	}

	/** Moves to first record. */
	public void firstActionPerformed() {
		try {
			this.resultSet.beforeFirst();
			nextActionPerformed();
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}

	/** Moves to previous record. */
	public void previousActionPerformed() {
		try {
			// After a page the cursor sits on its last row, so going back two page sizes lands
			// just before the previous page. With 20 per page and the cursor on row 40, the cursor
			// goes to before row 1, and rows 1 to 20 are shown.
			resultSet.relative(-(2 * recPPCount)); // previous
			nextActionPerformed();
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}

	/** Moves to last record. */
	public void lastActionPerformed() {
		try {
			this.resultSet.last();
			// With 95 rows and 20 per page, the cursor moves to row 75 and the next read shows
			// rows 76 to 95.
			resultSet.absolute(resultSet.getRow() - recPPCount);
			nextActionPerformed();
			
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}

	/** Number of records that will be seen in the table display */
	private static int	recPPCount	= 20;

	/** Moves to next row provided it is present */
	public void nextActionPerformed() {
		// Each page read takes the page size from the field again, so typed text counts even if
		// Enter was not pressed.
		if (recordsPerPage != null) {
			if (recordsPerPage.getText().equalsIgnoreCase("ALL")) {
				// After ALL, initPanel is the only place that sets scrollable again.
				scrollable = false;
			} else {
				try {
					recPPCount = Integer.parseInt(recordsPerPage.getText());
				} catch (Exception e) {
					new ErrorReport(e, true, "Invalid value for records per pages.");
				}
			}
		}
		try {
			System.out.println("*********** Getting next row *********************");
			if (scrollable) {
				validate();
				doLayout();
				repaint();
				tableModel.setRowCount(0);
				int i = 0;
				try {
					// Reads up to recPPCount rows from the current cursor; near the end it stops
					// early and the cursor moves past the last row.
					while (i < recPPCount && resultSet.next()) {
						Vector rv = new RecordNextRow().getNextRow(resultSet, rsmd);
						tableModel.addRow(rv);
						i++;
					}
					// The row number of the cursor after reading, that is, the last row shown, is
					// written to the status bar and the record field.
					int pos = resultSet.getRow();
					statusBar.messageField.setText("Record: " + pos);
					if (jtext != null) {
						jtext.setText("" + pos);
					}
				} catch (Exception e) {
					new ErrorReport(e, true, "Exception while getting next records data.");
				}
			} else {
				try {
					tableModel.setRowCount(0);
					// Full mode always rereads from row 1, whatever the cursor position.
					resultSet.beforeFirst();
					while (resultSet.next()) {
						Vector rv = new RecordNextRow().getNextRow(resultSet, rsmd);
						tableModel.addRow(rv);
					}
				} catch (Exception e) {
					new ErrorReport(e, true, "Exception while getting next records data.");
				}
			}

		} catch (Exception e) {
			new ErrorReport(e, true, null);
		}
	}

	public static String getTableName(String query) {
		// Only upper-case FROM and WHERE are found.
		int indexOfFrom = query.indexOf("FROM");
		int indexOfWhere = query.indexOf("WHERE");
		if (indexOfWhere == -1) {
			indexOfWhere = query.length() + 1;
		}
		// Skips "FROM " and drops the space before WHERE. For "SELECT * FROM EMP WHERE X=1", FROM
		// is at 9 and WHERE at 18, which gives substring(14, 17) = "EMP". Without WHERE, length +
		// 1 gives the same end.
		return query.substring(indexOfFrom + 5, indexOfWhere - 1);
	}

	public static void main(String[] args) {
		// Uses the JDBC-ODBC bridge driver; a missing class prints only a label and still goes on
		// to try the connection.
		String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
		Connection connection = null;
		try {
			Class.forName(driver);
		} catch (ClassNotFoundException e) {
			System.err.print("ClassNotFoundException: ");
		}
		try {
			// create a connection
			connection = DriverManager.getConnection("jdbc:odbc:DMSO", "scott", "<password>");

			// Opens a paged view of one table in a frame; a SQL failure prints only a label.
			new ShowInFrame(new TableDisplay(connection, "DOWNLOADS", true), "jsd fsdjf");
		} catch (SQLException ex) {
			System.err.print("SQLException: ");
		}
	}
}
