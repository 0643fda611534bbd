package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.JTextComponentPopup;
import com.privanex.commons.swing.ModifiedTableModel;
import com.privanex.commons.swing.ShowInModalDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * This class can show the information about the Primary Keys and Foreign
 * Keys of a table by using Java SWING...
 *  
 */
public class TableInfo extends JPanel {
    JPanel southPanel;

    private JButton closeButton;

    Connection connection;

    String tableName;

    /**
     * This contructor makes a window which has two tabs one for Primary Keys
     * and another for foreign keys informations. This constructor can be
     * used from a program...
     * 
     * @param connection
     *            This is a valid Connection object
     * @param tableName
     *            This is a table name in the DBMS...
     */
    public TableInfo(Connection connection, String tableName) {
        // Both tabs query the database while they are being built, before the dialog appears.
        this.connection = connection;
        this.tableName = tableName;
        this.setLayout(new BorderLayout(3, 3));

        JTabbedPane jtp = new JTabbedPane(JTabbedPane.TOP,
                JTabbedPane.SCROLL_TAB_LAYOUT);
        jtp.addTab("Primary Keys", new TableInfoPK(connection, tableName));
        jtp.addTab("Foreign Keys", new TableInfoFK(connection, tableName));

        this.add(jtp, BorderLayout.CENTER);

        // The dialog opens from the constructor at 500 by 340 pixels.
        new ShowInModalDialog(this, "Info about " + tableName, 500, 340);
    }

    private void defaultActionPerformed() {
    }

    /**
     * This insert makes gaps between panel edges and the components inside
     * the panel so that the dialogs are easy to read and user friendly.
     *  
     */
    public Insets getInsets() {
        // Leaves a 10-pixel margin on every side.
        return new Insets(10, 10, 10, 10);
    }

    public class TableInfoPK extends JPanel {
        Connection connection;

        String tableName;

        /**
         * This contructor makes a panel with a table listing the Primary
         * Keys of the given table.
         * 
         * @param connection
         *            This is a valid Connection object
         * @param tableName
         *            This is a table name in the DBMS...
         */
        public TableInfoPK(Connection connection, String tableName) {
            this.connection = connection;
            this.tableName = tableName;
            this.setLayout(new BorderLayout(3, 3));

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
            table = new JTable(table_model);

            table_model.addColumn(new String("PRIMARY KEY NAME"));
            table_model.addColumn(new String("COLUMN NAME"));
            new JTextComponentPopup(table);

            // Two separate lookups are paired by index. They must return the same order and
            // length, and the loop is bounded by the names array.
            String primaryKeysNames[] = new TableColumns().getPrimaryKeys(
                    connection, tableName, "PK_NAME");
            String primaryKeysColsNames[] = new TableColumns().getPrimaryKeys(
                    connection, tableName, "COLUMN_NAME");
            // One table row per primary-key column, so a composite key repeats its name on several
            // rows.
            for (int i = 0; i < primaryKeysNames.length; i++){
                table_model.addRow(new Object[] { primaryKeysNames[i],
                        primaryKeysColsNames[i] });
            }
            this.add(new JScrollPane(table), BorderLayout.CENTER);
        }

        /**
         * This inset makes gaps between panel edges and the components inside
         * the panel so that the dialogs are easy to read and user friendly.
         */
        public Insets getInsets() {
            // Leaves a 3-pixel margin on every side.
            return new Insets(3, 3, 3, 3);
        }
    }

    public class TableInfoFK extends JPanel {
        Connection connection;

        String tableName;

        /**
         * This contructor makes a panel with a table listing the Foreign
         * Keys of the given table.
         * 
         * @param connection
         *            This is a valid Connection object
         * @param tableName
         *            This is a table name in the DBMS...
         */
        public TableInfoFK(Connection connection, String tableName) {
            this.connection = connection;
            this.tableName = tableName;
            this.setLayout(new BorderLayout(3, 3));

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
            table = new JTable(table_model);

            table_model.addColumn(new String("FOREIGN KEY NAME"));
            table_model.addColumn(new String("PRIMARY KEY TABLE NAME"));
            table_model.addColumn(new String("FOREIGN KEY COLUMN NAME"));
            new JTextComponentPopup(table);

            // Three lookups are paired by index. All three must return matching order and length,
            // and the loop is bounded by foreignKeysNames.
            String foreignKeysNames[] = new TableColumns().getForeignKeys(
                    connection, tableName, "FK_NAME");
            String fkPkTableName[] = new TableColumns().getForeignKeys(
                    connection, tableName, "PKTABLE_NAME");
            String foreignKeysColsNames[] = new TableColumns().getForeignKeys(
                    connection, tableName, "FKCOLUMN_NAME");
            for (int i = 0; i < foreignKeysNames.length; i++) {
                table_model.addRow(new Object[] { foreignKeysNames[i],
                        fkPkTableName[i], foreignKeysColsNames[i] });
            }

            this.add(new JScrollPane(table), BorderLayout.CENTER);
        }

        /**
         * This inset makes gaps between panel edges and the components inside
         * the panel so that the dialogs are easy to read and user friendly.
         */
        public Insets getInsets() {
            // Leaves a 3-pixel margin on every side.
            return new Insets(3, 3, 3, 3);
        }
    }

    Statement stmt = null;

    ResultSet rs = null;

    public static void main(String[] args) {
        try {
            // Load the JDBC-ODBC bridge driver
            String driver = "sun.jdbc.odbc.JdbcOdbcDriver"; // ODBC Driver
            Class.forName(driver).newInstance();

            // Connect to the database
            System.out.println("Connecting to database...");
            String jdbcUrl = "jdbc:odbc:DMS";
            // Connects without a user name or password.
            Connection connection = DriverManager.getConnection(jdbcUrl);

            new TableInfo(connection, "DOWNLOADS");
        } catch (Exception e) {
            new ErrorReport(e);
        }
    }
}
