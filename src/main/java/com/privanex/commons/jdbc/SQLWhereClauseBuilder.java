/*
 * A Swing panel on which the user builds a WHERE clause of at most two conditions, each made of a
 * column, an operator and a typed value. The column combos are filled from the table's column
 * names at construction. The check boxes switch the rows on, and conditionCheckBoxActionPerformed
 * keeps the second row usable only while the first is on. getWhereClauseSubQuery reads the widgets
 * when called and returns the clause text, or an empty string when no condition is chosen or
 * building fails.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.MakeColumnDBCommunicatable;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Condition Selector: up to two conditions (column, operator, value), the second joined to the
 * first by AND, OR or NOT.
 */
public class SQLWhereClauseBuilder extends JPanel
{
	// data members and assosiated variables
	Connection connection;
	String tableName; // name of the table

	JCheckBox conditionCheckBox;
	JComboBox columnsNameCombo;
	JComboBox operatorsCombo;
	JTextField valueField;

	JCheckBox moreConditionCheckBox;
	JComboBox conditionsCombo;
	JComboBox moreColumnsNameCombo;
	JComboBox moreOperatorsCombo;
	JTextField moreValueField;

	// Constructor
	public SQLWhereClauseBuilder(Connection connection, String tableName) {

		try
		{
			this.connection = connection;
			this.tableName = tableName;

			// setting up layout for container
			this.setLayout(new GridLayout(2, 5, 3, 3));

			// Both column combos are filled from this one array of the table's column names.
			String[] columnsNames = new TableColumns().getColumnsNames(connection, tableName);

			conditionCheckBox = new JCheckBox("Where ..");
			columnsNameCombo = new JComboBox(columnsNames);
			operatorsCombo = new DBOperatorsList();
			valueField = new JTextField();

			moreConditionCheckBox = new JCheckBox("and ..");
			conditionsCombo = new DBConditionsList();
			moreColumnsNameCombo = new JComboBox(columnsNames);
			moreOperatorsCombo = new DBOperatorsList();
			moreValueField = new JTextField();

			this.add(conditionCheckBox);
			// An empty panel fills the second cell of the first row so the five columns of the 2
			// by 5 grid line up: check box, join, column, operator, value.
			this.add(new JPanel());
			this.add(columnsNameCombo);
			this.add(operatorsCombo);
			this.add(valueField);
			this.add(moreConditionCheckBox);
			this.add(conditionsCombo);
			this.add(moreColumnsNameCombo);
			this.add(moreOperatorsCombo);
			this.add(moreValueField);

			ActionListener enabler = new ActionListener(){
				public void actionPerformed(ActionEvent evt)
				{
					conditionCheckBoxActionPerformed();
				}
			};
			conditionCheckBox.addActionListener(enabler);
			moreConditionCheckBox.addActionListener(enabler);

			conditionCheckBoxActionPerformed(); // to enable/disable the selectors as the boxes are set
		}
		catch(Exception e)
		{
			// Any failure while building is reported and swallowed, so the constructor still
			// returns a panel.
			new ErrorReport(e, "Exception while initializing where clause gui.");
		}
	}

	public Insets getInsets() {
		return new Insets(15, 15, 15, 15);
	}

	public void conditionCheckBoxActionPerformed()
	{
		boolean first = conditionCheckBox.isSelected();
		columnsNameCombo.setEnabled(first);
		operatorsCombo.setEnabled(first);
		valueField.setEnabled(first);
		moreConditionCheckBox.setEnabled(first);
		// The second row depends on the first: when the first box is cleared, the second box is
		// disabled and its fields stay off even if it is still checked.
		boolean second = first && moreConditionCheckBox.isSelected();
		conditionsCombo.setEnabled(second);
		moreColumnsNameCombo.setEnabled(second);
		moreOperatorsCombo.setEnabled(second);
		moreValueField.setEnabled(second);
	}

	/**
	 * @return "" when no condition is set, else the WHERE clause
	 */
	public String getWhereClauseSubQuery()
	{
		try{
			if(!conditionCheckBox.isSelected())
			{
				return "";
			}
			MakeColumnDBCommunicatable literal = new MakeColumnDBCommunicatable(connection, tableName);
			// With only the first row on, for example column age, operator > and value 30, the
			// result is "WHERE age > " followed by what makeColumnDBCommunicatable returns for 30.
			String whereQuerySub = "WHERE " + getCondition(literal, columnsNameCombo, operatorsCombo, valueField);
			if(moreConditionCheckBox.isSelected())
			{
				String join = conditionsCombo.getSelectedItem().toString();
				// NOT is joined as " AND NOT ", so the second condition excludes rows. AND and OR
				// are inserted as they are, with a space on each side.
				whereQuerySub += (join.equals("NOT") ? " AND NOT " : " " + join + " ")
						+ getCondition(literal, moreColumnsNameCombo, moreOperatorsCombo, moreValueField);
			}
			return whereQuerySub;
		}
		catch(Exception e){
			// Any error is reported, and the caller gets an empty clause, the same as when no
			// condition is set.
			new ErrorReport(e);
		}

		return "";
	}

	// IN, NOT IN and BETWEEN take their value as typed, e.g. (1, 2) or 1 AND 3
	private String getCondition(MakeColumnDBCommunicatable literal, JComboBox columns, JComboBox operators, JTextField value)
	{
		// If a combo has no selection, getSelectedItem is null and toString throws; the caller's
		// catch turns that into an empty clause.
		String column = columns.getSelectedItem().toString();
		String operator = operators.getSelectedItem().toString();
		String text = value.getText();
		if(operator.equals("IN") || operator.equals("NOT IN") || operator.equals("BETWEEN"))
		{
			return column + " " + operator + " " + text;
		}
		// Every other operator takes the value from makeColumnDBCommunicatable, which receives the
		// column name along with the typed text.
		return column + " " + operator + " " + literal.makeColumnDBCommunicatable(column, text);
	}
}
