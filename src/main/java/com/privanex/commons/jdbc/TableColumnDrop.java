/*
 * Lets the user pick columns of a table in a TableColumns wizard and, once the wizard ends with
 * FINISH_OPTION, drops each checked column with its own ALTER TABLE statement, reporting every
 * outcome in a dialog. All of the work runs inside the constructor.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;

import java.awt.Insets;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TableColumnDrop extends JPanel
{
	Connection connection;
    public TableColumnDrop()
	{
	}

	public TableColumnDrop(Connection connection, String tableName)
    {
        System.out.println("**************************************************");
        TableColumns tcl = new TableColumns(connection, tableName,2,true);

        // The check boxes are read after the wizard closes, so their selected state reflects the
        // user's choice.
        JCheckBox[] checks = tcl.getColumnsCheckBoxes();

		// Any other wizard result leaves the table untouched.
		if(tcl.WIZARD_RESULT == TableColumns.FINISH_OPTION)
		{
			// delete the selected columns
			for(int i =0;i<checks.length;i++)
			{
				if(checks[i].isSelected())
				{
					try
					{
						Statement statement = connection.createStatement();
						// For table EMP and checked column NOTE this reads ALTER TABLE EMP DROP
						// COLUMN NOTE.
						String query = "ALTER TABLE " + tableName +" DROP COLUMN "+checks[i].getText();
						int result = statement.executeUpdate(query);
						if(result == Statement.EXECUTE_FAILED)
							JOptionPane.showMessageDialog(null,"Unable to delete column." + checks[i].getText(),"Renaming Failed!",JOptionPane.ERROR_MESSAGE);
						else
							JOptionPane.showMessageDialog(null,"Column " + checks[i].getText() + " deleted successfully ... ","Table Deleted!",JOptionPane.INFORMATION_MESSAGE);

					}
					catch(Exception e)
					{
						// A failure on one column is reported and the loop goes on to the next
						// checked column.
						new ErrorReport(e,true,"Error while deleting a column.");
					}
				}
			}
		}
    } // end of constructor

	public Insets getInsets()
    {
        return new Insets(15,15,15,15);
    }

	public static void main(String argv[])
	{

	}

}
