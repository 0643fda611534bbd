/*
 * Shows one database row at a time as label and field pairs, with toolbar buttons that move a
 * scrollable cursor plus Update and Delete actions. The two-argument constructor queries the whole
 * table, moves to the first row and passes the result set to the four-argument constructor in a
 * new instance. That constructor builds the toolbar and fields in setUpToolBar, fills them through
 * showCurrentRow and hands itself to ShowInFrame. Every navigation button calls
 * nextActionPerformed, which moves the cursor and redisplays. Update collects old and new values
 * for RecordUpdate; Delete issues a parameterized DELETE that matches the shown values in every
 * column.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.string.StringToArray;
import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.ModifiedTableModel;
import com.privanex.commons.swing.ShowInFrame;
import com.privanex.commons.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;

/* This class can be used to generate a single records fields of a table
 * in each repect for navigating the records records back and fort,searching,updating and
 * deleting the current record and redisplay for the next record displaying calues of new
 * record in the same fields.
 */
public class RecordByRecordNavigator extends JPanel {

    private JToolBar toolBar1;
    JButton updateButton, deleteButton;
    private JButton firstButton, previousButton, nextButton, lastButton;
    JTextField jtext, recordsPerPage;
    private Connection connection;
    String tableName;
    public static String query = "";
    int rowcount = 0;
    ResultSet resultSet;
    ResultSetMetaData rsmd;
    ModifiedTableModel tableModel;
    StatusBar statusBar = new StatusBar();
    JPanel panel;
    /**
     * labels[i] and textComponent[i] belong to result set column i + 1; columnHeads holds the
     * column names in the same order.
     */
    JLabel labels[];
    JTextField textComponent[];
    Vector columnHeads = new Vector();
    Vector rows = new Vector();

    public RecordByRecordNavigator(Connection connection, String tableName) {
        this.tableName = tableName;
        this.connection = connection;

        // Only a message; execution continues, so createStatement below throws and the catch
        // reports it through ErrorReport.
        if (connection == null) {
            JOptionPane.showMessageDialog(this, "Connection is null.");
        }
        String query = "SELECT * FROM " + tableName;
        try {
            // Scroll-insensitive is needed because previous, first and last are used for
            // navigation; read-only because changes go through separate statements.
            Statement statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            resultSet = statement.executeQuery(query);
            rsmd = resultSet.getMetaData();

        } catch (Exception sqlex) {
            new ErrorReport(sqlex);
        }
        try {
            // Moves onto row 1 so the first showCurrentRow sees getRow() > 0. On an empty table
            // the cursor ends after the last row, getRow() is 0 and the fields stay blank.
            if (!resultSet.next()) {
                JOptionPane.showMessageDialog(this, "ResultSet contained no records");
            }
        } catch (SQLException sqlex) {
            sqlex.printStackTrace();
        }
        // A second instance builds and shows the interface; this outer instance adds no components
        // of its own.
        new RecordByRecordNavigator(connection, tableName, resultSet, statusBar);
    }

    /**
     * Gives the field grid a fixed 5-pixel margin on each side.
     */
    class FieldsPanel extends JPanel {

        public Insets getInsets() {
            return new Insets(5, 5, 5, 5);
        }
    }

    public RecordByRecordNavigator(Connection connection, String tableName, ResultSet resultSet, StatusBar statusBar) {
        try {
            System.out.println("*********************************************");
            this.connection = connection;
            this.resultSet = resultSet;
            this.tableName = tableName;
            this.statusBar = statusBar;
            // Metadata must be read before setUpToolBar, which sizes the arrays and the grid from
            // the column count.
            rsmd = resultSet.getMetaData();

            // This order matters: showCurrentRow does nothing while textComponent is null, and
            // setUpToolBar creates it.
            setUpToolBar();
            showCurrentRow();
            new ShowInFrame(this, tableName);
        } catch (Exception e) {
            new ErrorReport(e, "Exception while initializing database connect toolbar");
        }
    }

    public void setUpToolBar() {
        try {
            setLayout(new BorderLayout(5, 5));
            // Replaces the status bar passed to the constructor, so the one shown is always this
            // new one.
            statusBar = new StatusBar();
            statusBar.setUpOnlyTextStatusBar();
            statusBar.messageField.setBackground(new Color(255, 200, 255));

            add(statusBar, BorderLayout.SOUTH);

            toolBar1 = new JToolBar();

            toolBar1.setFloatable(true);
            toolBar1.setRollover(true);
            toolBar1.setBorder(new EtchedBorder());
            updateButton = new JButton("Update");
            deleteButton = new JButton("Delete");

            toolBar1.add(updateButton);
            toolBar1.add(deleteButton);

            toolBar1.addSeparator();
            toolBar1.addSeparator();

            updateButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    updateActionPerformed(evt);
                }
            });


            deleteButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    deleteActionPerformed(evt);
                }
            });

            firstButton = new JButton(" << ");
            previousButton = new JButton(" < ");
            nextButton = new JButton(" > ");
            lastButton = new JButton(" >> ");

            toolBar1.add(firstButton);
            toolBar1.add(previousButton);
            toolBar1.add(nextButton);
            toolBar1.add(lastButton);

            toolBar1.addSeparator();

            firstButton.setToolTipText("Goto first record");
            previousButton.setToolTipText("Goto previous");
            nextButton.setToolTipText("Goto next");
            lastButton.setToolTipText("Goto last record");


            //ADD THE ACTION LISTENERS TO THESE BUTTONS...
            firstButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    nextActionPerformed(RecordByRecordNavigatorConstants.FIRST);
                }
            });

            previousButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    nextActionPerformed(RecordByRecordNavigatorConstants.REVERSE);
                }
            });

            nextButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    nextActionPerformed(RecordByRecordNavigatorConstants.FORWARD);
                }
            });

            lastButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    nextActionPerformed(RecordByRecordNavigatorConstants.LAST);
                }
            });


            jtext = new JTextField(5);

            recordsPerPage = new JTextField(3);
            jtext.setText("1");
            recordsPerPage.setText("20");

            jtext.setToolTipText("");
            recordsPerPage.setToolTipText("");
            toolBar1.add(new JLabel("Record:"));
            toolBar1.add(new JScrollPane(jtext));
            add(new JLabel("of " + rowcount));
            toolBar1.addSeparator();
            toolBar1.add(new JLabel("Records to display per page: "));
            toolBar1.add(new JScrollPane(recordsPerPage));

            toolBar1.addSeparator();


            // JDBC columns are numbered from 1, so names are read from 1 through getColumnCount().
            for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                columnHeads.addElement(rsmd.getColumnName(i));
            }
            labels = new JLabel[rsmd.getColumnCount()];
            textComponent = new JTextField[rsmd.getColumnCount()];
            //create a panel here...
            panel = new FieldsPanel();
            panel.setLayout(new GridLayout(rsmd.getColumnCount(), 2, 3, 3));
            // 30 pixels per column, e.g. 8 columns give a 300 x 240 panel.
            panel.setPreferredSize(new Dimension(300, rsmd.getColumnCount() * 30));

            // Vector.toString gives "[ID, NAME]"; removing the brackets and the ", " separators
            // yields "ID,NAME", which StringToArray splits on commas into one label text per
            // column.
            String temp = columnHeads.toString();
            String temp1 = temp.substring(1, temp.length() - 1);
            String temp2 = temp1.replaceAll(", ", ",");

            String s[] = new StringToArray().stringToArray(temp2, ',');

            for (int i = 0; i < s.length; i++) {
                labels[i] = new JLabel();
                textComponent[i] = new JTextField();

                labels[i].setBackground(Color.yellow);
                labels[i].setText(s[i]);

                // Fields are read-only here; pressing Enter in one opens the same update dialog as
                // the Update button.
                textComponent[i].setEditable(false);

                textComponent[i].addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        updateActionPerformed(evt);
                    }
                });

                panel.add(labels[i]);
                panel.add(textComponent[i]);


            }

            add(toolBar1, BorderLayout.NORTH);
            add(new JScrollPane(panel), BorderLayout.CENTER);

        } catch (Exception e) {
            new ErrorReport(e, "Exception while setting up environment.");
        }

    }

    ////////////////////////////////////////////////
    public void updateActionPerformed(java.awt.event.ActionEvent e) {
        JPanel updatesPanel = new JPanel();
        // One header row plus one row per column, each with name, old value and new value cells.
        updatesPanel.setLayout(new GridLayout(labels.length + 1, 3, 5, 5));
        updatesPanel.setPreferredSize(new Dimension(700, labels.length * 30));

        updatesPanel.add(new JLabel("Column Name"));
        updatesPanel.add(new JLabel("Column Old Value"));
        updatesPanel.add(new JLabel("Column New Value"));

        JLabel[] lbls = new JLabel[labels.length];
        JTextField[] oldFieldsValues = new JTextField[labels.length];
        JTextField[] newFieldsValues = new JTextField[labels.length];
        for (int i = 0; i < labels.length; i++) {
            lbls[i] = new JLabel(labels[i].getText());
            // Old and new both start from the shown value; only the new-value field can be edited,
            // and Cancel discards everything.
            oldFieldsValues[i] = new JTextField(textComponent[i].getText());
            newFieldsValues[i] = new JTextField(textComponent[i].getText());
            oldFieldsValues[i].setEditable(false);
            updatesPanel.add(lbls[i]);
            updatesPanel.add(oldFieldsValues[i]);
            updatesPanel.add(newFieldsValues[i]);
        }
        int confirm = JOptionPane.showConfirmDialog(this, new JScrollPane(updatesPanel), "Please Specify the new values", JOptionPane.OK_CANCEL_OPTION);

        if (confirm == JOptionPane.OK_OPTION) {
            // Passes the column labels with both value arrays, matched by index, to RecordUpdate.
            new RecordUpdate(connection, tableName, labels, oldFieldsValues, newFieldsValues);
        }

    }
    //////////////////////////////////////////////////////

    public void deleteActionPerformed(java.awt.event.ActionEvent e) {
        int confirm = JOptionPane.showConfirmDialog(this, "Delete the shown record?", "Delete Record", JOptionPane.YES_NO_OPTION);
        if (confirm == JOptionPane.YES_OPTION) {
            try {
                // Builds a condition over every column, e.g. columns ID and NAME give "ID = ? AND
                // NAME = ?", so any row with identical values in every column is deleted with it.
                String whereQuery = "";
                for (int i = 0; i < textComponent.length; i++) {
                    whereQuery = whereQuery + (i == 0 ? "" : " AND ") + columnHeads.elementAt(i).toString() + " = ?";
                }
                PreparedStatement ps = connection.prepareStatement("DELETE FROM " + tableName + " WHERE " + whereQuery);
                for (int i = 0; i < textComponent.length; i++) {
                    // Parameters are 1-based; each text is bound with the column's SQL type from
                    // the metadata so the driver converts the string to that type.
                    ps.setObject(i + 1, textComponent[i].getText(), rsmd.getColumnType(i + 1));
                }
                // The scroll-insensitive result set is not re-queried, so navigation still walks
                // the rows as they were when it was opened.
                ps.executeUpdate();
                ps.close();
            } catch (Exception ex) {
                new ErrorReport(ex, "Exception while deleting the record.");
            }
        }
    }

    public void firstActionPerformed() {
    }

    public void previousActionPerformed() {
    }

    /**
     * Moves the cursor to the next, previous, first or last row and shows that row.
     */
    public void nextActionPerformed(int navigationType) {
        try {

            // An unknown code moves nothing but still redisplays. Stepping past either end leaves
            // the cursor off the rows, getRow() returns 0 and the fields keep their values.
            if (navigationType == RecordByRecordNavigatorConstants.FORWARD) {
                resultSet.next();
            } else if (navigationType == RecordByRecordNavigatorConstants.LAST) {
                resultSet.last();
            } else if (navigationType == RecordByRecordNavigatorConstants.REVERSE) {
                resultSet.previous();
            } else if (navigationType == RecordByRecordNavigatorConstants.FIRST) {
                resultSet.first();
            }

        } catch (Exception e) {
            new ErrorReport(e);
        }
        System.out.println("*********** Getting next row *********************");
        // Runs even when the move threw, so the display always reflects wherever the cursor ended
        // up.
        showCurrentRow();
    }

    /**
     * Shows the values of the row the cursor is on.
     */
    void showCurrentRow() {
        // Null on the outer instance from the two-argument constructor, which never calls
        // setUpToolBar.
        if (textComponent != null) {
            validate();
            doLayout();
            repaint();
            Vector rv = new Vector();
            try {

                // Before the first or after the last row getRow() is 0, rv stays empty and the
                // fields keep their last values.
                if (resultSet.getRow() > 0) {
                    // The values come back in column order, so element i fills textComponent[i].
                    rv = new RecordNextRow().getNextRow(resultSet, rsmd);
                }

                for (int i = 0; i < rv.toArray().length; i++) {
                    textComponent[i].setText(rv.elementAt(i).toString());
                }

                // 0 when the cursor is before the first or after the last row, shown as "Record:
                // 0" and "0" in the record field.
                int pos = resultSet.getRow();

                statusBar.messageField.setText("Record: " + pos);

                if (jtext != null) {
                    jtext.setText("" + pos);
                }

            } catch (Exception e) {
                new ErrorReport(e, "Exception while getting next records data.");
            }
        }
    }

    public void lastActionPerformed() {
    }

    /**
     * Demo: connects to the ODBC data source DMS through the JDBC-ODBC bridge and opens the
     * DOWNLOADS table.
     */
    public static void main(String[] args) {
        try {
            String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
            // Loading the driver class registers it with DriverManager before getConnection is
            // called.
            Class.forName(driver).newInstance();
            System.out.println("Connecting to database...");
            String jdbcUrl = "jdbc:odbc:DMS";
            Connection connection = DriverManager.getConnection(jdbcUrl);
            new RecordByRecordNavigator(connection, "DOWNLOADS");
        } catch (Exception e) {
            new ErrorReport(e);
        }

    }
}
