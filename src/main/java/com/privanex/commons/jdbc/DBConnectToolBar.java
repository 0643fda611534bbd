/*
 * Builds a Swing toolbar that opens, tracks and closes one JDBC connection, together with the
 * modal dialogs its buttons open. The connect button opens the login dialog. That dialog loads a
 * driver class picked from the URL text, stores the new connection in the toolbar's connection
 * field, fills the table combo and can save the URL, user name and password to a per-user settings
 * file under a character-shift encoding. The auto-commit checkbox is pushed onto the connection
 * after each login and on every toggle. Disconnect commits or rolls back first when auto-commit is
 * off, then resets the status label. The URL builder dialog steps through tabs and appends a
 * finished URL to the login dialog's combo.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.io.ReadAFileAsString;
import com.privanex.commons.io.WriteAFileAsString;
import com.privanex.commons.string.StringToArray;
import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.JTextComponentFocusListener;
import com.privanex.commons.swing.JTextComponentPopup;
import com.privanex.commons.swing.ModifiedTableModel;
import com.privanex.commons.swing.ProgressStatusBar;
import com.privanex.commons.swing.ShowWindowAt;
import com.privanex.commons.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumnModel;

/**
 * Toolbar whose package-private fields are read and written directly by the inner dialog classes.
 * DatabaseLogin sets connection and connected, and other methods treat a null connection as "not
 * connected".
 */
public class DBConnectToolBar extends JToolBar {
	private JButton connectToButton;

	private JButton refreshButton;

	private JButton disconnectButton;
	private JButton optionsButton;
	private JButton dbInfoButton;
	/**
	 * Shows red "Not connected" text while idle, and the green URL text, with product name and
	 * version in the tooltip, after a successful login.
	 */
	JLabel connectionStatusLabel;
	/**
	 * Filled by refreshTables after each login or refresh, and emptied by
	 * disconnectActionPerformed.
	 */
	public TableSelectCombo tableNameCombo;
	JCheckBox autoCommitBox;
	/**
	 * Default settings name, kept when the constructor gets an empty string. It is resolved as
	 * web/Settings/<user.name>/<name> relative to the working directory.
	 */
	String settingsFileName = "LOG.DAT";
	/**
	 * Static, so a path typed in after a failed launch is reused by every toolbar instance in the
	 * same JVM.
	 */
	public static String ODBC32Path = "ODBCAD32.exe";
	/**
	 * Emptied when a connection is closed by disconnectActionPerformed.
	 */
	public Vector savePointsVector = new Vector();
	DBBrowser dbBrowser;
	public TableSelectCombo tableSelectCombo;
	/**
	 * Assigned by DatabaseLogin.connectActionPerformed and set to null after a successful close;
	 * getConnection also checks connected before returning it.
	 */
	public Connection connection;


	/**
	 * A constructor.Constructor for creating an object of this class.
	 * 
	 * @param settingsFileName
	 *            is the file name where the settings will be saved like
	 *            passwords and all other settings.
	 * @param viewAdvanceOptions
	 *            false will not show the advanced options button.
	 */
	public DBConnectToolBar(String settingsFileName, boolean viewAdvanceOptions){
		// Passes a null browser, so neither connect nor disconnect tries to refresh a browser.
		this(settingsFileName, viewAdvanceOptions, null);
	}

	/**
	 * A constructor.Constructor for creating an objecgt of this class.
	 * @param settingsFileName is the file name where the settings will be saved like passwords and all other settings.
	 * @param viewAdvanceOptions false will not show the advanced option button.
	 * @param dbBrowser will be updated when the user has logged in to the database.
	 */
	public DBConnectToolBar(String settingsFileName, boolean viewAdvanceOptions, DBBrowser dbBrowser) {
		try {
			this.dbBrowser = dbBrowser;
			// An empty name keeps the default "LOG.DAT"; any other name replaces it for both the
			// login and advanced-options dialogs.
			if (!(settingsFileName.equals("")))
				this.settingsFileName = settingsFileName;
			else {
				if (settingsFileName.equals(null))
					settingsFileName = this.settingsFileName;
			}
			setFloatable(true);
			setFloatable(true);
			setRollover(true);
			// Icon paths are relative to the process working directory, so the images load only
			// when the program is started from the folder that holds web/.
			connectToButton = new JButton(new ImageIcon("web/Images/DB/CONNECT3.JPG"));
			add(connectToButton);
			addSeparator();
			connectToButton.setToolTipText("Connect to a database");
			connectToButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					connectToActionPerformed();
				}
			});
			connectionStatusLabel = new JLabel();
			connectionStatusLabel.setText("Not connected.");
			connectionStatusLabel.setForeground(Color.red);
			connectionStatusLabel.setToolTipText("Connection status");
			add(connectionStatusLabel);
			addSeparator();
			tableNameCombo = new TableSelectCombo();
			tableNameCombo.setPreferredSize(tableNameCombo.getPreferredSize());
			add(tableNameCombo);
			addSeparator();
			refreshButton = new JButton(new ImageIcon("web/Images/WB/REFRESH.PNG"));
			add(refreshButton);
			refreshButton.setToolTipText("Gives you the information about the connected database");
			refreshButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					refreshTableList();
				}
			});
			// Starts selected, so the first autoCommitBoxActionPerformed after a login turns
			// auto-commit on for the new connection.
			autoCommitBox = new JCheckBox("Auto Commit");
			autoCommitBox.setSelected(true);
			addSeparator();
			add(autoCommitBox);
			autoCommitBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					autoCommitBoxActionPerformed();
				}
			});
			disconnectButton = new JButton(new ImageIcon("web/Images/DB/DISCONNECT.JPG"));
			add(disconnectButton);
			disconnectButton.setToolTipText("Disconnect from connected database");
			disconnectButton.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent evt) {
					disconnectActionPerformed();
				}
			});
			// When the flag is false the options button is never created and optionsButton stays
			// null; no other method reads that field.
			if (viewAdvanceOptions) {
				optionsButton = new JButton(new ImageIcon("web/Images/DB/OPTIONS.JPG"));
				add(optionsButton);
				optionsButton.setToolTipText("Advanced options for different operations about this connection");
				optionsButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						optionsActionPerformed();
					}
				});
			}
			dbInfoButton = new JButton(new ImageIcon("web/Images/DB/INFO1.JPG"));
			add(dbInfoButton);
			dbInfoButton.setToolTipText("Gives you the information about the connected database");
			dbInfoButton.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent evt) {
					dbInfoActionPerformed();
				}
			});
			validate();
			doLayout();
			new ShowWindowAt(this, 400, 300);
		} catch (Exception e) {
			// Any failure while building the toolbar is reported here instead of propagated, so
			// the constructor still returns an object.
			new ErrorReport(e,
					"Exception while initializing database connect toolbar");
		}
	}

	/**
	 * Gets called when connect button is pressed on DB toolbar to make
	 * connection to database.
	 */
	public void connectToActionPerformed() {
		// The login dialog is modal and stores its result in connection. The next call applies the
		// checkbox to whatever connection is then set; while connection is null it only lays out
		// again.
		new DatabaseLogin();
		autoCommitBoxActionPerformed();
		validate();
		doLayout();
	}

	/**
	 * Gets called when disconnect button is pressed on DB toolbar to make
	 * disconnection from to database.
	 */
	public void disconnectActionPerformed() {
		// With no open connection the method skips straight to clearing the table combo and
		// refreshing the browser.
		if (connection != null) {
			try {
				// Only in manual-commit mode is there pending work to settle: YES commits, and any
				// other answer, including closing the dialog, rolls back.
				if (!(autoCommitBox.isSelected())) {
					int confirm = JOptionPane.showConfirmDialog(this,
							"Do you want to comitt all the changes in "
									+ getDBName() + " ?", "Commit Changes?",
							JOptionPane.YES_NO_OPTION);
					if (confirm == JOptionPane.YES_OPTION)
						connection.commit();
					else
						connection.rollback();
				}
				// Close comes before the fields are reset. If commit, rollback or close throws,
				// the catch below leaves connection, the label and dbName as they were, so the
				// toolbar still reads as connected.
				connection.close();
				connection = null;
				savePointsVector.removeAllElements();
				setDBName("Database");
				connection = null;
				connectionStatusLabel.setText("Not connected");
				connectionStatusLabel.setToolTipText("No Connection.");
				connectionStatusLabel.setForeground(Color.red);
				setConnectionName("");
			} catch (SQLException sqle) {
				new ErrorReport(sqle, false, null);
				JOptionPane.showMessageDialog(this, "Unable to disconnect.",
						"Disconnect Error.", JOptionPane.ERROR_MESSAGE);
			}
		}
		// Runs whether or not the close succeeded, so the combo is empty after any disconnect
		// attempt.
		tableNameCombo.removeAllItems();
		validate();
		autoCommitBoxActionPerformed();
		// After a successful close the browser is handed a null connection.
		if (dbBrowser != null)
			dbBrowser.refreshBrowser(connection);
		validate();
		doLayout();
	}

	/**
	 * This method gets called when autocommit box is checked. If the auto
	 * commit is checked then the changes performed will be saved then and there
	 * on the database. If it is not checked then the changes performed will not
	 * be saved until the user asks to save them.
	 */
	public void autoCommitBoxActionPerformed() {
		// The checkbox decides the mode. If the driver rejects the change, the box is flipped back
		// so it shows the mode the connection kept. Both branches need a non-null connection.
		if ((autoCommitBox.isSelected()) && (connection != null)) {
			try {
				connection.setAutoCommit(true);
			} catch (Exception e) {
				autoCommitBox.setSelected(false);
				new ErrorReport(e, "Exception while turning on/off auto commit.");
			}
		} else if ((!(autoCommitBox.isSelected())) && (connection != null)) {
			try {
				connection.setAutoCommit(false);
			} catch (Exception e) {
				autoCommitBox.setSelected(true);
				new ErrorReport(e, "Exception while turning on/off auto commit.");
			}
		}
		validate();
		doLayout();
	}

	/**
	 * Gets called when optios button is pressed.
	 */
	public void optionsActionPerformed() {
		// The advanced-options dialog gets the fixed name "NoName", not connectionName.
		if (connection != null)
			new DBAdvanceOptions(connection, "NoName");

		else
			giveNoConnectionError();
	}

	/**
	 * Gets called to give no connection error
	 */
	private void giveNoConnectionError() {
		// Used as a plain message box: DEFAULT_OPTION shows a single button and the returned value
		// is ignored.
		JOptionPane.showConfirmDialog(this,
				"There is no connection established. "
				        + "\nPlease first establish a connection to the database.",
				"NULL CONNECTION!", JOptionPane.DEFAULT_OPTION);
	}

	/**
	 * Gets called ehn DB informatio button is pressed.
	 */
	private void dbInfoActionPerformed() {
		if (connection != null) {
			new DBInfo(connection);
		} else
			giveNoConnectionError();
	}
	/**
	 * Set true by the login dialog after a connection and its metadata succeed; getConnection
	 * returns connection only while this is true.
	 */
	public boolean connected = false;
	String currentQuery = "";
	/**
	 * drivers and driversNames are parallel arrays: entry i of one labels entry i of the other.
	 * JDBCDriversInfo loops over drivers.length and indexes both, so the two must keep the same
	 * length.
	 */
	public String[] drivers = { "sun.jdbc.odbc.JdbcOdbcDriver",
			"oracle.jdbc.driver.OracleDriver",
			"com.microsoft.jdbc.sqlserver.SQLServerDriver",
			"com.mysql.jdbc.Driver" };
	public String[] driversNames = { "JDBC-ODBC Driver", "Oracle Thin Driver",
			"MS SQL Server Driver", "My SQL Driver" };

	/**
	 * Database Login Box. You have to enter the credits for your login into the
	 * database.
	 */
	class DatabaseLogin extends JDialog {
		/**
		 * Editable combo, so the selected item can be typed text as well as one of the preset
		 * URLs.
		 */
		JComboBox dbURLField;
		JPanel ODBC32Panel;
		JButton urlBuildButton;
		JButton openODBC32Button;
		JButton viewDriversInfoButton;
		JTextField userNameField;
		JPasswordField passwordField;
		JCheckBox rememberPassword;
		JRadioButton allTables;
		JRadioButton userTables;
		JButton connectToButton;
		JButton cancelButton;
		StatusBar statusBar;


		/**
		 * Constructor for creating an object of this class. 
		 */
		DatabaseLogin() {
			try {
				setTitle("Connect to..");
				// Seven grid rows in adding order: label, URL combo, helper buttons, user row,
				// password row, remember checkbox, and connect/cancel buttons.
				setLayout(new GridLayout(7, 1, 4, 4));
				setModal(true);
				setResizable(false);
				pack();
				validate();
				add(new JLabel("Database URL"));

				dbURLField = new JComboBox();
				dbURLField
						.setToolTipText("Enter a database URL like jdbc:odbc:ACCESSDB");
				add(dbURLField);
				dbURLField.setEditable(true);
				// Preset URL templates. connectActionPerformed picks the driver class by matching
				// substrings of whichever entry is selected.
				dbURLField.addItem(new String("jdbc:odbc:"));
				dbURLField
						.addItem(new String(
								"jdbc:oracle:thin:@192.168.0.1:1521:DBSERVERNAME"));
				dbURLField
						.addItem(new String(
								"jdbc:microsoft:sqlserver://192.168.0.1:1423:DBSERVERNAME"));
				dbURLField
						.addItem(new String(
								"jdbc:mysql://192.168.0.1:3306/DBSERVERNAME"));
				ODBC32Panel = new JPanel();
				ODBC32Panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 6, 0));
				urlBuildButton = new JButton("Build URL");
				openODBC32Button = new JButton("MS ODBC Admin");
				viewDriversInfoButton = new JButton("Drivers Details");
				urlBuildButton.setToolTipText("Click here to build a database url");
				openODBC32Button.setToolTipText("Click this to Open Microsoft ODBCAD32 "
						+ "Data Source Administrator");
				viewDriversInfoButton.setToolTipText("Click this to View Info about JDBC Drivers");
				ODBC32Panel.add(urlBuildButton);
				ODBC32Panel.add(openODBC32Button);
				ODBC32Panel.add(viewDriversInfoButton);
				add(ODBC32Panel);
				urlBuildButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						urlBuildButtonActionPerformed();
					}
				});
				openODBC32Button.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						openODBC32ButtonActionPerformed();
					}
				});
				viewDriversInfoButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						viewDriversInfoActionPerformed();
					}
				});
				JPanel userNamePanel = new JPanel();
				userNamePanel.setLayout(new GridLayout(1, 2, 3, 3));
				userNamePanel.add(new JLabel("User Name"));
				userNameField = new JTextField(12);
				userNameField.setToolTipText("user name to login to the database");
				new JTextComponentPopup(userNameField);
				userNamePanel.add(userNameField);
				new JTextComponentFocusListener().addEditFocusListener(userNameField);
				add(userNamePanel);
				// Pressing Enter in the user name field connects, the same as the Connect button;
				// the password field is wired the same way below.
				userNameField.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						connectActionPerformed();
					}
				});
				JPanel userPasswordPanel = new JPanel();
				userPasswordPanel.setLayout(new GridLayout(1, 2, 3, 3));
				userPasswordPanel.add(new JLabel("Password"));
				passwordField = new JPasswordField(12);
				passwordField.setToolTipText("user password to login to the database");
				new JTextComponentPopup(passwordField);
				userPasswordPanel.add(passwordField);
				new JTextComponentFocusListener().addEditFocusListener(passwordField);
				add(userPasswordPanel);
				passwordField.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						connectActionPerformed();
					}
				});
				rememberPassword = new JCheckBox("Remember DB name, user name and password");
				rememberPassword.setToolTipText("Check this if you want to save this user name and "
										+ "password and the database name");
				add(rememberPassword);
				// Toggling writes or deletes the settings file at once, using the field values at
				// that moment; a successful connect writes it again.
				rememberPassword.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						rememberPasswordActionPerformed();
					}
				});
				JPanel buttonPanel = new JPanel();
				buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 6, 0));
				connectToButton = new JButton("Connect");
				cancelButton = new JButton("Cancel");
				connectToButton.setToolTipText("Click this to connect to the database");
				cancelButton.setToolTipText("Click this to close this box");
				buttonPanel.add(connectToButton);
				buttonPanel.add(cancelButton);
				add(buttonPanel);
				connectToButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						connectActionPerformed();
					}
				});
				cancelButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						cancelActionPerformed(evt);
					}
				});
				// Must run after the URL, user and password fields exist, because it fills them
				// from the saved file.
				loadPassword();
				validate();
				repaint();
				repaint();
				getBorderInsets(dbURLField);
				new ShowWindowAt(this, 400, 310);

			} catch (Exception e) {
				new ErrorReport(e, true, null);
			}

		}

		public Insets getBorderInsets(Component c) {
			return new Insets(15, 15, 15, 15);
		}

		private void classNameCorrectorActionPerformed() {
		}

		/**
		 * If the settings file is missing the remember box is cleared. Otherwise its text is
		 * un-shifted by 6 and split on '`' into URL, user name and password. With fewer than three
		 * fields the index throws, and the catch reports it, leaving whatever fields were already
		 * set.
		 */
		public void loadPassword() {
			try {
				File f = new File("web/Settings/" + System.getProperty("user.name") + "/"
						+ settingsFileName);
				if (!f.exists()) {
					rememberPassword.setSelected(false);
					return;
				}
				rememberPassword.setSelected(true);
				String s = new ReadAFileAsString().readAFileAsString("web/Settings/"
						+ System.getProperty("user.name") + "/"
						+ settingsFileName);
				String data = decy(s, 6);
				String[] fields = new StringToArray().stringToArray(data, '`');
				// Adds the saved URL even when the same text is already a preset, so the list can
				// hold duplicates.
				dbURLField.addItem(fields[0]);
				dbURLField.setSelectedItem(fields[0]);
				userNameField.setText(fields[1]);
				passwordField.setText(fields[2]);
			} catch (Exception e) {
				new ErrorReport(e, true, null);
			}

		}

		public void urlBuildButtonActionPerformed() {
			new DBURLBuild(dbURLField);
		}

		/**
		 * Runs ODBC32Path as a command. On failure it asks for a new value, stores it in the
		 * static field and calls itself again. The retries stop when the command starts, the
		 * prompt is cancelled (null), or an empty string is entered.
		 */
		public void openODBC32ButtonActionPerformed() {
			Runtime runtime = Runtime.getRuntime();
			Process process = null;
			try {
				process = runtime.exec(ODBC32Path);
			} catch (Exception e) {
				String newPath = JOptionPane
						.showInputDialog(
								this,
								"Unable to execute ODBCAD32 from the default windows path."
										+ "\nPlease specify the path to of windows directory.\n(like d:\\windows\\",
								JOptionPane.QUESTION_MESSAGE);
				// the user cancelled the input dialog
				if (newPath == null)
					return;
				if ((newPath.equals("")))
					JOptionPane
							.showMessageDialog(
									this,
									"Invalid path to window directory.\nPlease specify a valid path to windows directory.\n(like d:\\windows\\",
									"Invalid path!", JOptionPane.ERROR_MESSAGE);
				else {
					ODBC32Path = newPath;
					openODBC32ButtonActionPerformed();
				}
			}
		}

		/**
		 * It calls a frame which gives information about all the drivers which are being loaded 
		 * with their driver names, drivers and status.
		 */
		public void viewDriversInfoActionPerformed() {
			// Builds a new JDBCDriversInfo each time, which calls Class.forName for every listed
			// driver.
			JOptionPane.showMessageDialog(this, new JDBCDriversInfo(), "JDBC Drivers Status !",
			        JOptionPane.PLAIN_MESSAGE);
		}

		/**
		 * The following methods gets called when remember password button is pressed.
		 */
		public void rememberPasswordActionPerformed() {
			// Joins URL, user and password with '`' and shifts every character up by 6; for
			// example "ab" becomes "gh". A '`' inside any value adds a field, so loadPassword
			// would then split the text wrongly. Unchecking the box deletes the file; File.delete
			// just returns false if it is missing.
			if ((rememberPassword.isSelected())) {
				String data = ency(dbURLField.getSelectedItem().toString()
						+ "`" + userNameField.getText() + "`"
						+ passwordField.getText(), 6);
				new WriteAFileAsString("web/Settings/"
						+ System.getProperty("user.name") + "/"
						+ settingsFileName, data, false);
			} else {
				File f = new File("web/Settings/"
						+ System.getProperty("user.name") + "/"
						+ settingsFileName);
				f.delete();
			}

		}
		/**
		 * Overwritten with the combo's selected text at each connect attempt.
		 */
		String url = "jdbc:odbc:StudentDB";
		ProgressStatusBar psb2 = null;

		public void connectActionPerformed() {
			try {
				System.out
						.println("**********************************************");
				System.out.println("Connecting ....");
				// An empty URL stops here before any driver is loaded. A null selection throws at
				// toString and is reported by the outermost catch.
				if (dbURLField.getSelectedItem().toString().equals("")) {
					JOptionPane.showMessageDialog(this,
							"Invalid Database Name",
							"Please enter the database name",
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				if (dbURLField.getSelectedItem().toString().equals(""))
					JOptionPane.showMessageDialog(this,
							"Please enter the database name.",
							"Invalid database name", JOptionPane.ERROR_MESSAGE);


				url = dbURLField.getSelectedItem().toString();
				try {
					if (url.contains("jdbc:odbc"))
						Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
					else if (url.contains("oracle:thin"))
						Class.forName("oracle.jdbc.driver.OracleDriver");
					else if (url.contains("microsoft:sqlserver"))
						Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
					else if (url.contains("mysql:"))
						Class.forName("com.mysql.jdbc.Driver");
					// With an empty user name, the URL-only overload is used and the password
					// field is ignored.
					if (!userNameField.getText().equals(""))
						connection = DriverManager.getConnection(url,
								userNameField.getText(), passwordField
										.getText());
					else
						connection = DriverManager.getConnection(url);
					// The browser is refreshed before the metadata calls; if those throw,
					// connection stays assigned while the dialog stays open.
					if (dbBrowser != null)
						dbBrowser.refreshBrowser(connection);
					DatabaseMetaData dmd = connection.getMetaData();
					String dbname = dmd.getDatabaseProductName();
					String dbVersion = dmd.getDatabaseProductVersion();
					System.out.println("Database information:");
					// Names longer than 10 characters are cut at the first space, so "Example
					// Database Engine" (23 chars) becomes "Example". With no space, indexOf gives
					// -1, substring throws, the error is reported without a dialog and the full
					// name is kept. The version string below follows the same rule.
					if (dbname.length() > 10)
						try {
							dbname = (dbname.substring(0, dbname.indexOf(" ")));
						} catch (Exception e) {
							new ErrorReport(e, false);
						}
					if (dbVersion.length() > 10)
						try {
							dbVersion = dbVersion.substring(0, dbVersion
									.indexOf(" "));
						} catch (Exception e) {
							new ErrorReport(e, false);
						}
					// Success path: mark connected, show the URL in green and record it as dbName.
					connected = true;
					connectionStatusLabel.setText(dbURLField
							.getSelectedItem().toString());
					connectionStatusLabel.setToolTipText(
									"Connected to "
											+ dbURLField
													.getSelectedItem().toString()
											+ " (" + dbname + " " + dbVersion
											+ ")");
					setDBName(dbURLField.getSelectedItem().toString());
					connectionStatusLabel.setForeground(new Color(60, 200, 0));
					// Saves or deletes credentials now that the URL is known to work, following
					// the remember box as it stands.
					rememberPasswordActionPerformed();
					
					// The dialog closes only on success; any exception above skips this and leaves
					// it open for another try.
					dispose();
					
						
				} catch (ClassNotFoundException cnfex) {
					new ErrorReport(
							cnfex,
							true,
							"Failed to load the driver for connection."
									+ "\nPlease check your class paths."
									+ "\nClass path must contain a path to the driver."
									+ "\nFor help click Help --> Contents");
				} catch (Exception sqlex) {
					new ErrorReport(sqlex, true, "Unable to connect");
				}
				
				
				System.out.println("Connecting .... Done ");
				// connection is the toolbar's field, so after a failed attempt it can still hold
				// an earlier connection, and the combo and connection name are then refreshed from
				// that one.
				if (connection!=null) {
					tableNameCombo.refreshTables(connection);
					setConnectionName(dbURLField.getSelectedItem().toString());
					validate();
				}

			} catch (Exception e) {
				new ErrorReport(e, true, null);
			}
		}

		public void cancelActionPerformed(java.awt.event.ActionEvent evt) {
			this.dispose();

		}

	}

	/**
	 * Gets the connection object.
	 * @return  returns the connection object when connected to the database. Returns null when not connected.
	 */
	public Connection getConnection() {
		// Returns null until the first successful login sets connected.
		if (connected)
			return (connection);
		else
			return (null);
	}

	/**
	 * Gets the selected table name when connected to the database and returns tahat name.
	 * @return returns table name.
	 */
	public String getSelectedTableName() {
		// Returns the selected item's text. An empty combo has a null selection, so toString
		// throws, the error is reported without a dialog, and null is returned.
		String s = "";
		try {
			Object o = tableNameCombo.getSelectedItem();
			s = o.toString();
			return (s);
		} catch (Exception e) {
			new ErrorReport(e, false);
		}
		return (null);
	}
	/**
	 * Static, so a connect or disconnect in any toolbar instance changes what getDBName returns in
	 * every instance.
	 */
	public static String dbName = "Database";
	public String connectionName;
	JTable table;

	/**
	 * Gets the name of the connected database.
	 * @return the name of the connected database.
	 */
	public String getDBName() {
		return (dbName);
	}

	/**
	 * Sets the name of the database.
	 * @param name sets the name of the database.
	 */
	public void setDBName(String name) {
		dbName = name;
	}

	/**
	 * Refreshes the table list combo with the tables in the database.
	 */
	public void refreshTableList() {
		// Clears the combo and refills it from the current connection, which may be null after a
		// disconnect.
		tableNameCombo.removeAllItems();
		tableNameCombo.refreshTables(connection);
		validate();
	}

	/**
	 * Sets the connection name into local variable.
	 * @param cName is the connection name.
	 */
	public void setConnectionName(String cName) {
		connectionName = cName;
	}

	/**
	 * Gets the connection name from local variable.
	 * @return is the connection name.
	 */
	public String getConnectionName() {
		return (connectionName);
	}

	/**
	 * Adds a table for showing the save points to this toolbar.
	 */
	public void showSavePoints() {
		ModifiedTableModel tableModel = new ModifiedTableModel();
		table = new JTable(tableModel);
		table.setBackground(Color.white);
		table.setRowSelectionAllowed(true);
		table.setRowHeight(30);
		table.sizeColumnsToFit(false);
		table.setAutoCreateColumnsFromModel(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setAutoCreateColumnsFromModel(true);
		TableColumnModel table_column_model = table.getColumnModel();
		table_column_model.setColumnSelectionAllowed(true);
		table = new JTable(tableModel, table_column_model);
		// Appends the scroll pane after the existing toolbar items; each call adds another one.
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * THis is database URL builder. It is a wizard of building dunmmy urls to connect to the database.
	 */
	class DBURLBuild extends JDialog {
		JTabbedPane jtp;
		JRadioButton existsInWinODBC;
		JTextField nameInODBC;
		JPanel nameInODBCPanel;
		JRadioButton createRemoteConnection;
		JPanel DBNamePanel;
		JPanel DBIPPanel;
		JPanel DBPortPanel;
		JTextField dbNameField;
		JTextField dbIPField;
		JTextField dbPortField;
		JButton backButton;
		JButton nextButton;
		JButton cancelURLBuildButton;
		String nextButtonText = "Next >>";
		String finishButtonText = "Finish ||";
		/**
		 * The login dialog's URL combo; a finished URL is appended to it and is not selected.
		 */
		JComboBox dbURLField;
		/**
		 * Created by the DBMS tab. Its index decides the URL format in okURLBuildActionPerformed:
		 * 2, 3 and 4 each build a URL, while 0 and 1 leave it empty.
		 */
		JComboBox dbmsCombo;


		/**
		 * Constructor for creating object of this class.
		 * @param dbURLField is the combo box the built url is added to.
		 */
		DBURLBuild(JComboBox dbURLField) {
			try {
				setTitle("DB URL Builder");
				this.dbURLField = dbURLField;
				setLayout(new BorderLayout(15, 15));
				setModal(true);
				setResizable(false);
				pack();
				validate();
				// Tab order matters: optionChangeActionPerformed enables or disables tabs by
				// index, with 2 for the data-source tab and 3 for the remote tab. Every tab is
				// built here, before any listener can reach the fields they create.
				jtp = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
				jtp.addTab("DBMS", new DBMS());
				jtp.addTab("Remote/Local Connection", new RemoteOrLocalConnection());
				jtp.addTab("ODBC Connection Info", new OBDCConnection());
				jtp.addTab("Remote Connection Info", new RemoteConnection());
				for (int i = 1; i < jtp.getTabCount(); i++) {
				}
				this.getContentPane().add(jtp, BorderLayout.CENTER);
				JPanel buttonPanel2 = new JPanel();
				buttonPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 6, 0));
				backButton = new JButton(" << Back");
				nextButton = new JButton(nextButtonText);
				cancelURLBuildButton = new JButton("X Cancel");
				// Starts disabled because tab 0 is selected when the dialog opens.
				backButton.setEnabled(false);
				backButton.setToolTipText("Go to the previous tab");
				nextButton.setToolTipText("Go to the next tab");
				cancelURLBuildButton.setToolTipText("Cancel");
				buttonPanel2.add(backButton);
				buttonPanel2.add(nextButton);
				buttonPanel2.add(cancelURLBuildButton);
				add(buttonPanel2, BorderLayout.SOUTH);
				backButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						backActionPerformed();
					}
				});
				nextButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						nextActionPerformed();
					}
				});
				cancelURLBuildButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						cancelActionPerformed();
					}
				});
				validate();
				repaint();
				repaint();
				new ShowWindowAt(this, 450, 300);
			} catch (Exception e) {
				new ErrorReport(e, true, null);
			}
		}

		public Insets getBorderInsets(Component c) {
			return new Insets(15, 15, 15, 15);
		}

		public void okURLBuildActionPerformed() {
			String url = "";
			if (existsInWinODBC.isSelected()) {
				if ((nameInODBC.getText().equals(""))) {
					Toolkit.getDefaultToolkit().beep();
					nameInODBC.selectAll();
					JOptionPane.showMessageDialog(this, "Invalid name of DSN. Please Enter Data Sorce Name",
					        "Invalid name of DSN", JOptionPane.ERROR_MESSAGE);
					return;
				}
				url = ("jdbc:odbc:" + nameInODBC.getText());
				// The builder closes before the URL is added; the login dialog that owns the combo
				// stays open.
				dispose();
				dbURLField.addItem(url);
			} else if (createRemoteConnection.isSelected()) {
				if ((dbNameField.getText().equals(""))) {
					Toolkit.getDefaultToolkit().beep();
					dbNameField.selectAll();
					JOptionPane
							.showMessageDialog(this,
									"Invalid name of database. Please Enter correct name of"
									        + "database", "Invalid name of database",
									JOptionPane.ERROR_MESSAGE);
					return;
				}
				if ((dbIPField.getText().equals(""))) {
					Toolkit.getDefaultToolkit().beep();
					dbIPField.selectAll();
					JOptionPane.showMessageDialog(this, "Invalid IP Address. Please Enter a valid IP address",
					        "Invalid IP Address", JOptionPane.ERROR_MESSAGE);
					return;
				}
				if (dbPortField.getText().equals("")) {
					Toolkit.getDefaultToolkit().beep();
					dbPortField.selectAll();
					JOptionPane.showMessageDialog(this, "Invalid Port No. Please Enter Valid port no.",
					        "Invalid name of DSN", JOptionPane.ERROR_MESSAGE);
					return;
				}
				dbPortField.addFocusListener(new java.awt.event.FocusListener() {
					public void focusLost(java.awt.event.FocusEvent fe) {
					}

					public void focusGained(java.awt.event.FocusEvent fe) {
					}
				});
				dispose();
				if (dbmsCombo.getSelectedIndex() == 2)
					url = ("jdbc:oracle:thin:@" + dbIPField.getText() + ":"
							+ dbPortField.getText() + ":" + dbNameField
							.getText());
				else if (dbmsCombo.getSelectedIndex() == 3)
					url = ("jdbc:microsoft:sqlserver://" + dbIPField.getText()
							+ ":" + dbPortField.getText() + ":"
							+ dbNameField.getText());
				else if (dbmsCombo.getSelectedIndex() == 4)
					url = ("jdbc:mysql://" + dbIPField.getText()
							+ ":" + dbPortField.getText() + "/"
							+ dbNameField.getText());
				dbURLField.addItem(url);
			}
		}

		/**
		 * Moves one tab left and restores the Next label; Back is disabled once tab 0 is reached.
		 */
		public void backActionPerformed() {
			if (jtp.getSelectedIndex() - 1 >= 0) {
				jtp.setSelectedIndex(jtp.getSelectedIndex() - 1);
				nextButton.setEnabled(true);
				nextButton.setText(nextButtonText);
			}
			if ((jtp.getSelectedIndex() - 1 < 0)) {
				backButton.setEnabled(false);
			}
		}

		/**
		 * Once the button reads Finish, a click builds the URL instead of moving. With four tabs,
		 * Next from index 2 selects 3, and since 3+1 >= 4 the label becomes Finish.
		 */
		public void nextActionPerformed() {
			if (nextButton.getText().equals(finishButtonText)) {
				okURLBuildActionPerformed();
				return;
			}
			if (jtp.getSelectedIndex() + 1 < jtp.getTabCount()) {
				jtp.setSelectedIndex(jtp.getSelectedIndex() + 1);
				backButton.setEnabled(true);
			}
			if ((jtp.getSelectedIndex() + 1 >= jtp.getTabCount())) {
				nextButton.setText(finishButtonText);
			}
		}

		public void cancelActionPerformed() {
			dispose();
		}


		/**
		 * A tab which contains a Combo of different databases.
		 */
		public class DBMS extends JPanel {
			Connection connection;
			String tableName;


			/**
			 *  Constructor for creating an object of this class.
			 *
			 */
			public DBMS() {
				this.setLayout(new GridLayout(4, 1, 5, 5));
				dbmsCombo = new JComboBox(new String[] { "MS Access", "ODBC", "Oracle", "MS SQL Server", "MySQL" });
				// Preselects index 2, so the remote URL uses that entry's format unless the user
				// picks another.
				dbmsCombo.setSelectedIndex(2);
				dbmsCombo.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						dbmsComboAction();
					}
				});
				add(new JLabel("Select a DBMS"));
				add(dbmsCombo);
			}

			public Insets getInsets() {
				return new Insets(30, 30, 30, 30);
			}

			public void dbmsComboAction() {

			}

		}


		/**
		 * It is a tab which makes a choice for user a remote/local connection. 
		 */
		public class RemoteOrLocalConnection extends JPanel {

			/**
			* Constructor for creating an object of this class.
			*/
			public RemoteOrLocalConnection() {
				// Neither radio button starts selected, so both info tabs stay enabled until one
				// is chosen.
				this.setLayout(new GridLayout(5, 1, 5, 5));
				Border blackline = BorderFactory.createLineBorder(Color.black);
				this.setBorder(new TitledBorder(blackline,
						"Specify whether you want to create a remote/local connection"));
				existsInWinODBC = new JRadioButton(
						"Database connection is made in Windows ODBC manager.");
				createRemoteConnection = new JRadioButton(
						"Connect to a remote database.");
				existsInWinODBC
						.setToolTipText("Select this if you have made an ODBC "
								+ "Connection in windows ODBC Manager");
				createRemoteConnection
						.setToolTipText("Select this if you have made an ODBC "
								+ "Connection in windows ODBC Manager");
				ButtonGroup bg = new ButtonGroup();
				bg.add(existsInWinODBC);
				bg.add(createRemoteConnection);
				add(existsInWinODBC);
				add(createRemoteConnection);
				existsInWinODBC.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						optionChangeActionPerformed();
					}
				});
				createRemoteConnection.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						optionChangeActionPerformed();
					}
				});
			}

			public Insets getInsets() {
				return new Insets(25, 25, 25, 25);
			}

			/**
			 * Enables the info tab and fields for the chosen option and disables the other set,
			 * keeping the user on the inputs that okURLBuildActionPerformed will read.
			 */
			public void optionChangeActionPerformed() {
				if (existsInWinODBC.isSelected()) {
					jtp.setEnabledAt(2, true);
					jtp.setEnabledAt(3, false);
					nameInODBC.setEnabled(true);
					dbNameField.setEnabled(false);
					dbIPField.setEnabled(false);
					dbPortField.setEnabled(false);
				} else if (createRemoteConnection.isSelected()) {
					jtp.setEnabledAt(2, false);
					jtp.setEnabledAt(3, true);
					nameInODBC.setEnabled(false);
					dbNameField.setEnabled(true);
					dbIPField.setEnabled(true);
					dbPortField.setEnabled(true);
				}
			}

		}

		/**
		 * It contains an ODBC connection tab.
		 */
		public class OBDCConnection extends JPanel {	
			Connection connection;
			String tableName;


			/**
			 * Constructor for creating object of this class.
			 *
			 */
			public OBDCConnection() {
				this.setLayout(new GridLayout(4, 1, 5, 5));
				connection = connection;
				tableName = tableName;
				nameInODBC = new JTextField();
				nameInODBC.setToolTipText("Name of DSN in the windows ODBC Manager");
				// Default text is selected so typing replaces it.
				nameInODBC.setText("DSNName");
				nameInODBC.selectAll();
				new JTextComponentPopup(nameInODBC);
				new JTextComponentFocusListener().addEditFocusListener(nameInODBC);
				add(new JLabel("Data Source Name (DSN)"));
				add(nameInODBC);
				// Enter here builds the URL at once, without the Next/Finish steps.
				nameInODBC.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						okURLBuildActionPerformed();
					}
				});
			}

			public Insets getInsets() {
				return new Insets(30, 30, 30, 30);
			}

		}

		/**
		 * It is a tab which is used for Remotew Connection
		 */
		public class RemoteConnection extends JPanel {
			Connection connection;
			String tableName;

			public RemoteConnection() {
				this.setLayout(new GridLayout(7, 1, 3, 3));
				connection = connection;
				tableName = tableName;
				dbNameField = new JTextField();
				dbIPField = new JTextField();
				dbPortField = new JTextField();
				dbNameField.setToolTipText("Name of DSN in the windows ODBC Manager");
				dbNameField.setToolTipText("Name of Database");
				dbPortField
						.setToolTipText("Port number for connection");
				dbNameField.setText("DB-Name");
				dbIPField.setText("192.168.0.1");
				// Port defaults to 1521 whatever DBMS is selected; the label above lists the value
				// to enter for the others.
				dbPortField.setText("1521");
				dbNameField.selectAll();
				new JTextComponentPopup(dbNameField);
				new JTextComponentPopup(dbIPField);
				new JTextComponentPopup(dbPortField);
				new JTextComponentFocusListener().addEditFocusListener(dbNameField);
				new JTextComponentFocusListener().addEditFocusListener(dbIPField);
				new JTextComponentFocusListener().addEditFocusListener(dbPortField);
				add(new JLabel("Database name"));
				add(dbNameField);
				add(new JLabel("IP Address or name of Database Server"));
				add(dbIPField);
				add(new JLabel("Port Number of Database Server."));
				add(new JLabel("(Enter For Oracle=1521, SQL Server=1423, MySQL=3306"));
				add(dbPortField);
				// Enter in any of the three remote fields builds the URL at once.
				dbNameField.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						okURLBuildActionPerformed();
					}
				});
				dbIPField.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						okURLBuildActionPerformed();
					}
				});
				dbPortField.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						okURLBuildActionPerformed();
					}
				});
				new JTextComponentFocusListener().addPortAddressFocusListener(dbPortField);
			}

			public Insets getInsets() {
				return new Insets(5, 15, 5, 15);
			}

		}
	}

	/**
	 * Gives the advanced options for a user to carry out the advanced operations which are defined for the user.
	 */
	class DBAdvanceOptions extends JDialog {
		JCheckBox createLogCheckBox;
		JTextField logFileLocation;
		JButton changeLogLocationButton;
		JButton okDBAdvanceButton;
		JButton cancelDBAdvanceButton;
		String logFilePathStr = "";

		/**
		 * Constructor for creating an object of this class.
		 * @param connection is the connection to the database.
		 * @param connecitonName is the name of the connection.
		 */
		DBAdvanceOptions(Connection connection, String connecitonName) {
			try {
				setTitle("Advance Options.");
				setLayout(new GridLayout(5, 1, 4, 4));
				setModal(true);
				setResizable(false);
				pack();
				validate();
				createLogCheckBox = new JCheckBox(
						"Create a log of all successful queries in a in the .SQL file.");
				createLogCheckBox
						.setToolTipText("Check this if you want to save all the successful queries in a sql file.");
				add(createLogCheckBox);
				createLogCheckBox.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						createLogCheckBoxActionPerformed();
					}
				});
				add(new JLabel("Log File Location"));
				logFileLocation = new JTextField(12);
				logFileLocation
						.setToolTipText("Path of file where the log file will be saved.");
				add(logFileLocation);
				logFileLocation.setText("jdbc:odbc:");
				logFileLocation.selectAll();
				changeLogLocationButton = new JButton("Change location");
				changeLogLocationButton
						.setToolTipText("Change the path where the log file is saved.");
				JPanel buttonPanel = new JPanel();
				buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
				buttonPanel.add(changeLogLocationButton);
				add(buttonPanel);
				changeLogLocationButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						changeLogLocationActionPerformed();
					}
				});
				JPanel buttonPanel2 = new JPanel();
				buttonPanel2.setLayout(new FlowLayout(FlowLayout.CENTER, 6, 0));
				okDBAdvanceButton = new JButton("OK");
				cancelDBAdvanceButton = new JButton("Cancel");
				okDBAdvanceButton.setToolTipText("Click this to connect to the database");
				cancelDBAdvanceButton.setToolTipText("Click this to close this box");
				buttonPanel2.add(okDBAdvanceButton);
				buttonPanel2.add(cancelDBAdvanceButton);
				add(buttonPanel2);
				okDBAdvanceButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						okActionPerformed();
					}
				});
				cancelDBAdvanceButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						cancelActionPerformed();
					}
				});
				validate();
				repaint();
				repaint();
				getBorderInsets(logFileLocation);
				new ShowWindowAt(this, 440, 280);
			} catch (Exception e) {
				new ErrorReport(e, true, null);
			}

		}

		public Insets getInsets() {
			return new Insets(45, 15, 15, 15);
		}

		public Insets getBorderInsets(Component c) {
			return new Insets(15, 15, 15, 15);
		}

		private void createLogCheckBoxActionPerformed() {
			if (createLogCheckBox.isSelected()) {
				logFileLocation.setEnabled(true);
				changeLogLocationButton.setEnabled(true);
			} else {
				logFileLocation.setEnabled(false);
				changeLogLocationButton.setEnabled(false);
			}
		}

		/**
		 * Writes the log folder text to logPath.dat in the per-user settings folder; OK calls it
		 * whatever the checkbox says.
		 */
		private void saveLogLocation() {
			new WriteAFileAsString("web/Settings/"
					+ System.getProperty("user.name") + "/logPath.dat",
					logFileLocation.getText(), false);

		}

		/**
		 * The existence check uses the connection name with every ':' replaced by '~', so
		 * "jdbc:odbc:X" becomes "jdbc~odbc~X". The text read is split on '`' and needs at least
		 * four fields for fields[3]. A null connection name throws at replace and is reported by
		 * the catch.
		 */
		public void loadPassword() {
			try {
				String settFile = getConnectionName();
				settFile = settFile.replace(':', '~');
				File f = new File("web/Settings/"
						+ System.getProperty("user.name") + "/" + settFile);
				if (!f.exists()) {
					createLogCheckBox.setSelected(false);
					return;
				}
				createLogCheckBox.setSelected(true);
				String s = new ReadAFileAsString().readAFileAsString("web/Settings/"
						+ System.getProperty("user.name") + "/"
						+ settingsFileName);
				String[] fields = new StringToArray().stringToArray(s, '`');
				logFileLocation.setText(fields[3]);
				logFileLocation.selectAll();
			} catch (Exception e) {
				new ErrorReport(e, true, null);
			}

		}

		/**
		 * Opens a folder-only chooser starting at the current text. Only CANCEL_OPTION returns
		 * early; otherwise the chosen folder's path replaces the text.
		 */
		public void changeLogLocationActionPerformed() {
			String previousFileChooserPath = logFileLocation.getText();
			JFileChooser fileChooser = new JFileChooser();
			File f = new File("web/Userweb/"
					+ System.getProperty("user.name") + "/AutoSaved/");
			f.getParent();
			fileChooser.setCurrentDirectory(new File(previousFileChooserPath)
					.getAbsoluteFile());
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int result = fileChooser.showOpenDialog(this);
			if (result == JFileChooser.CANCEL_OPTION)
				return;
			File fileName = fileChooser.getSelectedFile();
			if ((fileName == null) || (fileName.getName().equals(""))) {
				JOptionPane.showMessageDialog(this, "Invalid File Name.",
						"The File Name is Invalid .",
						JOptionPane.ERROR_MESSAGE);
			}
			logFileLocation.setText(fileChooser.getSelectedFile().getPath());
		}

		/**
		 * Writes to the same settingsFileName path that the login dialog uses for credentials.
		 * Split on '`', the log location is field 3, which is the index loadPassword reads.
		 */
		public void rememberPasswordActionPerformed() {
			if ((createLogCheckBox.isSelected())) {
				new WriteAFileAsString("web/Settings/"
						+ System.getProperty("user.name") + "/"
						+ settingsFileName,
						"This is the file related "
								+ "`to the occurance of ORACLE Exceptions."
								+ "The file is created to "
								+ "`report the error`"
								+ logFileLocation.getText()
								+ "`File must not be deleted."
								+ "``if the file is deleted the problems may come while"
								+ "``working with oracle queries", false);
			} else {
				File f = new File("web/Settings/"
						+ System.getProperty("user.name") + "/"
						+ settingsFileName);
				f.delete();
			}
		}

		/**
		 * OK saves the location before closing; Cancel closes without saving.
		 */
		public void okActionPerformed() {
			this.saveLogLocation();
			this.dispose();
		}

		public void cancelActionPerformed() {
			this.dispose();
		}

	}

	/**
	 * Adds exp to each character's code. The cast to char wraps values modulo 65536, so 's' (115)
	 * with exp 1000 becomes code 1115. Repeated string concatenation makes the cost grow with the
	 * square of the length.
	 */
	private String ency(String src, int exp) {
		String dest = "";
		for (int i = 0; i < src.length(); i++) {
			dest += (char) (src.charAt(i) + exp);
		}
		return dest;
	}

	/**
	 * Inverse of ency: subtracting the same exp undoes the shift, wrap-around included, so
	 * decy(ency(s, k), k) equals s for any s and k.
	 */
	private String decy(String src, int exp) {
		String dest = "";
		for (int i = 0; i < src.length(); i++) {
			dest += (char) (src.charAt(i) - exp);
		}
		return dest;
	}

	/**
	 * This class gives the information about the names of the JDBC drivers which
	 * are loaded since this application has starte up.
	 * 
	 * 
	 */
	public class JDBCDriversInfo extends JPanel {
		Connection connection;

		/**
		 * Constructor for creating an object of this class.
		 * 
		 */
		public JDBCDriversInfo() {
			this.setLayout(new BorderLayout(3, 3));
			ModifiedTableModel table_model = new ModifiedTableModel();
			JTable table = new JTable(table_model);
			table.setBackground(Color.white);
			table.setAutoCreateColumnsFromModel(true);
			TableColumnModel table_column_model = table.getColumnModel();
			table_column_model.setColumnSelectionAllowed(true);
			table.setRowSelectionAllowed(true);
			table.setRowHeight(30);
			table.sizeColumnsToFit(true);
			table.setAutoCreateColumnsFromModel(true);
			table = new JTable(table_model);
			table_model.addColumn(new String("DRIVER NAME"));
			table_model.addColumn(new String("DRIVER CLASS"));
			table_model.addColumn(new String("STATUS"));
			new JTextComponentPopup(table);
			Enumeration driverEnum = DriverManager.getDrivers();

			while (driverEnum.hasMoreElements()) {
				Driver driver = (Driver) driverEnum.nextElement();
				String s = "Driver name is: " + driver.getClass().getName();
			}
			// Class.forName loads and initializes each class right here. So "Loaded" means the
			// class is on the class path now, not that it was loaded earlier; any exception gives
			// "Not Loaded".
			for (int i = 0; i < drivers.length; i++) {
				try {
					Class.forName(drivers[i]);
					table_model.addRow(new Object[] { driversNames[i],
							drivers[i], "Loaded" });
				} catch (Exception e) {
					table_model.addRow(new Object[] { driversNames[i],
							drivers[i], "Not Loaded" });
				}
			}
			add(new JScrollPane(table), BorderLayout.CENTER);
			// Fixes the panel's size inside the option pane that displays it.
			this.setPreferredSize(new Dimension(600, 160));
		}

		public Insets getInsets() {
			return new Insets(3, 3, 3, 3);
		}

	}

	/**
	 * Shows one toolbar in a frame for manual testing.
	 */
	public static void main(String args[]) {
		JFrame f = new JFrame();
		DBConnectToolBar dbctb = new DBConnectToolBar("DBTBSET.DAT", true);
		dbctb.getSelectedTableName();
		dbctb.getConnection();
		f.getContentPane().add(dbctb);
		new ShowWindowAt(f, 400, 100);
		// Each "RUF" toolbar is a full new toolbar built only to reach the private shift helpers;
		// the round trip with exp 1000 returns the original text.
		String s = new DBConnectToolBar("RUF", true).ency("sample42",1000);
		System.out.println("***************************"+s);
		new DBConnectToolBar("RUF", true).decy(s, 1000);
	}
}
