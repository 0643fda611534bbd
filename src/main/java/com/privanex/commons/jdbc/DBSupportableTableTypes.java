/*
 * Shows the table types a database reports as a one-column table and answers questions about them.
 * The connection constructor reads DatabaseMetaData.getTableTypes, passes the names through
 * DistinctElements and keeps the result in distinctTableTypes. That field backs both the table
 * rows and getDBSupportableTableTypes. getTableTypesInCategory asks the database for the names of
 * tables of one type. isSupportsTableType builds a fresh instance on the supplied connection and
 * compares names case-insensitively. The no-argument constructor leaves the connection and the
 * stored list null.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.DistinctElements;
import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.JTextComponentPopup;
import com.privanex.commons.swing.ModifiedTableModel;
import com.privanex.commons.swing.ShowInModalDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**DBSupportableTableTypes
 *
 */
public class DBSupportableTableTypes extends JPanel {

    /**Connection
     *
     */
    private Connection connection;

    /**Constructor
     *
     */
    public DBSupportableTableTypes() {
    }

    /**
     * Stays null until the connection constructor reaches the DistinctElements call;
     * getDBSupportableTableTypes reads it directly.
     */
    private Vector distinctTableTypes = null;

    /**Constructor
     *@param connection A connection
     *
     */
    public DBSupportableTableTypes(Connection connection) {
        try {
            System.out.println("**************************************************");
            setLayout(new BorderLayout(3, 3));
            this.connection = connection;

            Vector tableTypes = new Vector();

            try {
                DatabaseMetaData dbmd = connection.getMetaData();
                String databaseProductName = dbmd.getDatabaseProductName();
                ResultSet rs = dbmd.getTableTypes();
                System.out.print("The following types of tables are ");
                while (rs.next()) {
                    // Each row's TABLE_TYPE column gives a type name such as TABLE or VIEW.
                    tableTypes.addElement(rs.getString("TABLE_TYPE"));
                }
            } catch (Exception e) {
                // A metadata failure is reported, and construction continues with whatever names
                // were read, possibly none.
                new ErrorReport(e);
            }
            ModifiedTableModel table_model = new ModifiedTableModel();
            JTable table = new JTable(table_model);
            table.setBackground(Color.white);
            table.setAutoCreateColumnsFromModel(true);
            TableColumnModel table_column_model = table.getColumnModel();
            table_column_model.setColumnSelectionAllowed(true);
            table.setRowSelectionAllowed(true);
            table.setRowHeight(30);
            table.sizeColumnsToFit(true);
            table.setAutoCreateColumnsFromModel(true);
            // This second JTable on the same model is the one wired to the popup and placed in the
            // scroll pane.
            table = new JTable(table_model);
            // The column is added after the JTable exists; column auto-creation is on, so the
            // table picks it up from the model change.
            table_model.addColumn(new String("SUPPORTABLE TABLE TYPES"));
            JTextComponentPopup jTextComponentPopup = new JTextComponentPopup(table);
            // The vector returned here supplies both the rows below and later calls to
            // getDBSupportableTableTypes.
            distinctTableTypes = new com.privanex.commons.swing.DistinctElements().getDistinctElements(tableTypes);
            for (int i = 0; i < distinctTableTypes.toArray().length; i++) {
                table_model.addRow(new Object[]{(distinctTableTypes.elementAt(i))});
            }
            add(new JScrollPane(table), BorderLayout.CENTER);
        } catch (Exception e) {
            new ErrorReport(e);
        }
    }

    /** Getting Insets
     *@return Inset
     */
    @Override
    public Insets getInsets() {
        // Gives the panel a 10-pixel margin on every side.
        return new Insets(10, 10, 10, 10);
    }

    /** Getting DB Supportable Table Types List
     *@return DB Supportable Table Types List
     */
    public String[] getDBSupportableTableTypes() {
        // Relies on distinctTableTypes having been filled; each entry becomes a string through toString.
        Object[] o = distinctTableTypes.toArray();
        String[] s = new String[o.length];
        for (int i = 0; i < o.length; i++) {
            s[i] = o[i].toString();
        }
        return s;
    }

    /** Getting Table Types in a Category
     *@param category Category Name
     *@return table Types
     */
    public String[] getTableTypesInCategory(String category) {
        String[] retS = null;
        try {
            DatabaseMetaData dbmd = connection.getMetaData();
            String databaseProductName = dbmd.getDatabaseProductName();
            ResultSet resultSet = null;
            String[] s = {category};
            // Null catalog, schema and table-name pattern place no limit on those; only the single
            // type in the array filters the result.
            resultSet = dbmd.getTables(null, null, null, s);


            Vector vector = new Vector();
            while (resultSet.next()) {
                // Column 3 of the getTables result is TABLE_NAME.
                vector.addElement(resultSet.getString(3));
            }
            retS = new String[vector.size()];
            for (int i = 0; i < retS.length; i++) {
                retS[i] = vector.elementAt(i).toString();
            }
            System.out.println("*********************************************");
            System.out.println("Table in type are " + category);
            for (int j = 0; j < retS.length; j++) {
            }
            return retS;
        } catch (Exception e) {
            new ErrorReport(e);
            // Failure yields null, not an empty array, so callers must check for null.
            return null;
        }
    }

    /** Supports Table Type Boolean
     *@param connection A connection
     *@param tableType Table Type
     *@return true/false
     */
    public boolean isSupportsTableType(Connection connection, String tableType) {
        try {
            // The lookup rebuilds a panel from the given connection and queries the database
            // again, instead of using this instance's list; for example, "table" matches "TABLE".
            String[] tableTypes = new DBSupportableTableTypes(connection).getDBSupportableTableTypes();
            for (int i = 0; i < tableTypes.length; i++) {
                if (tableTypes[i].equalsIgnoreCase(tableType)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            new ErrorReport(e, "Exception while getting database supportable table types.");
            return false;
        }
    }

    /** main method
     *@param args string array
     *
     */
    public static void main(String[] args) {
        // This loads the JDBC-ODBC bridge driver by name for a standalone demo.
        String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
        Connection connection = null;
        try {
            Class.forName(driver);
        } catch (ClassNotFoundException e) {
            System.err.print("ClassNotFoundException: ");
        }

        // Driver and connection errors are only printed, so the panel may get a null connection;
        // its constructor then reports the failure and shows an empty table.
        try {
            connection = DriverManager.getConnection("jdbc:odbc:DMSO", "scott", "<password>");
        } catch (SQLException ex) {
            System.err.print("SQLException: ");
        }
        new com.privanex.commons.swing.ShowInModalDialog(new DBSupportableTableTypes(connection), "Supportable Table Types", 500, 400);
    }
}
