/*
 * Exports the tables listed by a TableSelectCombo into a chosen folder, one .sql file per table,
 * and shows progress in a non-modal dialog. The two-argument constructor asks for a folder with a
 * file chooser and hands the connection, comment flag and folder path to the three-argument
 * constructor. That constructor stores them in fields and starts a thread running run on the new
 * instance. run builds the dialog, reads the table names, then makes two passes in order: first
 * each table's CREATE TABLE text, then its INSERT statements into the same file, and finally marks
 * the progress bar completed.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.io.WriteAFileAsString;
import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.JTextComponentPopup;
import com.privanex.commons.swing.ShowWindowAt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DatabaseExportInSQLStatements extends JDialog implements Runnable {
	/**
	 * Database to export; with the folder path and comment flag below, it is set by the
	 * three-argument constructor before the thread starts and only read by run.
	 */
	Connection connection;
	String pathOfExportFile;
	boolean insertComments;

	public DatabaseExportInSQLStatements() {
	}

	/**
	 * Constructor including user feedback
	 * 
	 * @param connection
	 * @param insertComments
	 */
	public DatabaseExportInSQLStatements(Connection connection,
			boolean insertComments) {
		try {
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setDialogTitle("Choose Folder");
			fileChooser.setDragEnabled(true);
			int result = fileChooser.showOpenDialog(null);

			// Only an explicit cancel returns here; any other result reaches the null and
			// empty-name check below.
			if (result == JFileChooser.CANCEL_OPTION) {
				return;
			}

			File fileName = fileChooser.getSelectedFile();
			// A folder whose name is empty, such as a filesystem root like "/", is rejected along
			// with no selection.
			if ((fileName == null) || (fileName.getName().equals(""))) {
				JOptionPane.showMessageDialog(null, "Invalid File Name.",
						"Invalid File Name.", JOptionPane.ERROR_MESSAGE);

				return;
			}

			// This instance only gathers the folder; the export runs on the new instance built
			// here, which has its own fields and thread.
			new DatabaseExportInSQLStatements(connection, insertComments,
					fileName.getPath());
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}

	/**
	 * Worker thread that runs run; one is created and started per three-argument construction.
	 */
	Thread therad = null;

	/**
	 * Constructor.
	 * 
	 * @param connection
	 * @param insertComments
	 * @param pathOfExportFile
	 */
	public DatabaseExportInSQLStatements(Connection connection,
			boolean insertComments, String pathOfExportFile) {
		System.out.println("**************************************************");
		this.connection = connection;
		this.pathOfExportFile = pathOfExportFile;
		this.insertComments = insertComments;

		// run executes on this thread, so the constructor returns at once while the dialog and
		// export proceed.
		therad = new Thread(this);
		therad.setPriority(Thread.NORM_PRIORITY);
		therad.start();
	}

	private JButton cancelButton;
	private JButton pauseButton;
	private JButton stopButton;

	@Override
	public void run() {
		// Non-modal so that showing the dialog does not block this thread before the export steps
		// below.
		setModal(false);

		setLayout(new BorderLayout(5, 5));

		JTextArea jtext = new JTextArea();
		jtext.setEditable(false); // only for display purposes.
		jtext.setMargin(new Insets(10, 10, 10, 10));
		add(jtext);
		jtext.selectAll();
		JTextComponentPopup pp = new JTextComponentPopup(jtext);
		add(new JScrollPane(jtext), BorderLayout.CENTER);

		JPanel southPanel = new JPanel();
		// Four rows from top to bottom: label, present-action field, progress bar and buttons.
		southPanel.setLayout(new GridLayout(4, 1));
		southPanel.add(new JLabel("  Present Action:"));

		JTextField presentAction = new JTextField();
		presentAction.setEditable(false);
		presentAction.setMargin(new Insets(4, 10, 4, 4));
		JTextComponentPopup p = new JTextComponentPopup(presentAction);
		southPanel.add(presentAction);

		JProgressBar progressBar = new JProgressBar();
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);
		southPanel.add(progressBar);

		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		cancelButton = new JButton("Cancel");
		buttonsPanel.add(cancelButton);
		cancelButton.setToolTipText("Connect to a database");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelActionPerformed();
			}
		});

		pauseButton = new JButton("Pause");
		buttonsPanel.add(pauseButton);
		pauseButton.setToolTipText("Disconnect from connected database");
		pauseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
			}
		});

		stopButton = new JButton("Stop");
		buttonsPanel.add(stopButton);
		stopButton
				.setToolTipText("Advanced options for different operations about this connection");
		stopButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
			}
		});

		southPanel.add(buttonsPanel);
		add(southPanel, BorderLayout.SOUTH);

		new ShowWindowAt(this, 600, 350);

		try {
			// The combo is used only to read the table names; if they come back null, the length
			// read below throws and the outer catch reports it.
			TableSelectCombo tsc = new TableSelectCombo();
			tsc.refreshTables(connection);
			String[] tableNames = tsc.getAllTablesNames();

			presentAction.setText("Writing table create statements.....");
			try {
				for (int i = 0; i < tableNames.length; i++) {
					presentAction.setText("\nCreating \"CREATE TABLE\" query for " + tableNames[i]);
					jtext.append("\nCreating \"CREATE TABLE\" query for " + tableNames[i]);
					// Moving the caret to the end keeps the newest line in view.
					jtext.setCaretPosition(jtext.getText().length());

					// The first pass covers 10 to 50 percent; with 4 tables, integer division
					// gives 10, 20, 30 and 40 before each table.
					progressBar.setValue(10 + ((i * 40) / tableNames.length));

					// Each table gets its own file in the folder, named after the table.
					new WriteAFileAsString(pathOfExportFile + File.separator + tableNames[i] + ".sql",
							new TableCreateQueryForTable().getTableCreateQueryForTable(connection, tableNames[i], insertComments) + ";", false);
					jtext.append(" Succeeded");
					jtext.setCaretPosition(jtext.getText().length());
				}
			} catch (Exception e) {
				// One failure ends this pass: the remaining tables get no CREATE TABLE file and
				// the export moves on to the INSERT pass.
				jtext.append(" Failed");
			}

			presentAction.setText("Writing Insert statements.....");
			jtext.append("\n\n");

			progressBar.setValue(10);

			try {
				for (int i = 0; i < tableNames.length; i++) {
					presentAction
							.setText("\nCreating \"INSERT INTO\" statement for "
									+ tableNames[i]);
					jtext.append("\nCreating \"INSERT INTO STATEMENT\" "
							+ tableNames[i]);
					jtext.setCaretPosition(jtext.getText().length());

					// The table's INSERT statements are appended after its CREATE TABLE.
					new TableExportInInsertIntoStatements(connection, tableNames[i], insertComments,
							pathOfExportFile + File.separator + tableNames[i] + ".sql");
					jtext.append(" Succeeded");
					jtext.setCaretPosition(jtext.getText().length());

					// The second pass covers 50 to 100 percent after each table; with 4 tables, 50
					// + i*50/4 gives 50, 62, 75 and 87.
					progressBar.setValue(50 + ((i * 50) / tableNames.length));
				}
			} catch (Exception e) {
				// As in the first pass, the first failure stops the remaining INSERT exports.
				jtext.append(" Failed");
				jtext.setCaretPosition(jtext.getText().length());
			}

			progressBar.setValue(0);
			progressBar.setString("Completed");
			progressBar.setStringPainted(true);

			jtext
					.append("\n\n*****************************************************************\n");
			jtext.append("\nAll.....Done");
			jtext.append("\nPlease check your export directory for outputs.");
			jtext.setCaretPosition(jtext.getText().length());
			jtext
					.append("\n\n*****************************************************************");
			jtext.append("\n\n");
			jtext.setCaretPosition(jtext.getText().length());

			presentAction.setText("");
		} catch (Exception e) {
			new ErrorReport(e);
		}
	}

	private void cancelActionPerformed() {
		// Only closes the window; the export thread keeps running until run finishes.
		dispose();
	}

	/**
	 * Test entry point: opens a connection through the JDBC-ODBC bridge driver and starts the
	 * folder chooser flow.
	 */
	public static void main(String[] args) {
		try {
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");

			Connection con = DriverManager.getConnection("jdbc:odbc:DMSA",
					"scott", "PASSWORD");

			new DatabaseExportInSQLStatements(con, false);
		} catch (Exception e) {
			new ErrorReport(e, true, "Eeception while establishing conneciton.");
		}
	}
}
