/*
 * Builds a Swing panel that shows, in a read-only wrapping text area, the comma-separated list of
 * numeric functions the connected database reports through DatabaseMetaData.getNumericFunctions.
 * The list is also printed to standard output. Any exception in the constructor goes to
 * ErrorReport and leaves the panel without its text area. main connects over ODBC and shows the
 * panel in a modal dialog.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.JTextComponentPopup;
import com.privanex.commons.swing.ShowInModalDialog;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DBInfoNumericFunctions extends JPanel	{

    Connection connection;
	private JTextArea infoArea;

	public DBInfoNumericFunctions(Connection c)	{
		super();
		try	{
			connection=c;
			this.setLayout(new BorderLayout(3, 3));

			// Get a DatabaseMetaData object
			DatabaseMetaData dmd = connection.getMetaData();
			// Get numeric functions
			System.out.println("Numeric Functions:");
			// This is a single comma-separated string of function names, not a result set, so it
			// goes straight into the text area.
			String numeric = dmd.getNumericFunctions();
			System.out.println(numeric);
			// Create Text area to hold all info from DB
			infoArea=new JTextArea();
			infoArea.setText(numeric);
			infoArea.setEditable(false);
			// Word-style wrapping breaks long lines at whitespace boundaries.
			infoArea.setLineWrap(true);
			infoArea.setWrapStyleWord(true);
			infoArea.setFont(new Font("Verdana", Font.PLAIN, 12));
			infoArea.setMargin(new Insets (4, 4, 4, 4));
			// Setting the caret to 0 keeps the scroll pane at the top of the text rather than at
			// its end.
			infoArea.setCaretPosition(0);

			// Create popup menu for text copy/paste
			JTextComponentPopup infoAreaPopup = new JTextComponentPopup(infoArea);

			add( new JScrollPane(infoArea), BorderLayout.CENTER);

		} catch(Exception ex)	{
			// If getMetaData or the fetch fails, nothing has been added yet, so the panel stays
			// empty.
			new ErrorReport(ex, false);
		}
	}

	/**
	 * A fixed 3-pixel inset on every side, used in place of any border's own insets.
	 */
	public Insets getInsets()	{ return new Insets(3, 3, 3, 3); }

	public static void main( String args[])	{
		try	{
			// Connect via ODBC DSN DMSO
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			// Runs after the driver class is loaded above, so DriverManager can resolve the
			// jdbc:odbc URL.
			Connection connection = DriverManager.getConnection("jdbc:odbc:DMSO", "db_user", "<password>");

			ShowInModalDialog st = new ShowInModalDialog(new DBInfoNumericFunctions(connection), "");

		} catch (Exception ex) { new ErrorReport(ex, true, "Eeception while establishing conneciton."); }
	}

}
