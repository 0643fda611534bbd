/*
 * Checks the row readers, result-set-to-list conversion, the shared DBConnection, and the lists
 * and combos built from database metadata. These use the H2 DOWNLOADS table, opened once for the
 * class and closed after it. Values come back as strings, with SQL NULL as an empty string. The
 * data-type combo turns the width and precision combos on or off to suit the selected type.
 */
package com.privanex.commons.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.privanex.commons.jdbc.connection.DBConnection;
import com.privanex.commons.jdbc.query.OperatorUtil;
import com.privanex.commons.jdbc.resultSet.ResultSetToList;

class JdbcHelpersTest {

	static Connection c;

	@BeforeAll
	static void open() throws Exception {
		// The name "helpers" gives this class its own in-memory database, apart from other classes
		// that use Db.
		c = Db.downloads("helpers");
	}

	@AfterAll
	static void close() throws Exception {
		c.close();
	}

	@Test
	void getNextRowReadsTheCurrentRowWithNullAsEmpty() throws Exception {
		// A scrollable result set lets getNextRow move the cursor, and the row-number checks show
		// that it is left on row 1 each time.
		try (Statement s = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				ResultSet rs = s.executeQuery("SELECT 1, 'alpha', NULL UNION ALL SELECT 2, 'beta', 'x'")) {
			rs.next();
			// Values come back as strings in column order, with NULL as "".
			Vector row = new RecordNextRow().getNextRow(rs, rs.getMetaData());
			assertEquals(Arrays.asList("1", "alpha", ""), row);
			assertEquals(1, rs.getRow());
			// The class of the same name in the resultSet package must return the same vector for
			// the same row.
			assertEquals(row, com.privanex.commons.jdbc.resultSet.RecordNextRow.getInstance().getNextRow(rs, rs.getMetaData()));
			assertEquals(1, rs.getRow());
		}
	}

	@Test
	void resultSetToListGivesOneVectorPerRow() throws Exception {
		try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT ID, SW_NAME FROM DOWNLOADS ORDER BY ID")) {
			// One vector per row with every value as a string, so ID 1 appears as "1".
			List list = ResultSetToList.getInstance().getResultSetToList(rs);
			assertEquals(Arrays.asList(Arrays.asList("1", "alpha"), Arrays.asList("2", "beta"), Arrays.asList("3", "gamma")), list);
		}
	}

	@Test
	void dbConnectionOpensFromThePropertiesAndSharesIt() throws Exception {
		Connection first = DBConnection.getInstance().getConnection();
		assertNotNull(first);
		assertFalse(first.isClosed());
		// Two calls to the singleton must return the same open Connection object.
		assertSame(first, DBConnection.getInstance().getConnection());
	}

	@Test
	void typeNamesAndLists() throws Exception {
		try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT SW_NAME, PRICE FROM DOWNLOADS")) {
			// Type names come from result-set metadata by 1-based column index: SW_NAME is VARCHAR
			// and PRICE is DECIMAL.
			assertEquals("VARCHAR", new CellDataType().getCellDataType(rs.getMetaData(), 1));
			assertEquals("DECIMAL", new TableColumnDataType().getTableColumnDataType(rs.getMetaData(), 2));
		}
		// The Swing operator list and OperatorUtil must both offer 10 comparison operators, and
		// OperatorUtil also 2 logical operators.
		assertEquals(10, new DBOperatorsList().getItemCount());
		assertEquals(10, OperatorUtil.getInstance().getComparisionOperators().size());
		assertEquals(2, OperatorUtil.getInstance().getLogicalOperators().size());
		assertEquals(3, new DBConditionsList().getItemCount());
		assertEquals("PRIMARY KEY", new DBColumnConstraintsList().getConstraintsList()[1]);
	}

	@Test
	void dataTypesComboDrivesWidthAndPrecision() {
		DBSupportableDataTypesCombo types = new DBSupportableDataTypesCombo(c);
		assertTrue(types.getDataTypes().contains("INTEGER"));
		JComboBox width = new JComboBox(), precision = new JComboBox();
		// INTEGER is selected before the handler is built, so the handler's first state must
		// enable width and disable precision.
		types.setSelectedItem("INTEGER");
		new DataTypeFieldWidthComboActionHandler(c, types, width, precision);
		assertTrue(width.isEnabled());
		assertFalse(precision.isEnabled());
		// A later selection must update the combos too: BOOLEAN disables width, so the handler
		// follows changes to the types combo.
		types.setSelectedItem("BOOLEAN");
		assertFalse(width.isEnabled());
	}

	@Test
	void tableTypesAndTheirTables() {
		DBSupportableTableTypes types = new DBSupportableTableTypes(c);
		List<String> list = Arrays.asList(types.getDBSupportableTableTypes());
		// H2 reports BASE TABLE and VIEW among its table types, and DOWNLOADS must be listed under
		// BASE TABLE.
		assertTrue(list.contains("BASE TABLE") && list.contains("VIEW"), list.toString());
		assertTrue(Arrays.asList(types.getTableTypesInCategory("BASE TABLE")).contains("DOWNLOADS"));
	}
}
