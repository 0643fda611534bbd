/*
 * Exports the rows of a SQL query in a user-chosen folder, as a tab-separated .xls text file, as
 * an HTML table file, or both, each named after the table. Building an instance from a Connection
 * shows a blocking dialog of format checkboxes; on OK, export runs the static query, asks for a
 * directory, and fills the two instance StringBuffers through the prepare methods before saving
 * them. The query lives in a static field shared by every instance, so it must be set before
 * export runs. getMenu offers the same export, one format per menu item. Hovering a checkbox shows
 * a hint and an icon, because mouseMoved forwards to mouseEntered.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.FileOperations;
import com.privanex.commons.swing.ShowInFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class TableExport extends JPanel
implements
MouseMotionListener {
	/**
	 * Set by either constructor and used by every later export call on this instance.
	 */
	private Connection connection;

	String tableName;

	/**
	 * Shared by all instances; export runs whatever text it holds at the moment it is called, and
	 * it starts empty.
	 */
	public static String query = "";

	Statement statement;

	ResultSet resultSet;

	JCheckBox xlsExpoCheck;
	JCheckBox htmlExpoCheck;
	JCheckBox pdfExpoCheck;
	JCheckBox rtfExpoCheck;
	JCheckBox lowagieHTMLExpoCheck;

	JTextArea messageArea;
	JLabel iconLabel;

	/**
	 * Sets the static query before connecting, so the panel built with the new connection exports
	 * that query. Driver loading and connection failures both go to ErrorReport.
	 */
	public TableExport(String driverNameAndClassName, String databaseUrl,
			String userName, String password, String tableName, String query) {
		try {
			TableExport.query = query;
			this.tableName = tableName;
			Class.forName(driverNameAndClassName);
			// Try to create a connection
			connection = DriverManager.getConnection(databaseUrl, userName,
					password);
			// The dialog and the export happen inside this second instance; this outer instance
			// keeps only the connection, table name and query.
			new TableExport(connection, tableName);
		} catch (Exception e) {
			new ErrorReport(e, true,
					"Eeception while establishing conneciton.");
		}

	}

	/**
	 * Shows the modal dialog straight away and exports on OK. It does not set the query, so a
	 * caller using this constructor alone must assign TableExport.query first.
	 */
	public TableExport(Connection connection, String tableName) {
		this.connection = connection;
		this.tableName = tableName;

		// SELECTION OPTIONS (XLS, HTM, ETC.) RELATED COMPONENTS
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout(4, 4));
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new GridLayout(6, 1, 4, 4));
		xlsExpoCheck = new JCheckBox("Export to Microsoft Excel.");
		htmlExpoCheck = new JCheckBox("Export as static Web Page.");
		pdfExpoCheck = new JCheckBox("Export as Portable Document (pdf) Format.");
		rtfExpoCheck = new JCheckBox("Export as Real Type Text (rtf) Format.");
		lowagieHTMLExpoCheck = new JCheckBox("Export as Lowagie HTML File");
		xlsExpoCheck.addMouseMotionListener(this);
		htmlExpoCheck.addMouseMotionListener(this);
		pdfExpoCheck.addMouseMotionListener(this);
		rtfExpoCheck.addMouseMotionListener(this);
		lowagieHTMLExpoCheck.addMouseMotionListener(this);

		// Every format starts selected, so pressing OK at once exports both .xls and .html.
		xlsExpoCheck.setSelected(true);
		htmlExpoCheck.setSelected(true);
		pdfExpoCheck.setSelected(true);
		rtfExpoCheck.setSelected(true);
		lowagieHTMLExpoCheck.setSelected(true);
		centerPanel.add(xlsExpoCheck);
		centerPanel.add(pdfExpoCheck);
		centerPanel.add(htmlExpoCheck);
		centerPanel.add(rtfExpoCheck);
		centerPanel.add(lowagieHTMLExpoCheck);
		mainPanel.add(centerPanel, BorderLayout.CENTER);

		iconLabel = new JLabel();
		messageArea = new JTextArea();
		centerPanel.setPreferredSize(new Dimension(300, 200));
		iconLabel.setPreferredSize(new Dimension(130, 130));
		messageArea.setPreferredSize(new Dimension(300, 50));
		mainPanel.add(centerPanel, BorderLayout.CENTER);
		mainPanel.add(iconLabel, BorderLayout.EAST);
		mainPanel.add(messageArea, BorderLayout.SOUTH);

		// A null parent centres the dialog on the screen. Cancel or closing the dialog skips the
		// export.
		int confirm = JOptionPane.showConfirmDialog(null, mainPanel,
				"Select Export Formats?", JOptionPane.OK_CANCEL_OPTION);
		if (confirm == JOptionPane.OK_OPTION)
			export(xlsExpoCheck.isSelected(), htmlExpoCheck.isSelected());
	}

	/**
	 * Runs the static query, asks for the folder and writes the chosen formats into it, named
	 * after the table.
	 */
	private void export(boolean xls, boolean html) {
		try {
			// The result set must be scrollable because both prepare methods call first() and
			// beforeFirst(). The HTML pass also rereads the cursor after the XLS pass has moved it
			// past the last row.
			statement = connection.createStatement(
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			// The query runs before the folder is chosen, so it has already executed even when the
			// user cancels.
			resultSet = statement.executeQuery(query);

			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// Only CANCEL_OPTION returns here. On ERROR_OPTION getSelectedFile can be null, and
			// the check below catches that.
			int result = fileChooser.showOpenDialog(null);
			// return value if cancel was chosen
			if (result == JFileChooser.CANCEL_OPTION) {
				return;
			}

			File folder = fileChooser.getSelectedFile();
			// getName is empty for a filesystem root such as "/", so a root folder is refused.
			if ((folder == null) || (folder.getName().equals(""))) {
				JOptionPane.showMessageDialog(null, "Invalid File Name.",
						"Invalid File Name.", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Each export starts from empty buffers. The header row is always built. The .xls
			// file is written only when it is asked for.
			dataForXLS.setLength(0);
			dataForHTML.setLength(0);
			prepareResultSetForXLS(resultSet);
			// The path is joined with the platform separator, so directory out and table EMP
			// give out/EMP.xls.
			if (xls)
				new FileOperations().saveFile(folder + File.separator + tableName
						+ ".xls", dataForXLS.toString());

			if (html) {
				// WEB PAGE
				dataForHTML.append("<html>");
				dataForHTML.append("\n<head align=\"center\">");
				dataForHTML.append(tableName);
				dataForHTML.append("<hr>");
				dataForHTML.append("\n<title>");
				dataForHTML.append(tableName
						+ " File Exported using VirtualDBA");
				dataForHTML.append("</title>");
				dataForHTML.append("</head>");

				dataForHTML.append("<body>");

				dataForHTML.append("<table width=\"100%\" border=\"1\">");

				// Rewinds the shared cursor itself, so it reads every row again after the XLS
				// pass.
				prepareResultSetForHTML(resultSet);
				dataForHTML.append("</body>");
				dataForHTML.append("</table>");
				dataForHTML.append("</html>");
				new FileOperations().saveFile(folder + File.separator + tableName
						+ ".html", dataForHTML.toString());
			}
		} catch (SQLException sqlex) {
			// Covers statement creation, the query, and first() or beforeFirst(). In those cases
			// no file is written.
			new ErrorReport(sqlex,
			"Exception while processing table.");
		}
	}

	/**
	 * Leaves a 20 pixel gap on every side of the panel.
	 */
	public Insets getInsets() {
		return new Insets(20, 20, 20, 20);
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Each checkbox sets the same text and the same icon path, resolved against the working
	 * directory. If the image file is missing, the label shows nothing rather than throwing.
	 */
	public void mouseEntered(MouseEvent e) {
		if (e.getSource() == xlsExpoCheck) {
			messageArea
					.setText("Rows seperated by new line character and columns seperated by a tab.");
			iconLabel.setIcon(new ImageIcon(
					"web/Images/Programs/ie.png"));
		} else if (e.getSource() == htmlExpoCheck) {
			messageArea
					.setText("Rows seperated by new line character and columns seperated by a tab.");
			iconLabel.setIcon(new ImageIcon(
					"web/Images/Programs/ie.png"));
		} else if (e.getSource() == pdfExpoCheck) {
			messageArea
					.setText("Rows seperated by new line character and columns seperated by a tab.");
			iconLabel.setIcon(new ImageIcon(
					"web/Images/Programs/ie.png"));
		} else if (e.getSource() == rtfExpoCheck) {
			messageArea
					.setText("Rows seperated by new line character and columns seperated by a tab.");
			iconLabel.setIcon(new ImageIcon(
					"web/Images/Programs/ie.png"));
		} else if (e.getSource() == lowagieHTMLExpoCheck) {
			messageArea
					.setText("Rows seperated by new line character and columns seperated by a tab.");
			iconLabel.setIcon(new ImageIcon(
					"web/Images/Programs/ie.png"));
		}
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	/**
	 * The checkboxes register this object only as a motion listener, so mouseEntered is reached
	 * only through this forward.
	 */
	public void mouseMoved(MouseEvent e) {
		mouseEntered(e);
	}

	Vector columnHeads = new Vector();
	Vector rows = new Vector();
	/**
	 * Overwritten by each prepare pass and shared between them.
	 */
	ResultSetMetaData rsmd;

	/**
	 * Output buffers owned by the instance; each export empties them first.
	 */
	StringBuffer dataForXLS = new StringBuffer();
	StringBuffer dataForHTML = new StringBuffer();

	/**
	 * Writes one header line of column names, then each row on its own line, with every value
	 * followed by a tab. For columns ID and NAME and one row (1, Ann) the buffer becomes
	 * "ID\tNAME\t\n1\tAnn\t".
	 */
	private void prepareResultSetForXLS(ResultSet rs) throws SQLException {
		// checks for records and rewinds so the loop below starts at the first row
		boolean moreRecords = rs.first();
		rs.beforeFirst();

		try {
			rsmd = rs.getMetaData();
			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				dataForXLS.append(rsmd.getColumnName(i).toString() + "\t");
			}
			if (!moreRecords) {
				JOptionPane.showMessageDialog(this,
						"ResultSet contained no records");
			} else {
				// LOOPING THROUGH THE RECORDS IN RESULTSET...
				while (resultSet.next()) {
					dataForXLS.append("\n");
					// RecordNextRow object gives a single row values...and
					// returns them in a vector...
					Vector rv = new RecordNextRow().getNextRow(resultSet,
							rsmd);
					Object[] o = rv.toArray();
					for (int i = 0; i < o.length; i++) {
						// If a row value is null, toString throws here. The catch below reports
						// it, and the rows already appended stay in the buffer.
						dataForXLS.append(o[i].toString() + "\t");
					}
				}
			}
		} catch (Exception e) {
			// Errors are reported and not rethrown, so export still saves whatever the buffer
			// holds.
			new ErrorReport(e, "Exception while getting data from table");
		}
	}

	/**
	 * Builds a header tr of column names in td cells, then one tr per row. For columns ID and NAME
	 * this gives "<tr><td>ID</td><td>NAME</td></tr>", with a newline and a tab before each cell.
	 */
	private void prepareResultSetForHTML(ResultSet rs) throws SQLException {
		// checks for records and rewinds so the loop below starts at the first row
		boolean moreRecords = rs.first();
		rs.beforeFirst();

		try {
			rsmd = rs.getMetaData();
			dataForHTML.append("\n<tr>");
			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				dataForHTML.append("\n\t<td>"
						+ rsmd.getColumnName(i).toString() + "</td>");
			}
			dataForHTML.append("</tr>");

			// On an empty result only the header row reaches the page.
			if (!moreRecords) {
				JOptionPane.showMessageDialog(this,
						"ResultSet contained no records");
			} else {
				// LOOPING THROUGH THE RECORDS IN RESULTSET...
				while (resultSet.next()) {
					dataForHTML.append("\n<tr>");
					// RecordNextRow object gives a single row values...and
					// returns them in a vector...
					Vector rv = new RecordNextRow().getNextRow(resultSet,
							rsmd);
					Object[] o = rv.toArray();
					for (int i = 0; i < o.length; i++) {
						dataForHTML
								.append("\n\t<td>" + o[i].toString() + "</td>");
					}
					dataForHTML.append("</tr>");
				}
			}
		} catch (Exception e) {
			new ErrorReport(e, "Exception while getting data from table");
		}
	}

	// EXPORT MENU

	private JMenu exportMenu;

	private JMenuItem xlsMenuItem;

	private JMenuItem htmlMenuItem;

	private JMenuItem pdfMenuItem;

	private JMenuItem rtfMenuItem;

	private JMenuItem lowagieHTMLMenuItem;

	private JMenuItem deleteMenuItem;

	private JMenuItem selectAllMenuItem;

	/**
	 * Builds a new menu on every call, replacing the items held in the fields. The Excel and Web
	 * Page items export this instance's query in that one format; the other items only request
	 * garbage collection and a repaint.
	 */
	public JMenuItem getMenu() {
		try {
			// Fresh components on each call; earlier menus keep working because their listeners
			// still call this instance.
			exportMenu = new JMenu();
			exportMenu.setMnemonic('E');
			exportMenu.setText("Export to");

			xlsMenuItem = new JMenuItem();
			htmlMenuItem = new JMenuItem();
			pdfMenuItem = new JMenuItem();
			rtfMenuItem = new JMenuItem();
			lowagieHTMLMenuItem = new JMenuItem();

			xlsMenuItem.setText("Excel");
			htmlMenuItem.setText("Web Page");
			pdfMenuItem.setText("PDF");
			rtfMenuItem.setText("RTF");
			lowagieHTMLMenuItem.setText("Lowagie HTML File");

			xlsMenuItem
					.setIcon(new ImageIcon(
							"web/Images/TextEdit/Undo.gif"));
			htmlMenuItem
					.setIcon(new ImageIcon(
							"web/Images/TextEdit/Redo.gif"));
			pdfMenuItem
					.setIcon(new ImageIcon(
							"web/Images/TextEdit/Cut.gif"));
			rtfMenuItem.setIcon(new ImageIcon(
					"web/Images/TextEdit/Copy.gif"));
			lowagieHTMLMenuItem
					.setIcon(new ImageIcon(
							"web/Images/TextEdit/Paste.gif"));

			xlsMenuItem.setToolTipText("Export as Microsoft Excel Spreadsheet");
			htmlMenuItem.setToolTipText("Export as Web Page");
			pdfMenuItem.setToolTipText("Export as Portable Document Format (PDF).");
			rtfMenuItem.setToolTipText("Export as RTF Format File");
			lowagieHTMLMenuItem
					.setToolTipText("Export as Lowagie HTML File");

			xlsMenuItem.setMnemonic('X');
			htmlMenuItem.setMnemonic('H');
			pdfMenuItem.setMnemonic('P');
			rtfMenuItem.setMnemonic('R');
			lowagieHTMLMenuItem.setMnemonic('L');

			exportMenu.add(xlsMenuItem);
			exportMenu.add(htmlMenuItem);
			exportMenu.addSeparator();
			exportMenu.add(pdfMenuItem);
			exportMenu.add(rtfMenuItem);
			exportMenu.add(lowagieHTMLMenuItem);

			// The listener captures this instance, so a click exports with its connection and
			// table name and with the static query as it stands at click time.
			xlsMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					xlsActionPerformed();
				}
			});

			htmlMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					htmlActionPerformed();
				}
			});

			pdfMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					pdfActionPerformed();
				}
			});

			rtfMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					rtfActionPerformed();
				}
			});

			lowagieHTMLMenuItem
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							lowagieHTMLActionPerformed();
						}
					});

		}
		catch (Exception e) {
			new ErrorReport(e);
		}

		// If a failure comes before exportMenu is assigned, this returns null. A JMenu is a
		// JMenuItem, so callers can nest it as a submenu.
		return exportMenu;
	}

	/**
	 * Writes only the .xls file. The HTML buffer is still cleared, but it is not filled or saved.
	 */
	private void xlsActionPerformed() {
		export(true, false);
	}

	/**
	 * Writes only the .html file. The XLS buffer is still filled but not saved.
	 */
	private void htmlActionPerformed() {
		export(false, true);
	}

	private void pdfActionPerformed() {
		System.gc();
		repaint();
	}

	private void rtfActionPerformed() {
		System.gc();
		repaint();

	}

	private void lowagieHTMLActionPerformed() {
		System.gc();
		repaint();

	}

	/**
	 * Sample entry point using the JDBC-ODBC bridge driver. Each failure prints only a label to
	 * standard error, without the exception message.
	 */
	public static void main(String[] args) {
		// Load the driver
		String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
		Connection connection = null;

		try {
			Class.forName(driver);
		} catch (ClassNotFoundException e) {
			System.err.print("ClassNotFoundException: ");
		}

		try {
			// Try to create a connection
			connection = DriverManager.getConnection("jdbc:odbc:DMSO", "scott",
					"PASSWORD");
			// The constructor runs the dialog and any export before ShowInFrame receives the
			// panel.
			new ShowInFrame(new TableExport(connection, "DOWNLOADS"), "Export");
		}

		catch (SQLException ex) {
			System.err.print("SQLException: ");
		}
	}
}
