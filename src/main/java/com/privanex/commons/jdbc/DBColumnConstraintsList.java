/*
 * Panel that holds a fixed list of six column constraint names, with "NONE" first.
 */
package com.privanex.commons.jdbc;

import java.awt.Insets;

import javax.swing.JPanel;

public class DBColumnConstraintsList extends JPanel {
public String[] constraints = {"NONE","PRIMARY KEY","FOREIGN KEY","CHECK CONDITION",
							   "NOT NULL","UNIQUE"};
public DBColumnConstraintsList(){
}
public Insets getInsets(){
	Insets ins = new Insets(45,15,15,15);
	return ins;
}//Method getInsets
/**
 * Returns the array itself, so a caller changing an element changes it for every later caller.
 */
public String[] getConstraintsList(){
	return constraints;
}//Method getConstraintsList
public static void main(String[] args){
	new DBColumnConstraintsList().getConstraintsList();
}//Method main
}//Class DBColumnConstraintsList
