/*
 * Lets the user pick one of the given savepoints from a combo box and rolls the connection back to
 * it, all within the constructor. An empty vector only beeps and shows an error. Otherwise each
 * savepoint is listed in vector order by name, or by numeric id if it has no name, and pressing OK
 * performs the rollback.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.StatusBar;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**DBRollBack
 *
 */
public class DBRollBackTo {

    /**Connection
     *
     */
    private Connection connection;

    /**Status Bar
     *
     */
    private static StatusBar statusBar;

    /**Combo Selecting Saving Points
     *
     */
    private JComboBox savePointsCombo;

    /**Constructor
     *@param connection A connection
     *@param savePoints A vector containing save points
     *
     */
    public DBRollBackTo(Connection connection, Vector savePoints) {
        try {
            this.connection = connection;
            if (savePoints.toArray().length == 0) {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(null, "No save points created on the database.", "No Save Points!", JOptionPane.ERROR_MESSAGE);
                return;
            }
            savePointsCombo = new JComboBox();
            for (int i = 0; i < savePoints.toArray().length; i++) {
                Savepoint savePoint = (Savepoint) savePoints.elementAt(i);
                try {
                    savePointsCombo.addItem(savePoint.getSavepointName());
                } catch (SQLException e) {
                    // JDBC throws SQLException from getSavepointName for an unnamed savepoint, so
                    // the id is shown instead.
                    savePointsCombo.addItem(savePoint.getSavepointId());
                }
            }
            int confirm = JOptionPane.showConfirmDialog(null, savePointsCombo, "Select a save point to which you want roll back to", JOptionPane.OK_CANCEL_OPTION);
            if (confirm == JOptionPane.OK_OPTION) {
                try {
                    // Combo items were added in vector order, so the selected index picks out the
                    // matching Savepoint object.
                    connection.rollback((Savepoint) savePoints.elementAt(savePointsCombo.getSelectedIndex()));
                } catch (Exception e) {
                    new ErrorReport(e, "Exception while roll backing.");
                }
            }

        } catch (Exception e) {
            // The outer catch handles failures outside the rollback itself, such as a null vector
            // at the size check.
            new ErrorReport(e, "Exception while roll back.");
        }
    }
}
