/*
 * Offers a form for a new table: up to forty rows of field name, data type, width, decimal places,
 * constraint and constraint name, under a toolbar and above a status bar. Create, or Enter in a
 * field name box, builds a CREATE TABLE query from the filled rows, lets the user edit it, and on
 * OK passes it to the three-argument constructor, which runs it and shows a result dialog. The
 * form's arrays are outer-class fields filled by the inner TableInput panel, which the first
 * constructor builds before any handler can read them.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.StatusBar;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
* Create a new table.
* A TableCreate object creats a new table by executing proper query.
*/


public class TableCreate extends JPanel
{

	private Connection connection;
	String tableName;

	private JToolBar toolBar1;

	JButton createButton;
	JButton cancelButton;
	JButton clearAllButton;

	/**
	 * Static, so every TableCreate shares the status bar of the most recently built form, which
	 * createButtonActionPerformed writes to.
	 */
	private static StatusBar statusBar;

	/**
	* Constructor
	* @param connection Connection where the new table is to be created
	*/
	public TableCreate(Connection connection)
	{
		try
		{
			this.connection = connection;

			setLayout(new BorderLayout(5,5));
			toolBar1 = new JToolBar();
			toolBar1.setFloatable(true);
			toolBar1.setRollover(true);
			toolBar1.setLayout(new FlowLayout(FlowLayout.LEFT));
			toolBar1.setPreferredSize(new Dimension(500,50));

			createButton = new JButton("Create",new ImageIcon("web/Images/Add.png"));

			cancelButton = new JButton("Cancel",new ImageIcon("web/Images/Undo.gif"));

			clearAllButton = new JButton("Clear fields",new ImageIcon("web/Images/New.gif"));

			toolBar1.add(createButton);
			toolBar1.addSeparator();
			toolBar1.add(clearAllButton);

			createButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					createButtonActionPerformed(evt);
				}
			});

			cancelButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					cancelButtonActionPerformed(evt);
				}
			});

			clearAllButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					clearAllButtonActionPerformed(evt);
				}
			});

			add(toolBar1, BorderLayout.NORTH);
			// Building TableInput here fills the field arrays that the handlers below rely on.
			add(new JScrollPane(new TableInput()),BorderLayout.CENTER);
			validate();

			statusBar = new StatusBar();
			statusBar.setUpOnlyTextStatusBar();
			add(statusBar, BorderLayout.SOUTH);
			statusBar.messageField.setBackground(new Color(255,200,255));
		} // end of try
		catch(Exception e)
		{
			new ErrorReport(e);
		}
	}

	/**
	* Constructor
	* @param connection Connection where the new table is to be created
	* @param tableCreateQuery The query that creates the table
	* @param showMessages Not used; messages are always shown
	*/
	public TableCreate(Connection connection,String tableCreateQuery,boolean showMessages)
	{
		// Runs the given query as is; any exception goes to ErrorReport instead of the success
		// dialog.
		try
		{
			Statement statement = connection.createStatement();
			statement.executeUpdate(tableCreateQuery);
			JOptionPane.showMessageDialog(this,"Table created successfully.","Table created!",JOptionPane.INFORMATION_MESSAGE);
		} // end of try
		catch(Exception ex)
		{
			new ErrorReport(ex,true,"Exception while creating table.");
		}
	}

	public final int NO_OF_ALLOWED_FIELDS = 40;
	public final int ALLOWED_FIELD_WIDTH = 40;

	/**
	 * Parallel arrays: index i is one form row across all six columns.
	 */
	JTextField[] fieldName;
	JComboBox[] dataTypeCombo;
    JComboBox[] fieldWidthList;
	JComboBox[] noDecimalList;
	JComboBox[] constraintCombo;
	JTextField[] constraintName;

	class TableInput extends JPanel
	{

		TableInput()
		{
			// 41 rows are the header row plus forty field rows; six columns match the six header
			// labels.
			this.setLayout ( new GridLayout(41,6,20,3));
			this.setPreferredSize ( new Dimension(300,1200));

			// width choices 0 .. 1000
			String values[] = new String[1001];
			for(int v =0; v <= 1000; v++)
				values[v] = new String(""+v);

			fieldName = new JTextField[NO_OF_ALLOWED_FIELDS];
		    dataTypeCombo = new JComboBox[NO_OF_ALLOWED_FIELDS];
	        fieldWidthList = new JComboBox[NO_OF_ALLOWED_FIELDS];
			noDecimalList = new JComboBox[NO_OF_ALLOWED_FIELDS];
			constraintCombo = new JComboBox[NO_OF_ALLOWED_FIELDS];
			constraintName = new JTextField[NO_OF_ALLOWED_FIELDS];

			add(new JLabel("Field Name"));
			add(new JLabel("Data Type"));
			add(new JLabel("Field Width"));
			add(new JLabel("No of Decimal Places"));
			add(new JLabel("Constraint"));
			add(new JLabel("Constraint Name"));

			for(int i=0;i<NO_OF_ALLOWED_FIELDS;i++)
			{
				fieldName[i] = new JTextField();
			    dataTypeCombo[i] = new DBSupportableDataTypesCombo(connection);
		        fieldWidthList[i] = new JComboBox(values);
				noDecimalList[i] = new JComboBox(values);
				constraintCombo[i] = new JComboBox((new DBColumnConstraintsList()).getConstraintsList());
				constraintName[i] = new JTextField();

				// The handler is given the row's type, width and decimal combos together.
				new DataTypeFieldWidthComboActionHandler(connection,dataTypeCombo[i],fieldWidthList[i],noDecimalList[i]);
				// Index 10 holds the string 10, so each row starts with width 10.
				fieldWidthList[i].setSelectedIndex(10);
				// Stays read-only until a constraint other than None is picked in the same row.
				constraintName[i].setEditable(false);

				// add data in the panel
				add(fieldName[i]);
				add(dataTypeCombo[i]);
				add(fieldWidthList[i]);
				add(noDecimalList[i]);
				add(constraintCombo[i]);
				add(constraintName[i]);

				// Enter in a name box acts like the Create button.
				fieldName[i].addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						createButtonActionPerformed(evt);
					}
				});

				constraintCombo[i].addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						constraintComboActionPerformed(evt);
					}
				});

			} // end of for
		} // constructor

		public Insets getInsets()
		{
			return new Insets(10,10,10,10);
		}

	} // end of TableInput


	/**
	* Event handler to create a query to create query and then call for execution
	*/
	public void createButtonActionPerformed(ActionEvent e)
	{
		statusBar.messageField.setText("Ready ... ");
		// number of filled field rows used to build the query
		int pointer = 0;
		boolean ended = false;
		for(int i=0;i<NO_OF_ALLOWED_FIELDS;i++)
		{
			// Rows are read only up to the first empty name: with rows 0 and 1 filled and row 2
			// empty, pointer is 2 and any later rows are skipped.
			if(fieldName[i].getText().equals("") || ended)
			{
				ended = true;
				break;
			} // end of if
			pointer = pointer + 1;
		} // end of for

		System.out.println("Pointer = " + pointer);
		String tableName = JOptionPane.showInputDialog(this,"Enter Table Name","Table Name",JOptionPane.QUESTION_MESSAGE);
		String query = "CREATE TABLE " + tableName + "\n (";
		try
		{
			// With no filled rows the loop adds nothing and the query stays at its opening bracket
			// for the user to edit.
			for(int i =0;i < pointer;i++)
			{
				// Date and LOB types take no "(width)" suffix, as in TableCreateQueryForTable.
				String type = dataTypeCombo[i].getSelectedItem().toString();
				query += fieldName[i].getText() + " " + type;
				if(TableCreateQueryForTable.takesWidth(type))
					query += "(" + Integer.parseInt(fieldWidthList[i].getSelectedItem().toString()) + ")";
				if(!constraintCombo[i].getSelectedItem().toString().equals("NONE"))
					query += " CONSTRAINT " + constraintName[i].getText()+" " + constraintCombo[i].getSelectedItem().toString();
				// The last row closes the column list; earlier rows end with a comma and newline.
				if(i == pointer -1)
					query += ")";
				else
					query += ",\n";
			} // end of for
		} // end of try
		catch(Exception ee)
		{
			// A failure while building still shows whatever text was built so far in the editor
			// below.
			new ErrorReport(ee,true, "An exception has occured while building query.");
		}

		TextEditorPro ted = new TextEditorPro(query);
		int confirm = JOptionPane.showConfirmDialog(null,new JScrollPane(ted),"Edit and confirm Query...",JOptionPane.OK_CANCEL_OPTION);

		// Only OK runs the edited text.
		if(confirm == JOptionPane.OK_OPTION)
			new TableCreate(connection,ted.getText(),true);
	}

	/**
	* Event handler
	* Makes the constraint name editable when a constraint is chosen
	*/
	public void constraintComboActionPerformed(ActionEvent e)
	{
		// Finds the row by comparing the event source with each row's combo.
		for(int i=0;i<NO_OF_ALLOWED_FIELDS;i++)
		{
			if(e.getSource() == constraintCombo[i])
			{
				 Object o = constraintCombo[i].getSelectedItem();
				 if(!o.toString().equalsIgnoreCase("None"))
					constraintName[i].setEditable(true);
				else
					constraintName[i].setEditable(false);
				return;
			} // end of if
		} // end of for
	}

	/**
	* Empty event handler ;)
	*/
	public void cancelButtonActionPerformed(ActionEvent e)
	{
	}

	/**
	* Clears the fields
	*/
	public void clearAllButtonActionPerformed(ActionEvent e)
	{
		// Only the name boxes are emptied; type, width and constraint choices stay as they are.
		for(int i = 0;i<fieldName.length ;i++)
		{
			fieldName[i].setText("");
		}
	}
}
