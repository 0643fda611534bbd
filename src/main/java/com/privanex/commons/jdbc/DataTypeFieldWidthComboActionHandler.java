/*
 * Enables or disables the field-width and precision combos to match the type chosen in a data-type
 * combo. The constructor applies the rule once, then registers itself on the data-type combo so
 * that every later action event applies it again.
 */
package com.privanex.commons.jdbc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.JComboBox;

/**ActionHandler on Combo Sets FieldWidth and Precision Combo
 *
 */
public class DataTypeFieldWidthComboActionHandler implements ActionListener {

    Connection connection;
    JComboBox dataTypeCombo, fieldWidthCombo, precisionCombo;

    /** Constructor
     *@param connection A connection
     *@param dataTypeCombo Data Type
     *@param fieldWidthCombo Field Width
     *@param precisionCombo Precision
     *
     */
    public DataTypeFieldWidthComboActionHandler(Connection connection, JComboBox dataTypeCombo, JComboBox fieldWidthCombo, JComboBox precisionCombo) {
        this.connection = connection;
        this.dataTypeCombo = dataTypeCombo;
        this.fieldWidthCombo = fieldWidthCombo;
        this.precisionCombo = precisionCombo;
        setupCombos();
        dataTypeCombo.addActionListener(this);
    }

    /** Action Performed method
     *@param evt event
     */
    @Override
    public void actionPerformed(ActionEvent evt) {

        setupCombos();

    }

    /** setupCombos method
     *
     */
    private void setupCombos() {
        // The data-type combo must have a selection, or toString fails on null; the matches below
        // are exact and case-sensitive.
        String dt = dataTypeCombo.getSelectedItem().toString();

        // Types in this group take no size, so both the width and precision combos are disabled.
        if (dt.equals("GUID")
                || dt.equals("BIT") || dt.equals("BYTE") || dt.equals("VARBINARY")
                || dt.equals("BINARY")
                || dt.equals("LONGCHAR") || dt.equals("CHAR") || dt.equals("CURRENCY")
                || dt.equals("DATETIME") || dt.equals("BOOLEAN")
                || dt.equals("BLOB") || dt.equals("CLOB")) {
            fieldWidthCombo.setEnabled(false);
            precisionCombo.setEnabled(false);
        } else if (dt.equals("INTEGER") || dt.equals("COUNTER") || dt.equals("SMALLINT")
                || dt.equals("REAL") || dt.equals("VARCHAR") || dt.equals("VARCHAR2") || dt.equals("LONGINT")) {
            fieldWidthCombo.setEnabled(true);
            precisionCombo.setEnabled(false);
        } else if (dt.equals("DOUBLE") || dt.equals("FLOAT") || dt.equals("NUMBER")) {
            fieldWidthCombo.setEnabled(true);
            // A name matching no group, such as DATE or a lower-case "integer", leaves both combos
            // as they were.
            precisionCombo.setEnabled(true);
        }
    }
}
