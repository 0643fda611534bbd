/*
 * Builds a grant-or-revoke form and runs the resulting SQL on the given connection, all inside the
 * constructor. The privilege names from DBPrivalegesList become one check box each, followed by a
 * user-name field, and the panel is shown in a modal OK/Cancel dialog. After OK, the ticked boxes
 * and the user name are joined into one GRANT ... TO or REVOKE ... FROM statement. That statement
 * is shown in an editor for a second confirmation, and whatever text the editor then holds is
 * executed.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.GridLayout;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**DBPrivaleges
 *
 */
public class DBPrivaleges extends JPanel {

    private Connection connection;
    /**
     * Holds one check box per privilege name, in list order; they are read after the first dialog
     * closes to build the statement.
     */
    JCheckBox[] privelegesCBs;
    /**
     * Any operation value other than GRANT_PRIVILEGE takes the revoke branch at each choice below.
     */
    public static final int GRANT_PRIVILEGE = 0;
    public static final int REVOKE_PRIVILEGE = 1;

    /** Constructor
     *@param connection A connection
     *@param statusBar StatusBar Text Field
     *@param operation Operation
     *
     */
    public DBPrivaleges(Connection connection, JTextField statusBar, int operation) {
        System.out.println("*********************************************");
        String[] privileges = new com.privanex.commons.jdbc.DBPrivalegesList().getPrivalegesList();
        // The layout has a single column whose row count grows with the number of privileges,
        // leaving rows for the prompt, user-name label and field.
        setLayout(new GridLayout(privileges.length + 4, 1, 5, 5));
        JLabel prompt = new JLabel();
        if (operation == GRANT_PRIVILEGE) {
            prompt.setText("Please select the privalages to be granted.");
        } else {
            prompt.setText("Please select the privalages to be revoked.");
        }
        add(prompt);
        privelegesCBs = new JCheckBox[privileges.length];
        for (int i = 0; i < privileges.length; i++) {
            privelegesCBs[i] = new JCheckBox(privileges[i]);
            add(privelegesCBs[i]);
        }
        add(new JLabel("Please enter user name"));
        JTextField jtext = new JTextField();
        jtext.setBounds(1, 5, 1, 5);
        add(jtext);
        // The dialog is modal, so the constructor blocks here until the user closes it.
        int confirm = JOptionPane.showConfirmDialog(null, new JScrollPane(this), "Priveleges", JOptionPane.OK_CANCEL_OPTION);
        // Only OK carries on to build the statement; Cancel or closing the dialog stops here.
        if (confirm != JOptionPane.OK_OPTION) {
            return;
        }
        String query = "";
        if (operation == GRANT_PRIVILEGE) {
            query += "GRANT ";
        } else {
            query += "REVOKE ";
        }
        for (int i = 0; i < privelegesCBs.length; i++) {
            if (privelegesCBs[i].isSelected()) {
                query += " " + privelegesCBs[i].getText() + ",";
            }
        }
        // This drops the comma after the last ticked name; ticking CREATE SESSION and DROP TABLE
        // gives "GRANT  CREATE SESSION, DROP TABLE" before the user clause.
        query = query.substring(0, query.length() - 1);
        query += (operation == GRANT_PRIVILEGE ? " TO " : " FROM ") + jtext.getText();
        TextEditorPro qed = new TextEditorPro(query);
        int confirmf = JOptionPane.showConfirmDialog(null, qed, "Priveleges", JOptionPane.OK_CANCEL_OPTION);
        if (confirmf != JOptionPane.OK_OPTION) {
            return;
        }
        try {
            java.sql.Statement statement = null;
            statement = connection.createStatement();
            // The editor's current text is executed, so any edits made in the second dialog
            // replace the built statement.
            int result = statement.executeUpdate(qed.getText());
            // Any result except EXECUTE_FAILED is reported as success; database errors from
            // executeUpdate arrive as SQLException in the catch below.
            if (result != Statement.EXECUTE_FAILED) {
                if (statusBar != null) {
                    statusBar.setText("Privilages granted/revoked successfully ...");
                }
            } else {
                // The message shows the statement as built, not the edited text that was executed.
                JOptionPane.showMessageDialog(this, "Unable to grant/revoke privilages..." + "\n" + query, "Insertion Failed!", JOptionPane.ERROR_MESSAGE);
            }
            statement.close();
        } catch (Exception e) {
            new ErrorReport(e, "Unable to grant/revoke privalages.");
        }
    }

    /** Getting Insets
     *@return Inset
     */
    @Override
    public Insets getInsets() {
        // Gives the panel a 5-pixel margin on every side.
        return new Insets(5, 5, 5, 5);
    }

    /** main method
     *@param args String[] args
     *
     */
    public static void main(String[] args) {
    }
}
