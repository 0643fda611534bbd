/*
 * A combo box preloaded, in a fixed display order, with ten SQL comparison operators, from =
 * through NOT IN.
 */
package com.privanex.commons.jdbc;

import java.sql.Connection;

import javax.swing.JComboBox;

public class DBOperatorsList extends JComboBox {

    Connection connection;

	public DBOperatorsList() {
		super();

System.out.println("**************************************************");
		// The default model selects the first item added, so "=" is selected initially.
		addItem("=");
		addItem("<");
		addItem(">");
		addItem("<=");
		addItem(">=");
		addItem("!=");
		addItem("LIKE");
		addItem("BETWEEN");
		addItem("IN");
		addItem("NOT IN");
	}

	public static void main( String args[])	{
	}

}
