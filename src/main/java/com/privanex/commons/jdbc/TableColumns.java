/*
 * A modal Swing wizard lets a user choose how to query one database table: all rows or chosen
 * columns, distinct or not, a WHERE condition and an ORDER BY. Getters then hand back those query
 * pieces, alongside helpers that read column names, types, widths and keys from JDBC metadata. The
 * constructor runs SELECT * on the table, makes one check box per result column, then builds four
 * tab panels as inner classes, each filling shared outer fields in tab order. Back, Next, Cancel
 * and Finish move between enabled tabs and set WIZARD_RESULT, and the query getters return null
 * after Cancel. The metadata helpers work on a bare instance from the no-argument constructor and
 * report caught exceptions through ErrorReport.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.ModifiedTableModel;
import com.privanex.commons.swing.ShowWindowAt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumnModel;

/**
 * The fields below are filled by the four-argument constructor and its inner panels, so on an
 * instance made by the no-argument constructor they stay null.
 */
public class TableColumns extends JDialog
{
    /**
     * Set by the wizard constructor and by the metadata wrappers; WhereCondition, SortOptions and
     * specificColumnInfo read these fields rather than parameters.
     */
    Connection connection;
    String tableName;
    JRadioButton selectAllRadio, selectSpecificRadio;
    JCheckBox selectDistinctBox;
    JPanel buttonsPanel, centerPanel;
    JTable table;
    /**
     * One check box per result column, in SELECT * order, labelled with the column name; the
     * selection getters and the select, deselect and invert buttons all work on this array.
     */
    JCheckBox cols[];
    JLabel columnsInfoLabel[];
    /**
     * Each column's precision from the result-set metadata; it is replaced whenever SelectFields
     * builds the simple view or initMoreInfoAboutFields runs.
     */
    int colsWidth[];
    /**
     * Holds each column's scale; it is allocated only by the simple view of SelectFields and by
     * initMoreInfoAboutFields, and is null until one of them runs.
     */
    int colsPrecision[];
    JButton selectAllButton, deSelectAllButton, invertSelectionButton;
    JCheckBox includeTableNameWithColumnNames;

    public static final int INTERFACE_SIMPLE = 0;
    public static final int INTERFACE_TABLE = 1;
    public static final int INTERFACE_COL_SELECT = 2;
    public static final int INTERFACE_NONE = 3;
    /**
     * Static, so the constructor's assignment through this is shared by every instance, and
     * SelectFields reads whichever mode was set last.
     */
    public static int interfaceType = INTERFACE_SIMPLE;
    private boolean displaySortOptions = false;

    public static final int OK_OPTION = 0;
    public static final int CANCEL_OPTION = 1;
    public static final int FINISH_OPTION = 2;
    /**
     * The result of this instance's wizard. It starts as OK_OPTION, and the getters below return
     * null once this dialog has been cancelled.
     */
    public int WIZARD_RESULT = OK_OPTION;

    JTabbedPane jtp;
    JButton backButton, nextButton, cancelButton, finishButton;

    /**
     * Builds no dialog content; such an instance serves the metadata helpers, its wizard fields
     * stay null and WIZARD_RESULT stays OK_OPTION.
     */
    public TableColumns()
    {
    }

    /**
     * Column count and metadata of the constructor's SELECT *; SelectFields reads both while
     * building its rows, before it closes statement.
     */
    private int totalColumns = 0;
    private ResultSetMetaData rsmd;
    Statement statement = null;
    SQLWhereClauseBuilder sqlWhereClauseBuilder;
    SQLOrderByClauseBuilder sqlOrderByClauseBuilder;
    JComboBox columnsNamesComboBox;

    /**
     * interfaceType picks the layout of the field tab and which tabs stay; displaySortOptions only
     * decides whether each column check box gets a listener that forwards to
     * columnSelectActionPerformed.
     */
    public TableColumns(final Connection connection, final String tableName,
	    int interfaceType, boolean displaySortOptions)
    {
	this.displaySortOptions = displaySortOptions;
	System.out
		.println("**************************************************");
	// connection, tableName and interfaceType must be set before the tabs are built, because
	// WhereCondition and SortOptions pass the first two to their builders and SelectFields
	// branches on the third.
	this.connection = connection;
	this.tableName = tableName;

	this.interfaceType = interfaceType;
	setLayout(new BorderLayout(3, 3));
	setModal(true);
	setTitle("Select...");

	try
	{

	    statement = connection.createStatement();
	    // tableName goes into the SQL unchanged; only the result-set metadata is used here and no
	    // rows are read.
	    String query = "SELECT * FROM " + tableName;
	    ResultSet resultSet = statement.executeQuery(query);

	    rsmd = resultSet.getMetaData();
	    totalColumns = rsmd.getColumnCount();
	    // With no columns the constructor returns before any tab or button exists, so jtp and the
	    // selection fields stay null.
	    if (totalColumns < 1)
	    {
		JOptionPane.showMessageDialog(this,
			"There are no fields/columns in the table.",
			"No Columns Error!", JOptionPane.ERROR_MESSAGE);
		return;
	    }
	    cols = new JCheckBox[totalColumns];
	    colsWidth = new int[totalColumns];
	    columnsInfoLabel = new JLabel[totalColumns];

	    // JDBC column indexes start at 1, hence i - 1 for the arrays; with three columns, indexes
	    // 1 to 3 fill slots 0 to 2.
	    for (int i = 1; i <= rsmd.getColumnCount(); i++)
	    {
		cols[i - 1] = new JCheckBox();
		cols[i - 1].setText(rsmd.getColumnName(i));
		colsWidth[i - 1] = rsmd.getPrecision(i);
		if (displaySortOptions)
		{
		    cols[i - 1].addActionListener(new ActionListener()
		    {
			public void actionPerformed(ActionEvent evt)
			{
			    columnSelectActionPerformed(evt);
			}
		    });
		}
	    }

	    // Add the panel to see and select columns that we want
	    // tp include in the view/result of query we are building.
	    jtp = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
	    // Order matters: SelectRecords creates the radio buttons and distinct box, SelectFields
	    // lays out cols and closes statement, and the last two create the WHERE and ORDER BY
	    // builders.
	    jtp.addTab("Select Records", new SelectRecords());
	    jtp.addTab("Select Fields", new SelectFields());
	    jtp.addTab("Specify Condition", new WhereCondition());
	    jtp.addTab("Sort by Options", new SortOptions());
	    // setSelectedIndex from Back and Next also fires this listener, so button states are
	    // recomputed on every tab change, not only on clicks on a tab header.
	    jtp.addChangeListener(new ChangeListener()
	    {
		public void stateChanged(ChangeEvent ce)
		{
		    jtpChangeListener();
		}
	    });

	    // Select Fields starts disabled to match the default all-rows radio;
	    // selectSpecificRowsAndColsActionPerformed enables it.
	    jtp.setEnabledAt(1, false);

	    add(jtp, BorderLayout.CENTER);

	    JPanel buttonPanel2 = new JPanel();
	    buttonPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 6, 0));
	    backButton = new JButton(" << Back");
	    nextButton = new JButton("Next >>");
	    cancelButton = new JButton("X Cancel");
	    finishButton = new JButton("|| Finish");
	    // Back starts disabled because the first tab is selected.
	    backButton.setEnabled(false);

	    backButton.setToolTipText("Go to the previous tab");
	    nextButton.setToolTipText("Go to the next tab");
	    cancelButton.setToolTipText("Cancel the wizard");
	    finishButton.setToolTipText("Finish the wizard");
	    buttonPanel2.add(backButton);
	    buttonPanel2.add(nextButton);
	    buttonPanel2.add(cancelButton);
	    buttonPanel2.add(finishButton);
	    add(buttonPanel2, BorderLayout.SOUTH);
	    backButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent evt)
		{
		    backActionPerformed();
		}
	    });
	    nextButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent evt)
		{
		    nextActionPerformed();
		}
	    });
	    cancelButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent evt)
		{
		    cancelActionPerformed();
		}
	    });
	    finishButton.addActionListener(new ActionListener()
	    {
		public void actionPerformed(ActionEvent evt)
		{
		    finishActionPerformed();
		}
	    });

	    // COL_SELECT keeps only the two select tabs; NONE finishes at once and shows no dialog.
	    if (interfaceType == INTERFACE_COL_SELECT)
	    {
		// Index 3 is removed before index 2 so that index 2 still names the condition tab; the
		// builders those tabs created remain, so their getters still answer.
		jtp.remove(3);
		jtp.remove(2);
	    } else if (interfaceType == INTERFACE_NONE)
	    {
		// Finishing here sets FINISH_OPTION and disposes before the dialog is shown, so the
		// getters answer from defaults: getSelectedColumnsSubQuery returns "*" and
		// getSelectClausePrefix returns "SELECT".
		finishActionPerformed();
		return;
	    }

	    validate();
	    repaint();
	    repaint();
	    new ShowWindowAt(this, 540, 300);

	} catch (Exception e)
	{
	    new ErrorReport(e, true, null);
	}
    }

    /**
     * Sets Back, Next and Finish from the selected position alone; Finish stays enabled on every
     * tab. With four tabs, index 0 disables Back, index 3 disables Next, and indexes 1 and 2
     * enable both.
     */
    public void jtpChangeListener()
    {
	if (jtp.getSelectedIndex() == 0)
	{
	    backButton.setEnabled(false);
	    nextButton.setEnabled(true);
	    finishButton.setEnabled(true);
	} else if ((jtp.getSelectedIndex() + 1) == jtp.getTabCount())
	{
	    backButton.setEnabled(true);
	    nextButton.setEnabled(false);
	    finishButton.setEnabled(true);
	} else
	{
	    backButton.setEnabled(true);
	    nextButton.setEnabled(true);
	    finishButton.setEnabled(true);
	}
    }

    /**
     * Closes the dialog and records OK_OPTION, the same value WIZARD_RESULT starts with.
     */
    public void okActionPerformed()
    {
	this.dispose();
	WIZARD_RESULT = OK_OPTION;
    }

    /**
     * Steps one tab left and, if that tab is disabled, recurses to keep stepping. Example: from
     * tab 2 with Select Fields disabled it selects tab 1, finds it disabled, and recurses to tab
     * 0, where Back is then disabled.
     */
    public void backActionPerformed()
    {
	if ((jtp.getSelectedIndex() - 1) >= 0)
	{
	    jtp.setSelectedIndex(jtp.getSelectedIndex() - 1);
	    if (!jtp.isEnabledAt(jtp.getSelectedIndex()))
	    {
		backActionPerformed();
		return;
	    }
	    nextButton.setEnabled(true);
	}
	if ((jtp.getSelectedIndex() - 1) < 0)
	{
	    backButton.setEnabled(false);
	}
	if (jtp.getSelectedIndex() < jtp.getTabCount())
	{
	    nextButton.setEnabled(true);
	}
    }

    /**
     * Steps one tab right and recurses past disabled tabs. Example: from tab 0 with Select Fields
     * disabled it lands on tab 2. On the last tab the guard fails and only Next is disabled, which
     * also ends the recursion.
     */
    public void nextActionPerformed()
    {
	if ((jtp.getSelectedIndex() + 1) < jtp.getTabCount())
	{
	    jtp.setSelectedIndex(jtp.getSelectedIndex() + 1);
	    backButton.setEnabled(true);
	    if (!jtp.isEnabledAt(jtp.getSelectedIndex()))
	    {
		nextActionPerformed();
		return;
	    }
	}
	if ((jtp.getSelectedIndex() + 1) == jtp.getTabCount())
	{
	    nextButton.setEnabled(false);
	} else
	{
	    nextButton.setEnabled(true);
	}
    }

    /**
     * CANCEL_OPTION makes every query getter below return null.
     */
    public void cancelActionPerformed()
    {
	this.dispose();
	WIZARD_RESULT = CANCEL_OPTION;
    }

    /**
     * Sets the result before disposing; the constructor also calls this directly in INTERFACE_NONE
     * mode.
     */
    public void finishActionPerformed()
    {
	WIZARD_RESULT = FINISH_OPTION;
	this.dispose();
    }   // ///End of finishActionPerformed method

    /**
     * Builds the first tab and assigns the outer selectAllRadio, selectSpecificRadio and
     * selectDistinctBox, which getSelectedColumnsSubQuery and getSelectClausePrefix read later.
     */
    public class SelectRecords extends JPanel
    {

	Connection connection;
	String tableName;

	public SelectRecords()
	{
	    setLayout(new GridLayout(5, 1, 10, 10));
	    try
	    {
		selectAllRadio = new javax.swing.JRadioButton(
			"Select all rows and columns in the table");
		selectSpecificRadio = new javax.swing.JRadioButton(
			"Select specific rows and columns in the table");
		selectAllRadio.setSelected(true);

		// The group makes the two radios exclusive; their listeners toggle whether the Select
		// Fields tab is reachable.
		ButtonGroup bg = new ButtonGroup();
		bg.add(selectAllRadio);
		bg.add(selectSpecificRadio);
		selectAllRadio
			.addActionListener(new java.awt.event.ActionListener()
			{
			    public void actionPerformed(
				    java.awt.event.ActionEvent evt)
			    {
				selectAllRowsAndColsActionPerformed();
			    }
			});
		selectSpecificRadio
			.addActionListener(new java.awt.event.ActionListener()
			{
			    public void actionPerformed(
				    java.awt.event.ActionEvent evt)
			    {
				selectSpecificRowsAndColsActionPerformed();
			    }
			});

		add(new JLabel("Specify Rows and Columns Selection Criteria."));
		add(selectAllRadio);
		add(selectSpecificRadio);
		add(new JSeparator());

		selectDistinctBox = new JCheckBox("Select Distinct Records");
		selectDistinctBox
			.setToolTipText("Check this if you want to don't show the repeating records.");
		selectDistinctBox.setSelected(false);
		add(selectDistinctBox);

	    } catch (Exception e)
	    {
		new ErrorReport(e, false);
	    }

	}

	/**
	 * Padding in pixels around the tab's grid: 30 top and bottom, 20 left and right.
	 */
	public java.awt.Insets getInsets()
	{
	    return new java.awt.Insets(30, 20, 30, 20);
	}

    }  // //////End of SelectRecords Class

    /**
     * Builds the second tab in one of three layouts chosen by the static interfaceType, always
     * with Select All, Deselect All and Invert Selection buttons that act on cols.
     */
    public class SelectFields extends JPanel
    {

	Connection connection;
	String tableName;

	public SelectFields()
	{

	    setLayout(new BorderLayout(5, 5));
	    try
	    {
		buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 3, 0));
		selectAllButton = new JButton("Select All");
		deSelectAllButton = new JButton("Deselect All");
		invertSelectionButton = new JButton("Invert Selection");
		buttonsPanel.add(selectAllButton);
		buttonsPanel.add(deSelectAllButton);
		buttonsPanel.add(invertSelectionButton);
		add(buttonsPanel, BorderLayout.NORTH);
		selectAllButton
			.addActionListener(new java.awt.event.ActionListener()
			{
			    public void actionPerformed(
				    java.awt.event.ActionEvent evt)
			    {
				selectAllActionPerformed();
			    }
			});
		deSelectAllButton
			.addActionListener(new java.awt.event.ActionListener()
			{
			    public void actionPerformed(
				    java.awt.event.ActionEvent evt)
			    {
				deSelectAllActionPerformed();
			    }
			});
		invertSelectionButton
			.addActionListener(new java.awt.event.ActionListener()
			{
			    public void actionPerformed(
				    java.awt.event.ActionEvent evt)
			    {
				invertSelectionActionPerformed();
			    }
			});

		if (interfaceType == INTERFACE_SIMPLE)
		{
		    try
		    {
			// //Create and add columns Panel

			centerPanel = new JPanel();
			// Two grid cells per column: the column's check box, then its info label.
			centerPanel.setLayout(new GridLayout(totalColumns, 2, 3,
				3));
			// Re-allocated here, replacing the widths the outer constructor filled, while
			// colsPrecision gets each column's scale.
			colsWidth = new int[totalColumns];
			colsPrecision = new int[totalColumns];

			for (int i = 1; i <= rsmd.getColumnCount(); i++)
			{
			    // Label text is type, (precision , scale), display size, catalog name and
			    // auto-increment flag. Example: a VARCHAR of precision 50, scale 0, display size
			    // 50 in catalog SALES gives "VARCHAR( 50 , 0 ) 50 SALES false".
			    columnsInfoLabel[i - 1] = new JLabel(
				    rsmd.getColumnTypeName(i) + "( "
					    + rsmd.getPrecision(i) + " , "
					    + rsmd.getScale(i) + " ) "
					    + rsmd.getColumnDisplaySize(i)
					    + " " + rsmd.getCatalogName(i)
					    + " "
					    + rsmd.isAutoIncrement(i));
			    columnsInfoLabel[i - 1].setToolTipText("ColumnName "
				    + "(precision,scale) DisplaySize CatalogName "
				    + "isAutoIncrementable");
			    centerPanel.add(cols[i - 1]);
			    centerPanel.add(columnsInfoLabel[i - 1]);
			    colsWidth[i - 1] = rsmd.getPrecision(i);
			    colsPrecision[i - 1] = rsmd.getScale(i);
			}
			JScrollPane jsp = new JScrollPane(centerPanel);
			jsp.setPreferredSize(new Dimension(500, 140));
			add(jsp, BorderLayout.CENTER);
		    } catch (Exception e)
		    {
			new ErrorReport(e, true);
		    }
		} else if (interfaceType == INTERFACE_TABLE)
		{

		    // Show the columns info in a JTable

		    ModifiedTableModel tableModel = new ModifiedTableModel();
		    table = new JTable(tableModel);
		    table.setBackground(Color.white);
		    table.setRowSelectionAllowed(true);

		    table.setRowHeight(30);
		    table.sizeColumnsToFit(true);
		    table.setAutoCreateColumnsFromModel(true);
		    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		    table.setAutoCreateColumnsFromModel(true);
		    TableColumnModel table_column_model = table.getColumnModel();
		    table_column_model.setColumnSelectionAllowed(true);
		    // A second JTable is built on the same model and column model, and that one is the
		    // table added to the panel and kept in the table field.
		    table = new JTable(tableModel, table_column_model);
		    add(new JScrollPane(table), BorderLayout.CENTER);

		    tableModel.addColumn("Select");
		    tableModel.addColumn("Type");
		    tableModel.addColumn("precision");
		    tableModel.addColumn("scale");
		    tableModel.addColumn("DisplaySize");
		    tableModel.addColumn("Scale");
		    tableModel.addColumn("CatalogName");
		    tableModel.addColumn("Auto Incrementable");

		    for (int i = 1; i <= rsmd.getColumnCount(); i++)
		    {
			// One row per column in result-set order; scale fills both the scale and the Scale
			// columns.
			Object rdata[] =
			{
			    new Boolean(false), rsmd.getColumnTypeName(i),
			    rsmd.getPrecision(i), rsmd.getScale(i),
			    rsmd.getColumnDisplaySize(i), rsmd.getScale(i),
			    rsmd.getCatalogName(i),
			    rsmd.isAutoIncrement(i)
			};
			tableModel.addRow(rdata);
		    }// /End of for loop

		    JScrollPane jsp = new JScrollPane(table);
		    jsp.setPreferredSize(new Dimension(500, 140));
		    add(jsp, BorderLayout.CENTER);

		} else if (interfaceType == INTERFACE_COL_SELECT)
		{
		    // A local panel, not the outer centerPanel; its height is 30 pixels per column, so ten
		    // columns ask for 500 by 300, and it is added without a scroll pane.
		    JPanel centerPanel = new JPanel();
		    centerPanel
			    .setLayout(new GridLayout(totalColumns, 2, 3, 3));
		    centerPanel.setPreferredSize(new Dimension(500,
			    totalColumns * 30));
		    for (int i = 1; i <= rsmd.getColumnCount(); i++)
		    {
			columnsInfoLabel[i - 1] = new JLabel(
				rsmd.getColumnTypeName(i) + "( "
					+ rsmd.getPrecision(i) + " , "
					+ rsmd.getScale(i) + " ) "
					+ rsmd.getColumnDisplaySize(i) + " "
					+ rsmd.getCatalogName(i) + " "
					+ rsmd.isAutoIncrement(i));
			columnsInfoLabel[i - 1].setToolTipText("ColumnName "
				+ "(precision,scale) DisplaySize CatalogName "
				+ "isAutoIncrementable");
			centerPanel.add(cols[i - 1]);
			centerPanel.add(columnsInfoLabel[i - 1]);
		    }
		    add(centerPanel, BorderLayout.CENTER);
		}
		// Closes the constructor's statement, and by JDBC rules its result set, once every layout
		// has read the metadata; it runs only if the steps above did not throw.
		statement.close();
	    } catch (Exception sqlex)
	    {
		sqlex.printStackTrace();
	    }
	    // Created after the try, so it exists even when the layout code failed;
	    // getSelectedColumnsSubQuery reads it to decide on the table prefix.
	    includeTableNameWithColumnNames = new JCheckBox("Include Table Name with Column Names");
	    includeTableNameWithColumnNames.setSelected(false);
	    add(includeTableNameWithColumnNames, BorderLayout.SOUTH);
	}

	public java.awt.Insets getInsets()
	{
	    return new java.awt.Insets(20, 20, 20, 20);
	}

    }  // //End of SelectFields Class

    /**
     * Hands the outer connection and tableName to SQLWhereClauseBuilder and keeps it in
     * sqlWhereClauseBuilder for getWhereClauseSubQuery.
     */
    public class WhereCondition extends JPanel
    {

	public WhereCondition()
	{
	    setLayout(new BorderLayout(5, 5));

	    try
	    {
		sqlWhereClauseBuilder = new SQLWhereClauseBuilder(connection,
			tableName);
		sqlWhereClauseBuilder
			.setPreferredSize(new java.awt.Dimension(500, 80));
		add(sqlWhereClauseBuilder, BorderLayout.CENTER);
	    } catch (Exception sqlex)
	    {
		sqlex.printStackTrace();
	    }
	}

	public java.awt.Insets getInsets()
	{
	    return new java.awt.Insets(50, 5, 70, 5);
	}

    }  // //////End of WhereCondition Class

    /**
     * Hands the outer connection and tableName to SQLOrderByClauseBuilder and keeps it in
     * sqlOrderByClauseBuilder for getOrderByClauseSubQuery.
     */
    public class SortOptions extends JPanel
    {

	public SortOptions()
	{
	    setLayout(new BorderLayout(5, 5));
	    try
	    {
		sqlOrderByClauseBuilder = new SQLOrderByClauseBuilder(
			connection, tableName);
		sqlOrderByClauseBuilder
			.setPreferredSize(new java.awt.Dimension(500, 50));
		add(sqlOrderByClauseBuilder, BorderLayout.CENTER);
	    } catch (Exception sqlex)
	    {
		sqlex.printStackTrace();
	    }
	}

	public java.awt.Insets getInsets()
	{
	    return new java.awt.Insets(60, 5, 80, 5);
	}

    }  // //////End of SortOptions Class

    /**
     * Choosing all rows and columns makes Select Fields unreachable; Next and Back skip it while
     * it is disabled.
     */
    private void selectAllRowsAndColsActionPerformed()
    {
	jtp.setEnabledAt(1, false);
    }

    private void selectSpecificRowsAndColsActionPerformed()
    {
	jtp.setEnabledAt(1, true);
    }

    public void columnSelectActionPerformed(ActionEvent ae)
    {
    }

    public void selectAllActionPerformed()
    {
	for (int i = 0; i < cols.length; i++)
	{
	    cols[i].setSelected(true);
	}
    }

    public void deSelectAllActionPerformed()
    {
	for (int i = 0; i < cols.length; i++)
	{
	    cols[i].setSelected(false);
	}
    }

    /**
     * Flips each box on its own, so with A checked and B unchecked the result is A unchecked and B
     * checked.
     */
    public void invertSelectionActionPerformed()
    {
	for (int i = 0; i < cols.length; i++)
	{
	    if (cols[i].isSelected())
	    {
		cols[i].setSelected(false);
	    } else
	    {
		cols[i].setSelected(true);
	    }
	}
    }

    public JCheckBox[] getColumnsCheckBoxes()
    {
	return cols;
    }

    public JLabel[] getColumnsInfoLabels()
    {
	return columnsInfoLabel;
    }

    /**
     * Builds a new combo box on each call from the current check box texts, replacing the stored
     * one; it does not check WIZARD_RESULT.
     */
    public JComboBox getColumnsNamesComboBox()
    {
	columnsNamesComboBox = new JComboBox();
	for (int i = 0; i < cols.length; i++)
	{
	    columnsNamesComboBox.addItem(cols[i].getText());
	}
	return columnsNamesComboBox;
    }

    /**
     * Returns every column name in result-set order, checked or not.
     */
    public String[] getColumnsNames()
    {
	if (WIZARD_RESULT == CANCEL_OPTION)
	{
	    return null;
	}
	String[] columnsNames = new String[cols.length];
	for (int i = 0; i < cols.length; i++)
	{
	    columnsNames[i] = cols[i].getText();
	}
	return columnsNames;
    }

    /**
     * Does not use the wizard's metadata: it re-runs SELECT * on the given connection and table
     * through initMoreInfoAboutFields, then returns each column's precision. If that query fails
     * or finds no columns, the earlier colsWidth is returned, which is null on a bare instance.
     */
    public int[] getColumnsWidth(final Connection connection,
	    final String tableName)
    {

	if (WIZARD_RESULT == CANCEL_OPTION)
	{
	    return null;
	}
	System.out
		.println("**************************************************");
	initMoreInfoAboutFields(connection, tableName);
	return colsWidth;
    }

    /**
     * Same path as getColumnsWidth but returns the scales; each call re-runs the query.
     */
    public int[] getColumnsPrecision(final Connection connection,
	    final String tableName)
    {

	if (WIZARD_RESULT == CANCEL_OPTION)
	{
	    return null;
	}
	System.out
		.println("**************************************************");
	initMoreInfoAboutFields(connection, tableName);
	return colsPrecision;
    }

    /**
     * Fills colsWidth with precision and colsPrecision with scale for each column; a column whose
     * scale cannot be read gets 0. The local totalColumns and rsmd leave the fields of the same
     * names untouched, and a failure before allocation leaves both arrays as they were.
     */
    public void initMoreInfoAboutFields(Connection connection, String tableName)
    {
	int totalColumns = 0;
	try
	{
	    Statement statement = connection.createStatement();
	    String query = "SELECT * FROM " + tableName;
	    ResultSet resultSet = statement.executeQuery(query);

	    ResultSetMetaData rsmd = resultSet.getMetaData();
	    totalColumns = rsmd.getColumnCount();
	    if (totalColumns < 1)
	    {
		JOptionPane.showMessageDialog(this,
			"There are no fields/columns in the table.",
			"No Columns Error!", JOptionPane.ERROR_MESSAGE);
		return;
	    }

	    colsWidth = new int[totalColumns];
	    colsPrecision = new int[totalColumns];

	    for (int i = 1; i <= rsmd.getColumnCount(); i++)
	    {
		colsWidth[i - 1] = rsmd.getPrecision(i);
		try
		{
		    colsPrecision[i - 1] = rsmd.getScale(i);
		} catch (Exception e)
		{
		    colsPrecision[i - 1] = 0;
		}
	    }
	    statement.close();
	} catch (Exception sqlex)
	{
	    sqlex.printStackTrace();
	}

    }

    String selectClausePrefix = "";

    /**
     * Only the distinct box decides the prefix; the column list, FROM, WHERE and ORDER BY are left
     * to the caller to join.
     */
    public String getSelectClausePrefix()
    {
	if (WIZARD_RESULT == CANCEL_OPTION)
	{
	    return null;
	}

	if (selectDistinctBox.isSelected())
	{
	    return "SELECT DISTINCT";
	} else
	{
	    return "SELECT";
	}
    }   // ////End of getSelectClausePrefix

    String columnsNamesSubQuery = "";

    /**
     * Selected columns are joined with ",\n\t" after a leading tab. Example: with A and C checked
     * on table T and the prefix option on, the result is "\tT.A,\n\tT.C". The text is built in a
     * field, which is cleared at the start of each call.
     */
    public String getSelectedColumnsSubQuery()
    {
	if (WIZARD_RESULT == CANCEL_OPTION)
	{
	    return null;
	}

	columnsNamesSubQuery = "";
	try
	{
	    // With the all radio chosen the check boxes are ignored and "*" is returned, even if some
	    // are checked.
	    if (selectAllRadio.isSelected())
	    {
		return "*";
	    }
	    boolean anyOneSelected = false;
	    for (int i = 0; i < cols.length; i++)
	    {
		if (cols[i].isSelected())
		{
		    anyOneSelected = true;
		    if (columnsNamesSubQuery.equals(""))
		    {
			if (includeTableNameWithColumnNames.isSelected())
			    columnsNamesSubQuery = columnsNamesSubQuery + "\t" + tableName + "." + cols[i].getText();
			else
			    columnsNamesSubQuery = columnsNamesSubQuery + "\t" + cols[i].getText();

		    } else
		    {
			if (includeTableNameWithColumnNames.isSelected())
			    columnsNamesSubQuery = columnsNamesSubQuery + ",\n\t" + tableName + "." + cols[i].getText();
			else
			   columnsNamesSubQuery = columnsNamesSubQuery + ",\n\t" + cols[i].getText();
		    }
		}
	    }
	    // When specific selection is chosen but nothing is checked, an empty string is returned
	    // rather than "*" or null, so callers must handle that case.
	    if (anyOneSelected == false)
	    {
		columnsNamesSubQuery = "";
	    }
	} catch (Exception e)
	{
	    // On an exception the text built so far is returned.
	    new ErrorReport(e);
	}
	return columnsNamesSubQuery;
    }

    /**
     * Delegates to the builder made by the WhereCondition tab, which exists even in
     * INTERFACE_COL_SELECT mode.
     */
    public String getWhereClauseSubQuery()
    {
	if (WIZARD_RESULT == CANCEL_OPTION)
	{
	    return null;
	}
	return sqlWhereClauseBuilder.getWhereClauseSubQuery();
    }

    public String getOrderByClauseSubQuery()
    {
	if (WIZARD_RESULT == CANCEL_OPTION)
	{
	    return null;
	}
	return sqlOrderByClauseBuilder.getOrderByClauseSubQuery();
    }

    // Column names are taken from the database meta data
    // rather than from the result set meta data.
    public String[] getColumnsNames(Connection connection, String tableName)
    {
	// The fields are set first because specificColumnInfo looks the table up through
	// this.tableName, not its parameter.
	this.connection = connection;
	this.tableName = tableName;

	return specificColumnInfo("COLUMN_NAME", connection, tableName);
    }  // ///return column name in string array

    /**
     * Type names come from the result-set metadata of SELECT *, in select-list order, while
     * getColumnsNames uses DatabaseMetaData.getColumns; callers pairing the two by index rely on
     * both orders matching. Null is returned when there are no columns or the query fails first.
     */
    public String[] getColumnsTypes(Connection connection, String tableName)
    {
	String returnStr[] = null;
	try
	{
	    Statement statement = connection.createStatement();
	    ResultSet resultSet = statement.executeQuery("SELECT * FROM "
		    + tableName);
	    DatabaseMetaData databaseMetaData = connection.getMetaData();
	    ResultSetMetaData rsmd = resultSet.getMetaData();

	    rsmd.getColumnCount();
	    if (rsmd.getColumnCount() < 1)
	    {
		JOptionPane.showMessageDialog(this,
			"There are no fields/columns in the table.",
			"No Columns Error!", JOptionPane.ERROR_MESSAGE);
		return null;
	    }

	    returnStr = new String[rsmd.getColumnCount()];
	    for (int i = 1; i <= rsmd.getColumnCount(); i++)
	    {
		returnStr[i - 1] = rsmd.getColumnTypeName(i);
	    }

	} catch (Exception e)
	{
	    new ErrorReport(e);
	}
	return returnStr;
    }   // ///return column names data types i.e long,char or string etc//

    public String[] getColumnsJDBCDataTypesAsString(Connection connection,
	    String tableName)
    {
	this.connection = connection;
	this.tableName = tableName;
	return specificColumnInfo("DATA_TYPE", connection, tableName);
    }

    /**
     * DATA_TYPE holds the java.sql.Types code as text; each is parsed and narrowed to short, so
     * "12" for VARCHAR becomes 12 and "-7" for BIT becomes -7. The parsing is outside any try, so
     * a non-numeric value throws to the caller.
     */
    public short[] getColumnsJDBCDataTypes(Connection connection,
	    String tableName)
    {
	this.connection = connection;
	this.tableName = tableName;

	String s[] = specificColumnInfo("DATA_TYPE", connection, tableName);

	short[] dataTypes = new short[s.length];

	for (int i = 0; i < s.length; i++)
	{
	    dataTypes[i] = (short) Integer.parseInt(s[i]);
	}
	return dataTypes;
    }

    /**
     * Reads one named column of DatabaseMetaData.getColumns for the table in this.tableName, with
     * catalog and schema null so they do not narrow the search. The table name is a JDBC pattern,
     * so it can match tables in several schemas. On failure the values read so far, possibly none,
     * are returned; the array itself is never null.
     */
    private String[] specificColumnInfo(String infoType, Connection connection,
	    String tableName)
    {
	Vector colsNames = new Vector();

	try
	{

	    DatabaseMetaData dmd = connection.getMetaData();
	    ResultSet rsCols = dmd.getColumns(null, null, this.tableName, null);
	    while (rsCols.next())
	    {
		colsNames.addElement(rsCols.getString(infoType));
	    }

	} catch (Exception e)
	{
	    new ErrorReport(e);
	}

	Object oa[] = colsNames.toArray();
	String returnStr[] = new String[oa.length];

	for (int i = 0; i < oa.length; i++)
	{
	    returnStr[i] = oa[i].toString();
	}

	return returnStr;
    }   // ////End of specificColumnInfo

    /**
     * Fresh instances supply the names and the types; the name match ignores case and the type is
     * taken at the same index, so the result depends on the two lists lining up. When no name
     * matches it beeps, shows an error dialog and returns null.
     */
    public String getDataTypeOfColumn(Connection connection, String tableName,
	    String columnName)
    {
	String colsNames[] = new TableColumns().getColumnsNames(connection,
		tableName);
	String colsTypes[] = new TableColumns()
		.getColumnsTypes(connection, tableName);

	try
	{
	    for (int i = 0; i < colsNames.length; i++)
	    {
		if (colsNames[i].equalsIgnoreCase(columnName))
		{
		    return colsTypes[i];
		}
	    }
	    java.awt.Toolkit.getDefaultToolkit().beep();
	    JOptionPane
		    .showMessageDialog(
			    null,
			    "An internal error has occured because of which opetation could not be completed.",
			    "Internal Error!", JOptionPane.ERROR_MESSAGE);
	    return null;

	} catch (Exception e)
	{
	    new ErrorReport(e);
	}
	return null;
    }

    /**
     * Both lists come from getColumns, so names and DATA_TYPE codes line up by index; the result
     * is the Types code as text, for example "4" for an INTEGER column.
     */
    public String getJDBCDataTypeOfColumn(Connection connection,
	    String tableName, String columnName)
    {
	String colsNames[] = new TableColumns().getColumnsNames(connection,
		tableName);
	String colsTypes[] = new TableColumns()
		.getColumnsJDBCDataTypesAsString(connection, tableName);

	try
	{
	    for (int i = 0; i < colsNames.length; i++)
	    {
		if (colsNames[i].equalsIgnoreCase(columnName))
		{
		    return colsTypes[i];
		}
	    }
	    java.awt.Toolkit.getDefaultToolkit().beep();
	    JOptionPane
		    .showMessageDialog(
			    null,
			    "An internal error has occured because of which opetation could not be completed.",
			    "Internal Error!", JOptionPane.ERROR_MESSAGE);
	    return null;

	} catch (Exception e)
	{
	    new ErrorReport(e);
	}
	return null;
    }

    /**
     * The width is the precision from getColumnsWidth on a fresh instance, whose WIZARD_RESULT is
     * OK_OPTION so the cancel check does not apply; -1 means no column matched or an error was
     * reported.
     */
    public int getColumnWidthOfColumn(Connection connection, String tableName,
	    String columnName)
    {
	String colsNames[] = new TableColumns().getColumnsNames(connection,
		tableName);
	int colsWidth[] = new TableColumns().getColumnsWidth(connection,
		tableName);

	try
	{
	    for (int i = 0; i < colsNames.length; i++)
	    {
		if (colsNames[i].equalsIgnoreCase(columnName))
		{
		    return colsWidth[i];
		}
	    }
	    java.awt.Toolkit.getDefaultToolkit().beep();
	    JOptionPane
		    .showMessageDialog(
			    null,
			    "An internal error has occured because of which opetation could not be completed.",
			    "Internal Error!", JOptionPane.ERROR_MESSAGE);
	    return -1;

	} catch (Exception e)
	{
	    new ErrorReport(e);
	}
	return -1;
    }

    /**
     * infoType names a column of the getPrimaryKeys result, such as COLUMN_NAME or PK_NAME; one
     * value per key column is returned, an empty array when the table has no primary key, and null
     * when an exception is reported.
     */
    public String[] getPrimaryKeys(Connection connection, String tableName,
	    String infoType)
    {
	String returnStr[] = null;
	try
	{

	    DatabaseMetaData dmd = connection.getMetaData();
	    ResultSet rsPkey = dmd.getPrimaryKeys(null, null, tableName);
	    Vector pkv = new Vector();
	    // The first next() is tested before the do-while, so each row is read exactly once and an
	    // empty result skips the loop.
	    if (rsPkey.next())
	    {
		System.out.println(" PK Name, Column Name");
		do
		{
		    pkv.addElement(rsPkey.getString(infoType));
		} while (rsPkey.next());
	    }

	    returnStr = new String[pkv.toArray().length];
	    for (int i = 0; i < returnStr.length; i++)
	    {
		returnStr[i] = pkv.elementAt(i).toString();
	    }

	} catch (Exception e)
	{
	    new ErrorReport(e, false, "Exception while getting primary keys info");
	}

	return returnStr;
    }

    /**
     * Reads getImportedKeys, the foreign keys in this table that refer to other tables' primary
     * keys; infoType is a column of that result such as FKCOLUMN_NAME or PKTABLE_NAME. Empty and
     * failing results behave as in getPrimaryKeys.
     */
    public String[] getForeignKeys(Connection connection, String tableName,
	    String infoType)
    {
	String returnStr[] = null;
	try
	{
	    DatabaseMetaData dmd = connection.getMetaData();
	    ResultSet rsFkey = dmd.getImportedKeys(null, null, tableName);
	    Vector fkv = new Vector();
	    if (rsFkey.next())
	    {
		do
		{
		    fkv.addElement(rsFkey.getString(infoType));
		} while (rsFkey.next());
	    }

	    returnStr = new String[fkv.toArray().length];
	    for (int i = 0; i < returnStr.length; i++)
	    {
		returnStr[i] = fkv.elementAt(i).toString();
	    }

	} catch (Exception e)
	{
	    new ErrorReport(e, false, "Exception while getting primary keys info");

	}

	return returnStr;
    }

    /**
     * Opens a connection through the JDBC-ODBC bridge driver, shows the wizard in table mode with
     * sort options for one table, then reads that table's column types on a bare instance.
     */
    public static void main(String args[])
    {

	try
	{
	    Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
	    Connection connection = DriverManager.getConnection("jdbc:odbc:DMSO");

	    new TableColumns(connection, "DOWNLOADS",
		    TableColumns.INTERFACE_TABLE, true);
	    new TableColumns().getColumnsTypes(connection, "DOWNLOADS");
	} catch (Exception e)
	{
	    new ErrorReport(e, true, "Eeception while establishing conneciton.");
	}

    }

}
