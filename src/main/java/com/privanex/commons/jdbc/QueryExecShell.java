/*
 * A maximized window for typing SQL statements, running them on a connection taken from a connect
 * toolbar and echoing each one into an output area. On submit, the input text is split at
 * semicolons and each statement is sent, by its leading keyword, to a matching helper. Queries
 * open a result table in a new frame, DDL and DML go to the table and record classes, and COMMIT
 * or ROLLBACK act on the connection directly. The CREATE, RENAME, DROP, DESCRIBE, INSERT and
 * UPDATE branches also refresh the toolbar's table list.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.string.StringToArray;
import com.privanex.commons.swing.EditToolBar;
import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.JTextComponentPopup;
import com.privanex.commons.swing.ShowInFrame;
import com.privanex.commons.swing.ShowWindowAt;
import com.privanex.commons.swing.ToolBarFileSaveOpen;
import com.privanex.commons.swing.ToolBarQueryEdit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class QueryExecShell extends JFrame {
	JTextArea outField;

	JTextArea jtext;

	JButton submittButton, closeButton;

	/**
	 * Connect toolbar that owns the connection and the table list; the shell reads the connection
	 * from it on each submit.
	 */
	DBConnectToolBar dbctb;

	/**
	 * Connection taken from the toolbar at the latest submit; null until then.
	 */
	private Connection connection;

	private JTable table;

	public String query;

	public QueryExecShell() {
		setTitle("Query Exec 1.0");
		validate();

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		dbctb = new DBConnectToolBar("QEXECDB.DAT", true);
		dbctb.setPreferredSize(new Dimension(200, 30));
		getContentPane().add(dbctb, BorderLayout.NORTH);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout(5, 5));
		outField = new JTextArea();
		outField.setMargin(new Insets(5, 5, 5, 5));
		new JTextComponentPopup(outField);
		outField.setEditable(false);
		outField.setFont(new Font("Arial", Font.PLAIN, 12));
		centerPanel.add(new JScrollPane(outField), BorderLayout.CENTER);

		JPanel centerSouthPanel = new JPanel();
		centerSouthPanel.setLayout(new BorderLayout(2, 1));
		jtext = new JTextArea();
		jtext.setRows(20);
		new JTextComponentPopup(jtext);
		// Starter text with a blank table name for the user to fill in.
		jtext.setText("SELECT * FROM  WHERE ");
		jtext.setMargin(new Insets(5, 5, 5, 5));
		jtext.setFont(new Font("Arial", Font.PLAIN, 14));

		new JTextComponentPopup(jtext);
		JScrollPane scroller = new JScrollPane(jtext);

		JPanel toolBarsPanel = new JPanel();
		toolBarsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		toolBarsPanel.add(new ToolBarFileSaveOpen(jtext));
		toolBarsPanel.add(new EditToolBar(jtext));
		toolBarsPanel.add(new ToolBarQueryEdit(jtext));

		centerSouthPanel.add(toolBarsPanel, BorderLayout.NORTH);
		centerSouthPanel.add(scroller, BorderLayout.CENTER);

		centerPanel.add(centerSouthPanel, BorderLayout.SOUTH);

		getContentPane().add(centerPanel, BorderLayout.CENTER);

		JPanel southPanel = new JPanel();
		southPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));

		submittButton = new JButton("Submitt Query");
		southPanel.add(submittButton);
		submittButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				submittActionPerformed();
			}
		});

		closeButton = new JButton("Close");
		southPanel.add(closeButton);
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				closeActionPerformed();
			}
		});

		getContentPane().add(southPanel, BorderLayout.SOUTH);

		new ShowWindowAt(this, 600, 400);
		setExtendedState(MAXIMIZED_BOTH);
	}

	/**
	 * Inset the frame from the border of the screen.
	 */
	public Insets getInsets() {
		// Keeps content 45 pixels below the top edge and 15 from the other sides.
		return new Insets(45, 15, 15, 15);
	}

	public void submittActionPerformed() {
		// Fetched anew on every submit, so a connection made or changed on the toolbar after the
		// window opened is the one used.
		connection = dbctb.getConnection();
		if (connection == null) {
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog(this,
					"Please establish a connection to perform this action.",
					"No Connection Error!", JOptionPane.ERROR_MESSAGE);

			return;
		}

		String queriesMix = jtext.getText();
		// Divides the text at ';', so "SELECT * FROM A; COMMIT" yields "SELECT * FROM A" and "
		// COMMIT"; pieces that are blank after trimming are skipped below.
		String[] query = new StringToArray().stringToArray(queriesMix, ';');

		/*
		 * Each statement is dispatched by its leading keyword; statements
		 * that are not recognised are reported and the next one is tried.
		 * Exceptions are handled per statement.
		 */

		for (int i = 0; i < query.length; i++) {
			query[i] = query[i].trim();
			if (query[i].equals(""))
				continue;
			try {

				outField.append("\nSQL>>" + query[i]);

				// Keywords are matched ignoring case.
				String keyword = query[i].toUpperCase();
				if (keyword.startsWith("SELECT")) {
					new ShowInFrame(new TableDisplay(connection, null,
							query[i], true), query[i]); // Call TableDisplay().
				} else if (keyword.startsWith("CREATE")) {
					new TableCreate(dbctb.getConnection(), query[i], true);
					dbctb.refreshTableList();
				} else if (keyword.startsWith("RENAME")) {
					new TableRename(dbctb.getConnection(), query[i], true);
					dbctb.refreshTableList();
				} else if (keyword.startsWith("DROP")) {
					new TableDelete(dbctb.getConnection(), query[i], true);
					dbctb.refreshTableList();
				} else if (keyword.startsWith("DESCRIBE")) {
					// The table name is cut from the original text: "describe emp" matches
					// DESCRIBE, and removing the first 8 characters and trimming gives "emp".
					String describeTable = query[i].substring("DESCRIBE".length()).trim();
					new ShowInFrame(new TableDescribe(dbctb.getConnection(), describeTable), describeTable);
					dbctb.refreshTableList();
				} else if (keyword.startsWith("INSERT")) {
					new RecordInsert(connection, query[i], true);
					dbctb.refreshTableList();
				} else if (keyword.startsWith("UPDATE")) {
					new RecordUpdate(connection, query[i], true);
					dbctb.refreshTableList();

				} else if (keyword.startsWith("DELETE")) {
					new RecordDelete(connection, query[i], true);
				} else if (keyword.startsWith("ADD COLUMN RUFFFF")) {
				} else if (keyword.startsWith("DELETE")) {
					new RecordDelete(connection, query[i], true);
				} else if (query[i].equalsIgnoreCase("COMMIT")) {
					// In auto-commit mode, JDBC specifies an SQLException for commit and rollback,
					// and the catch below reports it.
					connection.commit();

				} else if (query[i].equalsIgnoreCase("ROLLBACK")) {
					connection.rollback();
				} else if (keyword.startsWith("COMMIT")) {
					connection.commit();
				} else if (keyword.startsWith("ROLLBACK")) {
					connection.rollback();
				} else {
					// Statements with no matching keyword are only reported; nothing is sent to
					// the database.
					Toolkit.getDefaultToolkit().beep();
					JOptionPane
							.showMessageDialog(
									this,
									getTitle()
											+ " can not execute this statement.\n"
											+ "Be sure that the statement is correct.",
									"Unable to execute statement.",
									JOptionPane.ERROR_MESSAGE);
				}
			} catch (Exception e) {
				new ErrorReport(e);
			}
		}
	}

	public void shutDown() {
		try {
			// Closes the connection from the latest submit; before any submit it is null, and only
			// SQLException is caught here.
			connection.close();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
	}

	public void closeActionPerformed() {
		// Closes the window without closing the connection; shutDown does that separately.
		dispose();
	}

	public static void main(String argv[]) {
		new QueryExecShell();
	}
}
