package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.StatusBar;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**DatabaseCopy
 *
 */
public class DatabaseCopy extends JPanel {

    /**Connection
     *
     */
    private Connection connection;

    /**Table Name Or Table Delete Query
     *
     */
    String tableNameOrTableDelQuery;

    /**Status Bar
     *
     */
    private static StatusBar statusBar;

    /**DBConnect Toolbar
     *
     */
    DBConnectToolBar dbctb;

    /**DataBase Copy Menu Item
     *
     */
    private JMenuItem copyDBMenuItem;

    /**Constructor
     */
    public DatabaseCopy() {
    }

    /**Constructor
     *@param connection Connection
     */
    public DatabaseCopy(Connection connection) {
        this.connection = connection;
        // showInputDialog returns null on cancel and an empty string on an empty OK; each case is
        // handled separately below.
        String dbName = JOptionPane.showInputDialog(null, "Enter Database Name", "New Database Name", JOptionPane.QUESTION_MESSAGE);
        // dialog cancelled
        if (dbName == null) {
            return;
        }
        if (dbName.equals("")) {
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(null, "Please enter a valid database name", "Invalid database Name!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            Statement statement = connection.createStatement();
            // The name is quoted as an identifier where needed, so spaces or quotes stay part of it.
            String query = "CREATE DATABASE " + statement.enquoteIdentifier(dbName, false);
            int result = statement.executeUpdate(query);
            // Only EXECUTE_FAILED counts as failure here; every other count is reported as success.
            if (result == Statement.EXECUTE_FAILED) {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, "Unable to create database.", "Database Creation Failed!", JOptionPane.ERROR_MESSAGE);
            } else {
                javax.swing.JOptionPane.showMessageDialog(null, "Database " + dbName + "\" created successfully ... ",
                        "Table Deleted!", JOptionPane.INFORMATION_MESSAGE);
            }
            statement.close();
        } catch (Exception ex) {
            new ErrorReport(ex, true, "Exception while creating database.");
        }
    }

    /**Getting DataBase Copy Menu Item
     *@param dbctb  Connect Database ToolBar
     *@return-- JMenuItem
     */
    public JMenuItem getDBCopyMenuItem(DBConnectToolBar dbctb) {
        this.dbctb = dbctb;
        copyDBMenuItem = new JMenuItem();
        copyDBMenuItem.setText("Backup/Copy Database");
        copyDBMenuItem.setIcon(new ImageIcon("web/Images/DB/Copy.gif"));
        copyDBMenuItem.setToolTipText("Create a copy of the current Database");
        copyDBMenuItem.setMnemonic('c');
        copyDBMenuItem.addActionListener(new ActionListener() {

            /** Action Performed method
             *@param evt event
             */
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The action does nothing yet, because copyDBMenuItemAction has an empty body.
                copyDBMenuItemAction();
            }
        });
        return copyDBMenuItem;
    }

    /*Copy DB Item Action
     *
     */
    public void copyDBMenuItemAction() {
    }
}
