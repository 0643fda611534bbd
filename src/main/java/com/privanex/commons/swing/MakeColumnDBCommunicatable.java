package com.privanex.commons.swing;

import com.privanex.commons.jdbc.TableColumns;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Types;

import javax.swing.JPanel;

/**
 * This is a utility file, which formats a value for use in SQL according to
 * the data type of its column: character values are put in single quotation
 * marks and date values are wrapped in to_date; a null value becomes NULL.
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
        int dt = Integer.parseInt(new TableColumns().getJDBCDataTypeOfColumn(connection, tableName, columnName));
        switch (dt) {
            case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR:
            case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR:
                // Single quotes inside the value are doubled so the literal stays closed.
                return dataValue == null ? "NULL" : "'" + dataValue.replace("'", "''") + "'";
            case Types.DATE: case Types.TIMESTAMP:
                return dataValue == null ? "NULL" : "to_date('" + dataValue + "', 'YYYY-MM-DD')";
            default:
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
