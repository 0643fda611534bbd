/*
 * Lets the user pick columns of a table in a TableColumns wizard and choose a new data type, width
 * and precision for each checked one, then changes them with one ALTER TABLE ... MODIFY statement
 * per column. After the wizard finishes, a dialog shows one row per checked column; only OK goes
 * on to run the statements, whose text and success and failure counts are written to a
 * QueryProcessDialog. Loops walk every wizard column with i, while a separate counter indexes the
 * combo arrays, which hold only the checked columns.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TableColumnModify extends JPanel
{
	Connection connection;

    public TableColumnModify(Connection connection, String tableName)
    {
        System.out.println("**************************************************");

		this.connection = connection;

        TableColumns tcl = new TableColumns(connection, tableName,0,true);
        JCheckBox[] cols = tcl.getColumnsCheckBoxes();
		JLabel[] infos = tcl.getColumnsInfoLabels();

		if(tcl.WIZARD_RESULT == TableColumns.FINISH_OPTION)
		{
			// we find the checked fields
			int totalColsSelected = 0;
			// Counting first sizes the combo arrays and the grid; for example, three checked
			// columns out of eight give arrays of length three.
			for(int i = 0; i < cols.length;i++)
			{
				if(cols[i].isSelected())
						totalColsSelected = totalColsSelected + 1;
			}

			// The type list is fetched once and shared by every row's type combo.
			Vector dtVect = (new DBSupportableDataTypesCombo(connection)).getDataTypes();

			// width and precision choices 0 .. 1000
			String[] values = new String[1001];
			for(int v =0; v <= 1000; v++)
				values[v] = new String(""+v);

			JPanel panel = new JPanel();
            // Five cells per row (name, wizard info label, type, width and precision) at 25 pixels
            // per row, so three checked columns give a 3 by 5 grid 75 pixels high.
            panel.setLayout(new GridLayout(totalColsSelected,5,8,3));
            panel.setPreferredSize(new Dimension(700,totalColsSelected * 25 ));

			JLabel[] colsNames = new JLabel[totalColsSelected];
            JComboBox[] dataTypesCombo = new JComboBox[totalColsSelected];
            JComboBox[] fieldWidth = new JComboBox[totalColsSelected];
			JComboBox[] fieldPrecision = new JComboBox[totalColsSelected];

			int processedCols = 0;

            for(int i=0;i<cols.length;i++)
            {
                if(cols[i].isSelected())
                {
					colsNames[processedCols] = new JLabel(cols[i].getText());
					panel.add(colsNames[processedCols]);
					// The wizard's own label for column i is moved into this panel, since a Swing
					// component has only one parent.
					panel.add(infos[i]);

					dataTypesCombo[processedCols] = new JComboBox(dtVect);
					fieldWidth[processedCols] = new JComboBox(values);
					fieldPrecision[processedCols] = new JComboBox(values);
					dataTypesCombo[processedCols].setToolTipText("Select New Data Type");
					fieldWidth[processedCols].setToolTipText("Specify the field width.");
					fieldPrecision[processedCols].setToolTipText("Specify the field precision (if possible).");

					new DataTypeFieldWidthComboActionHandler(connection,dataTypesCombo[processedCols],fieldWidth[processedCols],fieldPrecision[processedCols]);

					panel.add(dataTypesCombo[processedCols]);
					panel.add(fieldWidth[processedCols]);
					panel.add(fieldPrecision[processedCols]);
					processedCols = processedCols + 1;
				}
			}

			int confirmDT = JOptionPane.showConfirmDialog(this,new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS),"Select the datatype width and precision for the columns.",JOptionPane.OK_CANCEL_OPTION);

			// Only OK goes on; Cancel and closing the dialog stop here.
			if(confirmDT != JOptionPane.OK_OPTION)
				return;

			// Now execute the queries
			int succeeded = 0;
			int failed = 0;
			QueryProcessDialog qpd = new QueryProcessDialog("Executing updates...");
			qpd.descriptionLabel.setText("Updating fields...");

			// index into the combo arrays, which only hold the selected columns
			int modifiedCols = 0;
			for(int i=0;i<cols.length;i++)
            {
                if(cols[i].isSelected())
                {
					try
					{
						Statement statement = connection.createStatement();
						// With table EMP, column SAL, type DECIMAL and width 10 and precision 2
						// both enabled, the text becomes ALTER TABLE EMP MODIFY (SAL DECIMAL
						// (10,2) ); a disabled width combo leaves out the bracketed size.
						String query = "ALTER TABLE " + tableName + " MODIFY (" + cols[i].getText() +" " + dataTypesCombo[modifiedCols].getSelectedItem().toString();
						if(fieldWidth[modifiedCols].isEnabled())
						{
							if(fieldPrecision[modifiedCols].isEnabled())
								query += " ("+ fieldWidth[modifiedCols].getSelectedItem()+","+fieldPrecision[modifiedCols].getSelectedItem().toString()+")";
							else
								query += " ("+ fieldWidth[modifiedCols].getSelectedItem()+")";
						}
						query += " )";
						QueryProcessDialog.processText.append(query + "\n");

						int result = statement.executeUpdate(query);

						if(result == Statement.EXECUTE_FAILED)
						{
							failed++;
							JOptionPane.showMessageDialog(null,"Unable to delete column." + cols[i].getText(),"Renaming Failed!",JOptionPane.ERROR_MESSAGE);
						}
						else
						{
							succeeded++;
							JOptionPane.showMessageDialog(null,"Column " + cols[i].getText() + " deleted successfully ... ","Table Deleted!",JOptionPane.INFORMATION_MESSAGE);
						}

						QueryProcessDialog.progressLabel.setText("Succeeded: " + succeeded + "Failed: " + failed);
						// Uses the position among all columns with integer division, so with four
						// columns the third gives 2*100/4 = 50.
						QueryProcessDialog.progressBar.setValue(i*100/cols.length);
					}
					catch(Exception e)
					{
						new ErrorReport(e,true,"Error while deleting a column.");
					}
					// Advanced even after an exception so the next checked column still reads its
					// own combos.
					modifiedCols = modifiedCols + 1;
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
