/*
 * Lets a user compose and run a DELETE on one table. The two-argument constructor builds a
 * one-line form, "Delete record(s) where [column] is [operator] [value]", shows it in a confirm
 * dialog, then offers the composed statement for editing in a TextEditorPro. The final text goes
 * to the three-argument constructor, which checks the connection and query, runs the statement
 * with executeUpdate and reports the outcome. giveMessages affects only the warnings for a missing
 * connection or an empty query.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
Class used for deleting records from Database Table...
 */
public class RecordDelete extends JPanel {

    Connection connection;
    String tableName;

    public RecordDelete(Connection connection, String tableName) {
        System.out.println("*************************************************");
        this.connection = connection;
        this.tableName = tableName;

        setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));

        add(new JLabel("Delete record(s) where "));

        // With INTERFACE_NONE, TableColumns is used only as the source of the column-name combo
        // box.
        TableColumns tcl = new TableColumns(connection, tableName, TableColumns.INTERFACE_NONE, true);

        JComboBox colsListCombo = tcl.getColumnsNamesComboBox();
        add(colsListCombo);

        add(new JLabel(" is "));

        //Operators list...
        JComboBox operatorsList = new DBOperatorsList();
        add(operatorsList);

        JTextField input = new JTextField();
        input.setColumns(5);
        input.setMargin(new Insets(1, 5, 1, 5));
        add(input);

        // The panel appears as the dialog message.
        int confirm = JOptionPane.showConfirmDialog(this, this, "Select the columns to modify.", JOptionPane.OK_CANCEL_OPTION);

        if (confirm == JOptionPane.OK_OPTION) {
            // The value text is appended unquoted; choosing NAME, "=" and typing 5 gives "DELETE
            // FROM T WHERE NAME = 5", so string values need quotes typed by the user or added in
            // the next edit step.
            String query = "DELETE FROM " + tableName + " WHERE " + colsListCombo.getSelectedItem().toString() + " " + operatorsList.getSelectedItem().toString() + " " + input.getText();

            TextEditorPro qed = new TextEditorPro(query);

            confirm = JOptionPane.showConfirmDialog(this, qed, "Edit and finalize the query.", JOptionPane.OK_CANCEL_OPTION);

            if (confirm == JOptionPane.OK_OPTION) {
                // The instance serves only for its side effect of running the edited statement;
                // giveMessages is true, so a blank edit produces a warning.
                new RecordDelete(connection, qed.getText(), true);
            }
        }
    }

    public RecordDelete(Connection connection, String recordDeleteQuery, boolean giveMessages) {

        try {

            // With giveMessages false, a null connection or empty query returns silently.
            if (connection == null) {
                //connection is null...
                if (giveMessages) {
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(null,
                            "Please establish a connection to perform this operation",
                            "No Connection!", JOptionPane.ERROR_MESSAGE);
                }
                return;
            } else {
                if (recordDeleteQuery == null || recordDeleteQuery.equals("")) {
                    if (giveMessages) {
                        Toolkit.getDefaultToolkit().beep();
                        JOptionPane.showMessageDialog(this, "Invalid query for record(s) deletion.",
                                "Invalid Query!", JOptionPane.ERROR_MESSAGE);
                    }
                    return;
                }
                Statement statement = connection.createStatement();
                // executeUpdate returns the number of affected rows.
                int result = statement.executeUpdate(recordDeleteQuery);
                // Any count other than EXECUTE_FAILED, including 0 rows, is reported as success.
                if (result == Statement.EXECUTE_FAILED) {
                    JOptionPane.showMessageDialog(null, "Unable to delete rows.", "Deletion Failed!", JOptionPane.ERROR_MESSAGE);
                } else {
                    JOptionPane.showMessageDialog(null, "Rows deleted successfully ... ", "Deleted!", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        } catch (Exception e) {
            // Any failure, including SQL errors from the statement itself, goes to ErrorReport
            // whatever giveMessages is.
            new ErrorReport(e, true, "Exception while deleting records.");
        }
    }

    /**
     * Gives the form a fixed 15-pixel margin on every side.
     */
    public Insets getInsets() {
        return new Insets(15, 15, 15, 15);
    }

    public static void main(String[] args) {
    }
}
