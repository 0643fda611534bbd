package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.StatusBar;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 *  Renames a table after asking the user for the new name.
 *
 */
public class TableRename {
    private Connection connection;
    String oldTableName;
    private static StatusBar statusBar;


    /**
     *  Constructor for the TableRename object
     *
     *@param  connection    the database connection
     *@param  oldTableName  the table to rename
     */
    public TableRename(Connection connection, String oldTableName) {
        this.oldTableName = oldTableName;
        this.connection = connection;
        // A cancelled dialog returns null, which is concatenated as the text "null" into the
        // statement shown for confirmation.
        String newTableName = JOptionPane.showInputDialog(null, "Enter new Table Name", "Renaming " + oldTableName, JOptionPane.QUESTION_MESSAGE);
        String query = "RENAME " + oldTableName + " TO " + newTableName + "";
        // The statement is shown in an editor so the user can change it before it runs; whatever
        // text is in the editor at OK is what gets executed.
        TextEditorPro qed = new TextEditorPro(query);
        int confirm = JOptionPane.showConfirmDialog(null, qed, "Table Rename!", JOptionPane.OK_CANCEL_OPTION);
        // Cancel or closing the dialog runs nothing.
        if (confirm == JOptionPane.OK_OPTION) {
            // The three-argument constructor executes the edited text and reports the result in
            // dialogs.
            new TableRename(connection, qed.getText(), true);
        }
    }


    /**
     *  Constructor for the TableRename object
     *
     *@param  connection            the database connection
     *@param  tableRenameQuery      the rename statement to execute
     *@param  displayErrorMessages  whether to show result and error dialogs
     */
    public TableRename(Connection connection, String tableRenameQuery, boolean displayErrorMessages) {
        try {
            Statement statement = connection.createStatement();
            int result = statement.executeUpdate(tableRenameQuery);
            // Only a result of -3 is treated as failure here; any other count, including zero, is
            // reported as success.
            if (result == Statement.EXECUTE_FAILED) {
                if (displayErrorMessages) {
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(null, "Unable to rename the table.", "Renaming Failed!", JOptionPane.ERROR_MESSAGE);
                    // Returning here skips the close below, so the statement is left open in this
                    // branch.
                    return;
                }
            } else {// if not error(-3)
                if (displayErrorMessages) {
                    JOptionPane.showMessageDialog(null, "Table renamed successfully ... ", "Table Rename!", JOptionPane.INFORMATION_MESSAGE);
                }
            }
            statement.close();
        } catch (Exception e) {
            // Any exception, including a failure to create the statement, ends up here; the flag
            // decides whether the report is shown to the user.
            new ErrorReport(e, displayErrorMessages, "Exception while renaming a table.");
        }
    }


}
