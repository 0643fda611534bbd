/*
 * Builds an Oracle-mode H2 table and checks that DBInfoTables returns one column record for each
 * column, holding its table, name, type name and width, and that it lists the table names.
 */
package com.privanex.commons.jdbc.dbInfo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.junit.jupiter.api.Test;

class DBInfoTablesTest {

	@Test
	void columnBeansAndTableNames() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:i5info;MODE=Oracle", "sa", "")) {
			c.createStatement().execute("CREATE TABLE EMP(ID INT PRIMARY KEY, NAME VARCHAR(30))");
			DBInfoTables info = DBInfoTables.getInstance();
			// The outer call is given the result of the inner call on the connection and returns
			// the column records.
			List<DBTableColumn> cols = info.getInfoTables(info.getInfoTables(c));
			// H2 reports an INT column as INTEGER with a width of 32.
			assertTrue(cols.stream().anyMatch(d -> List.of("EMP", "ID", "INTEGER", "32")
					.equals(List.of(d.getTableName(), d.getColumnName(), d.getColumnDataType(), d.getColumnWidth()))));
			assertTrue(info.getTableNames(c).contains("EMP"));
		}
	}
}
