/*
 * Builds a Swing panel with a two-column Property/Value table describing the connected database
 * and its driver, read from DatabaseMetaData. Each property is fetched and added in its own try
 * block, so one unsupported or failing call drops only its own row and the rest still appear. int
 * results are boxed with Integer.valueOf so the table holds objects. main opens an ODBC connection
 * and shows the panel in a frame.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.JTextComponentPopup;
import com.privanex.commons.swing.ModifiedTableModel;
import com.privanex.commons.swing.ShowInFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class DBInfoGeneral extends JPanel	{

    /**
     * Set once by the constructor and used only there to obtain the metadata.
     */
    Connection connection;

	public DBInfoGeneral(Connection c)	{
		super();
		connection=c;

		this.setLayout(new BorderLayout(10, 10));
		ModifiedTableModel table_model = new ModifiedTableModel();
	    JTable table=new JTable(table_model);
	    table.setBackground(Color.white);
	    table.setAutoCreateColumnsFromModel(true);
	    TableColumnModel table_column_model = table.getColumnModel();
	    table_column_model.setColumnSelectionAllowed(true);
	    table.setRowSelectionAllowed(true);
	    table.setRowHeight(30);
	    table.sizeColumnsToFit(true);
	    table.setAutoCreateColumnsFromModel(true);

		table=new JTable(table_model);
		// Each row added below is a two-element array, label first and value second, matching
		// these two headers.
		table_model.addColumn(new String("Property"));
		table_model.addColumn(new String("Value"));

		// The popup is attached to the table that is later placed in the scroll pane.
		JTextComponentPopup tablePopup = new JTextComponentPopup(table);

		// Get DB info
		DatabaseMetaData dmd= null;
		// If getMetaData fails, the error is reported and dmd stays null. Each row below then
		// throws a NullPointerException that its own catch swallows, leaving a table with headers
		// and no rows.
		try { dmd = connection.getMetaData(); } catch (Exception ex) { new ErrorReport(ex); }
		// The metadata call runs while the array is built, before addRow. A throwing call
		// therefore adds nothing; it never adds a row with a missing value.
		try { table_model.addRow(new Object[]{"Database Product Name",                dmd.getDatabaseProductName()}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Database Product Version",             dmd.getDatabaseProductVersion()}); } catch (Exception ex) {}
		// Boxing is needed because the row array holds Objects; a version of 12 is stored as
		// Integer 12.
		try { table_model.addRow(new Object[]{"Database Major Version",               Integer.valueOf(dmd.getDatabaseMajorVersion())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Database Minor Version",               Integer.valueOf(dmd.getDatabaseMinorVersion())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Database Driver Name",                 dmd.getDriverName()}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Database Driver Major Version",        Integer.valueOf(dmd.getDriverMajorVersion())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Database Driver Minor Version",        Integer.valueOf(dmd.getDriverMinorVersion())}); } catch (Exception ex) {}
		// Gives the characters, beyond a-z, A-Z, 0-9 and _, that the database accepts in unquoted
		// identifiers; it may be an empty string.
		try { table_model.addRow(new Object[]{"Database Extra Name Characters",       dmd.getExtraNameCharacters()}); } catch (Exception ex) {}
		// By JDBC convention a single space here means identifier quoting is not supported.
		try { table_model.addRow(new Object[]{"Database Identifier Quote String",     dmd.getIdentifierQuoteString()}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Database JDBC Major Version",          Integer.valueOf(dmd.getJDBCMajorVersion())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Database JDBC Minor Version",          Integer.valueOf(dmd.getJDBCMinorVersion())}); } catch (Exception ex) {}
		// For all the Max rows, JDBC reports 0 when there is no limit or the limit is unknown, so
		// 0 does not mean "none allowed".
		try { table_model.addRow(new Object[]{"Database Max Binary Literal Length",   Integer.valueOf(dmd.getMaxBinaryLiteralLength())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Catalog Name Length",              Integer.valueOf(dmd.getMaxCatalogNameLength())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Char Literal Length",              Integer.valueOf(dmd.getMaxCharLiteralLength())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Column Name Length",               Integer.valueOf(dmd.getMaxColumnNameLength())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Columns In GroupBy",               Integer.valueOf(dmd.getMaxColumnsInGroupBy())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Columns In Index",                 Integer.valueOf(dmd.getMaxColumnsInIndex())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Columns In Order By",              Integer.valueOf(dmd.getMaxColumnsInOrderBy())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Columns In Select",                Integer.valueOf(dmd.getMaxColumnsInSelect())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Columns In Table",                 Integer.valueOf(dmd.getMaxColumnsInTable())}); } catch (Exception ex) {}
		// A value of 0 here means the number of connections is unlimited or unknown.
		try { table_model.addRow(new Object[]{"Max Connections",                      Integer.valueOf(dmd.getMaxConnections())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Cursor Name Length",               Integer.valueOf(dmd.getMaxCursorNameLength())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Index Length",                     Integer.valueOf(dmd.getMaxIndexLength())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Procedure Name Length",            Integer.valueOf(dmd.getMaxProcedureNameLength())}); } catch (Exception ex) {}
		// The maximum row length, in bytes, that the database allows.
		try { table_model.addRow(new Object[]{"Max Row Size",                         Integer.valueOf(dmd.getMaxRowSize())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Schema Name Length",               Integer.valueOf(dmd.getMaxSchemaNameLength())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Statement Length",                 Integer.valueOf(dmd.getMaxStatementLength())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Statements",                       Integer.valueOf(dmd.getMaxStatements())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Table Name Length",                Integer.valueOf(dmd.getMaxTableNameLength())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max Tables In Select",                 Integer.valueOf(dmd.getMaxTablesInSelect())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Max User Name Length",                 Integer.valueOf(dmd.getMaxUserNameLength())}); } catch (Exception ex) {}
		// The database's preferred word for "procedure", shown as returned.
		try { table_model.addRow(new Object[]{"Procedure Term",                       dmd.getProcedureTerm()}); } catch (Exception ex) {}
		// Shown as the raw int code: 1 is ResultSet.HOLD_CURSORS_OVER_COMMIT and 2 is
		// ResultSet.CLOSE_CURSORS_AT_COMMIT.
		try { table_model.addRow(new Object[]{"Result Set Holdability",               Integer.valueOf(dmd.getResultSetHoldability())}); } catch (Exception ex) {}
		// Shown as the raw int code: 1 means SQLSTATEs follow X/Open and 2 means they follow the
		// SQL standard.
		try { table_model.addRow(new Object[]{"SQL State Type",                       Integer.valueOf(dmd.getSQLStateType())}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"Schema Term",                          dmd.getSchemaTerm()}); } catch (Exception ex) {}
		// The string used to escape the _ and % wildcards in metadata pattern arguments.
		try { table_model.addRow(new Object[]{"Search String Escape",                 dmd.getSearchStringEscape()}); } catch (Exception ex) {}
		// A comma-separated list of function names, placed in a single cell.
		try { table_model.addRow(new Object[]{"System Functions",                     dmd.getSystemFunctions()}); } catch (Exception ex) {}
		// The driver may return null here, which leaves the Value cell empty.
		try { table_model.addRow(new Object[]{"URL",                                  dmd.getURL()}); } catch (Exception ex) {}
		try { table_model.addRow(new Object[]{"User Name",                            dmd.getUserName()}); } catch (Exception ex) {}

		add( new JScrollPane(table), BorderLayout.CENTER);

	}

	/**
	 * A fixed 3-pixel inset on every side is used in place of any border's own insets.
	 */
	public Insets getInsets()	{
		return new Insets(3, 3, 3, 3);
	}

	public static void main( String args[])	{
		try	{
			String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
			// The driver class must be loaded before DriverManager can resolve the jdbc:odbc URL.
			Class.forName(driver).newInstance();
			System.out.println("Connecting to database...");
			String jdbcUrl = "jdbc:odbc:DMSO";
			Connection connection = DriverManager.getConnection(jdbcUrl, "db_user", "<password>");

			new ShowInFrame(new DBInfoGeneral(connection), "Data Types");
		} catch ( Exception ex )	{
			new ErrorReport(ex);
		}
	}

}
