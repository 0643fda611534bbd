/*
 * Reads table and column metadata from a JDBC connection. One getInfoTables overload asks
 * DatabaseMetaData for every column, and the other turns that result set into DBTableColumn
 * objects using the standard getColumns column positions. getTableNames picks its source by
 * database product: other databases are read through getTables with type TABLE, while Oracle is
 * queried with a select on user_tables whose rows are gathered by RecordNextRow. The no-argument
 * getTableNames uses the shared connection from DBConnection.
 */
package com.privanex.commons.jdbc.dbInfo;

import com.privanex.commons.jdbc.connection.DBConnection;
import com.privanex.commons.jdbc.resultSet.RecordNextRow;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

/**
 * This class provides utility methods for getting the information of tables.
 *
 */
public class DBInfoTables {
    private static final DBInfoTables instance = new DBInfoTables();

    public static DBInfoTables getInstance() {
        return instance;
    }

    /**
     * @return Information of the table and it's fields.
     */
    public ResultSet getInfoTables(Connection connection) {
        System.out.println(">>>>" + getClass().getName() + ".getInfoTables");
        ResultSet resultSet = null;
        // A null connection yields null rather than an empty result set.
        if (connection == null) return null;
        try {
            DatabaseMetaData dmd = connection.getMetaData();
            System.out.println(">>>>" + getClass().getName() + ".getInfoTables P2");
            String catalog = null;
            String schema = null;
            String tableName = null;
            String columnName = null;
            // Null catalog and column patterns, with null schema and table name, place no filter,
            // so columns of all visible tables are returned.
            resultSet = dmd.getColumns(null, schema, tableName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultSet;
    }

    /**
     * Columns 3, 4, 6 and 7 of a getColumns row are TABLE_NAME, COLUMN_NAME, TYPE_NAME and
     * COLUMN_SIZE; catalog is left unset. An exception mid-scan is printed and the rows read so
     * far are returned.
     */
    public List<DBTableColumn> getInfoTables(ResultSet resultSet) {
        List<DBTableColumn> returnList = new Vector<>();
        try {
            while (resultSet.next()) {
                DBTableColumn dbColumn = new DBTableColumn();
                dbColumn.setTableName(resultSet.getString(3));
                dbColumn.setColumnName(resultSet.getString(4));
                dbColumn.setColumnDataType(resultSet.getString(6));
                dbColumn.setColumnWidth(resultSet.getString(7));
                returnList.add(dbColumn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnList;
    }

    /**
     * If the shared connection is null, getMetaData throws inside the overload, which prints the
     * error and returns an empty vector.
     */
    public Vector<String> getTableNames() {
        return getTableNames(DBConnection.getInstance().getConnection());
    }

    public Vector<String> getTableNames(Connection connection) {
        String userTablesQuery = "select table_name from user_tables";
        String allTablesQuery = "select table_name from all_tables";
        String query = userTablesQuery;

        Vector<String> tableNamesVector = new Vector<>();
        try {
            DatabaseMetaData dbmd = connection.getMetaData();
            String dbname = dbmd.getDatabaseProductName();
            // The product name is compared ignoring case, so any spelling of Oracle takes the
            // query branch.
            if (!dbname.equalsIgnoreCase("ORACLE")) {
                String[] types = {"TABLE"};
                ResultSet resultSet = dbmd.getTables(null, null, null, types);
                while (resultSet.next()) {
                    // Column 3 of a getTables row is TABLE_NAME.
                    String tableName = resultSet.getString(3);
                    tableNamesVector.add(tableName);
                }
                return tableNamesVector;
            } else {
                Vector columnHeads = new Vector();
                Vector rows = new Vector();
                ResultSet rs = null;

                try {
                    Statement statement = connection.createStatement();
                    // If the query fails, rs stays null and the metadata call below throws,
                    // returning the still empty vector.
                    rs = statement.executeQuery(query);
                } catch (Exception e) {
                    System.out.println(">>>>" + getClass().getName() + ".getTableNames");
                    System.out.println("Error while selecting tables...");
                }

                int noOfColumns = 0;
                String[] columnNames = new String[0];
                try {
                    ResultSetMetaData rsmd = rs.getMetaData();
                    noOfColumns = rsmd.getColumnCount();
                    columnNames = new String[rsmd.getColumnCount()];


                    for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                        columnHeads.addElement(rsmd.getColumnName(i));
                        columnNames[i - 1] = new String(rsmd.getColumnName(i));
                    }

                    // A query with no rows returns null, unlike the empty vector returned on
                    // errors.
                    boolean moreRecords = rs.next();
                    if (moreRecords) {
                        do {
                            rows.addElement(RecordNextRow.getInstance().getNextRow(rs, rsmd));
                        } while (rs.next());

                        // Each row's string form is wrapped in brackets; strip them to get the table name
                        Object[] s = rows.toArray();
                        for (int i = 0; i < s.length; i++) {
                            // A row printing as [EMP] has length 5, so substring(1, 4) gives EMP.
                            tableNamesVector.add(s[i].toString().substring(1, s[i].toString().length() - 1));
                        }
                        return tableNamesVector;
                    } else
                        return null;
                } catch (Exception e) {
                    return tableNamesVector;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tableNamesVector;
    }

    /**
     * Opens a connection through the JDBC-ODBC bridge driver and runs both getInfoTables overloads
     * on it; any exception is silently ignored.
     */
    public static void main(String[] args) {
        try {
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            Connection connection =
                DriverManager.getConnection("jdbc:odbc:DMSO", "root", "PASSWORD_PLACEHOLDER");
            getInstance().getInfoTables(getInstance().getInfoTables(connection));
        } catch (Exception e) {
        }
    }
}
