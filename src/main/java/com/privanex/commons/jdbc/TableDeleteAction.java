/*
 * Removes the JTable's selected columns from its view while the dialog is being constructed, and
 * logs each step to standard output. The dialog is made modal with a border layout, but the
 * constructor adds no components to it and does not show it.
 */
package com.privanex.commons.jdbc;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Modal dialog built around a table's selected columns; the constructor removes them from the
 * table's view.
 */
public class TableDeleteAction extends JDialog
{
	JPanel eastPanel;
	private JButton saveButton, closeButton;
	public static String JVMMemoryProperties = "";
	public static String softwareProperties = "";
	public static String fontProperties = "";
	public static String ScreenProperties = "";
	JTable table = null;

	public TableDeleteAction(JTable table)
	{
		this.setTitle("System Properties");
		this.getContentPane().setLayout(new BorderLayout(10,10));
		this.setModal(true);
		this.table = table;
		System.out.println("********************************");
		System.out.println("Deleting a table column");
		// Selected view indexes come back in ascending order; an empty array skips the loop, so
		// nothing is removed.
		int[] selectedColumnsIndexes = table.getSelectedColumns();
		System.out.println("Columns Selected for deletion="+selectedColumnsIndexes.length);
		for(int i=0; i<selectedColumnsIndexes.length; i++)
		{
			System.out.println("Deleting column "+selectedColumnsIndexes[i]);
			// The selected indexes ascend, so each earlier removal moves this column one to the left.
			TableColumn column  = table.getColumnModel().getColumn(selectedColumnsIndexes[i] - i);
			System.out.println("Previous column width = "+column.getWidth());
			column.setWidth(130);
			column.setMaxWidth(100);
			column.setMinWidth(150);
			column.setPreferredWidth(200);
			// Only the view's column model loses the column; the data stays in the table's
			// TableModel.
			table.removeColumn(column);
		}
	}

	void closeButtonActionPerformed()
	{
		dispose();
	}
	/**
	 * Fixed margins: 45 pixels at the top and 15 on each other side.
	 */
	public Insets getInsets()
	{
		return new Insets(45,15,15,15);
	}
	public static void main(String s[])
	{
	}
}
