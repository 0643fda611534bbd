package com.privanex.commons.swing;

import com.privanex.commons.jdbc.TableColumns;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JPanel;

/**
 * This is a utility file, which formats a value for use in SQL according to
 * the data type of its column: character values are put in single quotation
 * marks and date values are wrapped in to_date.
 */
public class MakeColumnDBCommunicatable extends JPanel {

    Connection connection = null;
    String tableName = null;

    public MakeColumnDBCommunicatable() {
    }
    String[] colsNames = null;
    String[] colsTypes = null;

    public MakeColumnDBCommunicatable(Connection connection, String tableName) {
        this.connection = connection;
        this.tableName = tableName;
        colsNames = new TableColumns().getColumnsNames(connection, tableName);
        colsTypes = new TableColumns().getColumnsTypes(connection, tableName);
    }

    public String makeColumnDBCommunicatable(String columnName, String dataValue) {
        for (int i = 0; i < colsNames.length; i++) {
            if (colsNames[i].equals(columnName)) {
                return makeColumnDBCommunicatable(connection, tableName, columnName, dataValue);
            }
        }
        return columnName;
    }

    public String makeColumnDBCommunicatable(Connection connection, String tableName, String columnName, String dataValue) {
        String dt = new TableColumns().getDataTypeOfColumn(connection, tableName, columnName);
        if (dt.equalsIgnoreCase("CHAR") || dt.equalsIgnoreCase("VARCHAR") || dt.equalsIgnoreCase("VARCHAR2")) {
            // Single quotes inside the value are doubled so the literal stays closed.
            return "'" + (dataValue == null ? null : dataValue.replace("'", "''")) + "'";
        } else if (dt.equalsIgnoreCase("INT") || dt.equalsIgnoreCase("INTEGER") || dt.equalsIgnoreCase("NUMBER")) {
            return dataValue;
        } else if (dt.equalsIgnoreCase("TIMESTAMP") || dt.equalsIgnoreCase("DATE")) {
            return "to_date(" + dataValue + ")";
        } else {
            return dataValue;
        }
    }

    public static void main(String[] args) {
        try {
            String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
            Class.forName(driver).newInstance();
            System.out.println("Connecting to database...");
            String jdbcUrl = "jdbc:odbc:DMS";
            Connection connection = DriverManager.getConnection(jdbcUrl);
            new MakeColumnDBCommunicatable().makeColumnDBCommunicatable(connection, "DOWNLOADS", "SW_NAME", "MED");
        } catch (Exception e) {
            new ErrorReport(e);
        }
    }
}
