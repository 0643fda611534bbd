/*
 * Puts a TableDisplay in an applet, with its driver class, URL, credentials, table name and query
 * taken from applet parameters.
 */
package com.privanex.commons.jdbc;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JApplet;

public class TableDisplayApplet extends JApplet {

	public void init() {
		setLayout(new BorderLayout());
		// This must run before the TableDisplay is built, because the display receives these
		// fields; otherwise it gets the empty-string defaults.
		initParameters();
		add(new TableDisplay(dbClassName, dbURL, userName, password, tableName, query), BorderLayout.CENTER);
	}

	String	dbURL		= "";

	String	dbClassName	= "";

	String	tableName	= "";

	String	query		= "";

	String	userName	= "";

	String	password	= "";

	public void initParameters() {
		try {
			// Any parameter the page omits comes back null and replaces the default.
			dbURL = this.getParameter("dbURL");
			dbClassName = this.getParameter("dbClassName");
			tableName = this.getParameter("tableName");
			query = this.getParameter("query");
			userName = this.getParameter("userName");
			password = this.getParameter("password");

		} catch (NumberFormatException e) {
		}
	}

	public static int	currentCursorPosition	= 0;

	Color				originalBackColor		= null;

	Color				originalForeColor		= null;

	String				jtextText				= null;

}
