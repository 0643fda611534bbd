/*
 * An editable combo box listing the stored procedure names reported by a connection's database
 * metadata. The constructor stores the connection and calls refreshProcedres, which asks
 * getProcedres for the names, clears the box, adds them in order and selects the last one.
 * getProcedres reads the PROCEDURE_NAME column of the metadata procedure listing into an array,
 * and returns null after reporting any failure.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.LAndF;
import com.privanex.commons.swing.ShowWindowAt;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;

public class ProcedureSelectCombo extends JComboBox {
    JComboBox procedureNamesCombo;

    /**
     * Connection
     */
    Connection connection;

    /**
     * Constructor
     */
    public ProcedureSelectCombo() {
    }

    /**
     * Constructor accpepting a connection.
     *
     * @param connection
     */
    public ProcedureSelectCombo(Connection connection) {
        try {
            this.connection = connection;
            // Editable so a name not in the list can be typed in.
            setEditable(true);
            setToolTipText(
                    "Select a table from options or enter a table name to perfrom an action");
            refreshProcedres(connection);
        } catch (Exception e) {
            new ErrorReport(e);
        }
    }

    /**
     * Refreshes the combo box with the latest procedure list.
     *
     * @param connection
     */
    public void refreshProcedres(Connection connection) {
        try {
            this.connection = connection;

            // If getProcedres returned null, the loop below throws after the box has already been
            // cleared, and the catch reports it, leaving the box empty.
            String[] pro = getProcedres(connection);
            // The list is cleared first so a refresh does not repeat the names.
            removeAllItems();
            for (int i = 0; i < pro.length; i++)
                addItem(pro[i]);
            // Selects the last name; with an empty list the index is -1, which leaves nothing
            // selected.
            setSelectedIndex(getItemCount() - 1);
            validate();
        } catch (Exception e) {
            new ErrorReport(e, true, "Exception while getting table names.");
        }
    }

    /**
     * Reads the procedure names from the procedures in the database meta
     * data.
     *
     * @param connection
     * @return the procedure names, or null on failure
     */
    public String[] getProcedres(Connection connection) {
        try {
            this.connection = connection;
            System.out.println("Selecting procedures ....");
            DatabaseMetaData dbmd = connection.getMetaData();
            // No catalog or schema is given, so neither narrows the listing; each row adds one
            // entry, so the same name can appear more than once.
            ResultSet resultSet = dbmd.getProcedures(null, null, null);
            Vector vector = new Vector<>();
            while (resultSet.next())
                vector.addElement(resultSet.getString("PROCEDURE_NAME"));
            String[] retStr = new String[vector.size()];
            System.out.println("*******************************************");
            System.out.println("Procedure List");
            for (int i = 0; i < vector.size(); i++)
                retStr[i] = vector.elementAt(i).toString();
            return retStr;
        } catch (Exception e) {
            new ErrorReport(e, true, "Exception while getting table names.");
            // Callers must handle null; refreshProcedres does so only through its own catch.
            return null;
        }
    }

    @Override
    public void removeAllItems() {
        super.removeAllItems();
    }

    /**
     * For testing only
     *
     * @param args
     */
    public static void main(String[] args) {
        
        
        JFrame f = new JFrame();
        
        new LAndF(f, LAndF.THEME_WINDOWS);
        
        // If connecting fails, the connection stays null and the combo is still built; getMetaData
        // then throws inside getProcedres, which reports it and returns null.
        Connection connection = null;
        try {
            String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
            Class.forName(driver).newInstance();
            System.out.println("Connecting to database...");
            String jdbcUrl = "jdbc:odbc:DMSO";
            connection = DriverManager.getConnection(
                    jdbcUrl,
                    "scott",
                    "PASSWORD");
        } catch (Exception e) {
            new ErrorReport(e);
        }
        f.getContentPane().add(new ProcedureSelectCombo(connection));
        new ShowWindowAt(f, 400, 100);
    }
}
