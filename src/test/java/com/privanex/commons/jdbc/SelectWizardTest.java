package com.privanex.commons.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.swing.DirectoryStructureCreator;
import com.privanex.commons.testutil.Gui;

@Timeout(90)
class SelectWizardTest {

	static final String[] COLUMNS = { "ID", "SW_NAME", "PRICE", "RELEASED" };
	Connection conn;

	@BeforeEach
	void setUp() throws Exception {
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
		conn = DriverManager.getConnection("jdbc:h2:mem:selectwizard;DB_CLOSE_DELAY=-1");
		try (Statement s = conn.createStatement()) {
			s.execute("DROP TABLE IF EXISTS ORDERS");
		}
		downloads(conn);
	}

	/** The DOWNLOADS(ID, SW_NAME, PRICE, RELEASED) with three rows, made anew. */
	static void downloads(Connection conn) throws Exception {
		try (Statement s = conn.createStatement()) {
			s.execute("DROP TABLE IF EXISTS DOWNLOADS");
			s.execute("CREATE TABLE DOWNLOADS(ID INT PRIMARY KEY, SW_NAME VARCHAR(40), PRICE DECIMAL(8,2), RELEASED DATE)");
			s.execute("INSERT INTO DOWNLOADS VALUES (1, 'alpha', 1.50, DATE '2020-05-06'), (2, 'gamma', 2.50, DATE '2020-06-01'),"
					+ " (3, 'alpha', 3.00, DATE '2021-02-03')");
		}
	}

	@AfterEach
	void tearDown() throws Exception {
		Gui.disposeAll();
		conn.close();
	}

	static List<String> column(Connection conn, String sql, int col) throws Exception {
		List<String> out = new ArrayList<String>();
		try (Statement s = conn.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			while (rs.next()) {
				out.add(rs.getString(col));
			}
		}
		return out;
	}

	Gui.Background<String> wizard() {
		return Gui.background(() -> new SQLSelectStatementBuilder().getSelectStatement(conn, "DOWNLOADS"));
	}

	@Test
	void wizardBuildsSpecificSelectWithConditionAndDescendingSort() throws Exception {
		Gui.Background<String> sql = wizard();
		TableColumns tc = (TableColumns) Gui.window("Select...");
		Gui.edt(() -> {
			Gui.button(tc, "Select specific rows and columns in the table").doClick();
			for (JCheckBox box : tc.getColumnsCheckBoxes()) {
				box.setSelected(box.getText().equals("ID") || box.getText().equals("SW_NAME"));
			}
			SQLWhereClauseBuilder where = tc.sqlWhereClauseBuilder;
			where.conditionCheckBox.doClick();
			where.columnsNameCombo.setSelectedItem("SW_NAME");
			where.operatorsCombo.setSelectedItem("=");
			where.valueField.setText("alpha");
			SQLOrderByClauseBuilder order = tc.sqlOrderByClauseBuilder;
			order.sortCheckBox.doClick();
			order.columnsNameCombo.setSelectedItem("ID");
			order.sortAscDescCombo.setSelectedIndex(1);
		});
		Gui.press(tc, "|| Finish");
		String query = sql.get();
		assertEquals("\tID,\n\tSW_NAME", tc.getSelectedColumnsSubQuery()); // a second call gives the same list
		assertTrue(query.startsWith("SELECT"), query);
		assertTrue(query.contains("SW_NAME") && query.contains("FROM DOWNLOADS") && query.contains("WHERE SW_NAME = 'alpha'"), query);
		assertTrue(query.trim().endsWith("ORDER BY DOWNLOADS.ID DESC"), query);
		assertEquals(List.of("3", "1"), column(conn, query, 1));
		assertEquals(List.of("alpha", "alpha"), column(conn, query, 2));
	}

	@Test
	void wizardDefaultsGiveSelectAll() throws Exception {
		Gui.Background<String> sql = wizard();
		Gui.press(Gui.window("Select..."), "|| Finish");
		String query = sql.get();
		assertTrue(query.contains("*"), query);
		assertEquals(3, column(conn, query, 1).size());
	}

	// Gap 4: a cancelled wizard gives null, and dialog-free lookups on other instances still work.
	@Test
	void cancelGivesNullAndLeavesOtherInstancesWorking() throws Exception {
		Gui.Background<String> sql = wizard();
		Gui.press(Gui.window("Select..."), "X Cancel");
		assertNull(sql.get());
		TableColumns plain = new TableColumns();
		assertEquals(40, plain.getColumnsWidth(conn, "DOWNLOADS")[1]);
		assertEquals(2, plain.getColumnsPrecision(conn, "DOWNLOADS")[2]);
	}

	// Gap 2: COL_SELECT keeps only the two select tabs; the wizard still works.
	@Test
	void colSelectShowsOnlySelectTabs() throws Exception {
		Gui.Background<TableColumns> bg = Gui.background(
				() -> new TableColumns(conn, "DOWNLOADS", TableColumns.INTERFACE_COL_SELECT, true));
		TableColumns tc = (TableColumns) Gui.window("Select...");
		List<String> titles = Gui.edt(() -> {
			List<String> t = new ArrayList<String>();
			for (int i = 0; i < tc.jtp.getTabCount(); i++) {
				t.add(tc.jtp.getTitleAt(i));
			}
			return t;
		});
		assertEquals(List.of("Select Records", "Select Fields"), titles);
		Gui.press(tc, "|| Finish");
		assertArrayEquals(COLUMNS, bg.get().getColumnsNames());
		assertTrue(tc.statement.isClosed());
	}

	// Gap 2: NONE shows no dialog and is finished at once.
	@Test
	void noneShowsNoDialog() throws Exception {
		TableColumns tc = Gui.background(
				() -> new TableColumns(conn, "DOWNLOADS", TableColumns.INTERFACE_NONE, true)).get();
		assertFalse(tc.isShowing());
		assertEquals(TableColumns.FINISH_OPTION, tc.WIZARD_RESULT);
		assertArrayEquals(COLUMNS, tc.getColumnsNames());
		assertEquals(List.of("ID", "SW_NAME", "PRICE", "RELEASED"), List.of(tc.getColumnsNamesComboBox().getItemAt(0),
				tc.getColumnsNamesComboBox().getItemAt(1), tc.getColumnsNamesComboBox().getItemAt(2),
				tc.getColumnsNamesComboBox().getItemAt(3)));
	}

	@Test
	void metadataWithoutDialog() throws Exception {
		try (Statement s = conn.createStatement()) {
			s.execute("CREATE TABLE ORDERS(OID INT PRIMARY KEY, DL_ID INT REFERENCES DOWNLOADS(ID))");
		}
		TableColumns tc = new TableColumns();
		assertArrayEquals(COLUMNS, tc.getColumnsNames(conn, "DOWNLOADS"));
		assertEquals("CHARACTER VARYING", tc.getColumnsTypes(conn, "DOWNLOADS")[1]);
		assertArrayEquals(new short[] { 4, 12, 3, 91 }, tc.getColumnsJDBCDataTypes(conn, "DOWNLOADS"));
		assertArrayEquals(new String[] { "4", "12", "3", "91" }, tc.getColumnsJDBCDataTypesAsString(conn, "DOWNLOADS"));
		assertEquals("DECIMAL", tc.getDataTypeOfColumn(conn, "DOWNLOADS", "price"));
		assertEquals("91", tc.getJDBCDataTypeOfColumn(conn, "DOWNLOADS", "RELEASED"));
		assertEquals(40, tc.getColumnWidthOfColumn(conn, "DOWNLOADS", "SW_NAME"));
		assertArrayEquals(new String[] { "ID" }, tc.getPrimaryKeys(conn, "DOWNLOADS", "COLUMN_NAME"));
		assertArrayEquals(new String[] { "DL_ID" }, tc.getForeignKeys(conn, "ORDERS", "FKCOLUMN_NAME"));
	}

	// Gap 1: the sort panel gives ASC and DESC, which the database takes.
	@Test
	void orderByClauseGivesAscAndDesc() throws Exception {
		SQLOrderByClauseBuilder order = Gui.edt(() -> new SQLOrderByClauseBuilder(conn, "DOWNLOADS"));
		assertEquals("", order.getOrderByClauseSubQuery());
		Gui.edt(() -> {
			order.sortCheckBox.doClick();
			order.columnsNameCombo.setSelectedItem("ID");
		});
		assertEquals("ORDER BY DOWNLOADS.ID ASC", order.getOrderByClauseSubQuery());
		Gui.edt(() -> order.sortAscDescCombo.setSelectedIndex(1));
		assertEquals("ORDER BY DOWNLOADS.ID DESC", order.getOrderByClauseSubQuery());
		assertEquals(List.of("3", "2", "1"), column(conn, "SELECT * FROM DOWNLOADS " + order.getOrderByClauseSubQuery(), 1));
	}
}
