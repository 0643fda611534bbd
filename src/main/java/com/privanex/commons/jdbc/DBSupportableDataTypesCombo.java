/*
 * Fills a combo box with the type names that the database reports through
 * DatabaseMetaData.getTypeInfo, in the order the driver returns them. The same names are kept in a
 * vector, which getDataTypes returns directly.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JComboBox;

/**DBSupportableDataTypesCombo
 *
 */
public class DBSupportableDataTypesCombo extends JComboBox {

    /**Connection
     *
     */
    private Connection connection;
    Vector dataTypesVect = new Vector();

    /**Constructor
     *@param connection A connection
     *
     */
    public DBSupportableDataTypesCombo(Connection connection) {
        this.connection = connection;
        try {
            DatabaseMetaData dbmd = connection.getMetaData();
            ResultSet resultSet = dbmd.getTypeInfo();
            while (resultSet.next()) {
                String typeName = resultSet.getString("TYPE_NAME");

                // Use JDBC 1 method for getting the basic type.
                short dataType = resultSet.getShort("DATA_TYPE");

                dataTypesVect.addElement(typeName);
            }
        } catch (SQLException e) {
            new ErrorReport(e, true, "Exception while getting allowed data type from database");
        }
        // Items are added after the metadata read, so names gathered before an SQLException still
        // appear.
        for (int i = 0; i < dataTypesVect.size(); i++) {
            addItem(dataTypesVect.elementAt(i));
        }
    }

    /**
     * Get Data types as Vector
     *
     * @return dataTypes
     */
    public Vector getDataTypes() {
        return dataTypesVect;
    }
}
