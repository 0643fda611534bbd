/*
 * Combo box offering the condition words AND, OR and NOT, in that order.
 */
package com.privanex.commons.jdbc;

import java.sql.Connection;

import javax.swing.JComboBox;

public class DBConditionsList extends JComboBox {
Connection connection;
	public DBConditionsList(){
		System.out.println("**************************************************");
		addItem("AND");
		addItem("OR");
		addItem("NOT");
	}
	public static void main(String[] args){
	}
}
