/*
 * Lets the user pick a table name. tableSelect queries all_tables on the given connection, loads
 * each row into a list shown in an OK/Cancel dialog, and returns the chosen name, or an empty
 * string when the query finds no rows or nothing is chosen.
 */
package com.privanex.commons.jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TableSelect extends JPanel{
	public TableSelect(){}



	public String tableSelect(Connection connection){
System.out.println("Selecting a table");
ResultSet rs = null;
Vector columnHeads = new Vector();
Vector rows = new Vector();

		try {
			Statement statement = connection.createStatement();
			String query = "select table_name from all_tables";
			rs = statement.executeQuery(query);
			// This first next() both tests for an empty result and moves to the first row, so the
			// do-while below reads that row before it advances.
			boolean moreRecords = rs.next();
			if (!moreRecords) {
				JOptionPane.showMessageDialog(this, "There are no table in the selcted databases.");
				return "";
			}

			try {
				ResultSetMetaData rsmd = rs.getMetaData();

				for (int i = 1; i <= rsmd.getColumnCount(); i++) {
					columnHeads.addElement(rsmd.getColumnName(i));
				}

				do {
					rows.addElement(new RecordNextRow().getNextRow(rs, rsmd));
				} while (rs.next());

				validate();

			} catch (SQLException sqlex) {
				sqlex.printStackTrace();
			}
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		JList tables = new JList(rows);
		int confirm=JOptionPane.showConfirmDialog(null,new JScrollPane(tables),"Select a table?!",JOptionPane.OK_CANCEL_OPTION);
		// Cancel, closing the dialog or OK with nothing picked selects no table.
		if(confirm != JOptionPane.OK_OPTION || tables.getSelectedValue() == null)
			return "";
		System.out.println(rs.toString());
		String selected = tables.getSelectedValue().toString();
		// Each row's string form carries one leading and one trailing character; for example
		// "[EMP]", of length 5, gives substring(1,4), which is "EMP".
		return selected.substring(1,selected.length()-1);/*remove [] from the string*/

	}//public String tableSelect


	public static void main(String[] args){
	}

}
