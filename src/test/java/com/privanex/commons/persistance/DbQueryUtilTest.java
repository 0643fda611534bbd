/*
 * Exercises DbQueryUtil and DbUtil on an in-memory H2 database in MySQL mode. Before each test a
 * new connection is installed with DBConnection.setConnection, and table T is rebuilt with one row
 * whose name contains an apostrophe, so every read and write also checks quoting. Calls without a
 * connection argument, and isRowExists given null, go through that shared connection; the others
 * receive it explicitly. The last two tests assemble CountQuery and SelectQuery objects and pass
 * them to getData.
 */
package com.privanex.commons.persistance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.privanex.commons.jdbc.connection.DBConnection;
import com.privanex.commons.persistance.queryBuilder.CountQuery;
import com.privanex.commons.persistance.queryBuilder.JoinPart;
import com.privanex.commons.persistance.queryBuilder.LimitPart;
import com.privanex.commons.persistance.queryBuilder.SelectColumn;
import com.privanex.commons.persistance.queryBuilder.SelectQuery;
import com.privanex.commons.persistance.queryBuilder.SqlQueryBuilderUtil;
import com.privanex.commons.persistance.queryBuilder.StatementType;
import com.privanex.commons.persistance.queryBuilder.WhereClausePart;
import com.privanex.commons.persistance.queryBuilder.WhereClauseStatmentDataType;
import com.privanex.commons.ui.DataLimit;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DbQueryUtilTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named memory database alive after its connections close, so
	 * testQuery's own connection sees the same database.
	 */
	private static final String URL = "jdbc:h2:mem:dbqueryutil;MODE=MySQL;DB_CLOSE_DELAY=-1";
	private final DbQueryUtil db = DbQueryUtil.getInstance();
	private Connection connection;

	@BeforeEach
	void table() throws Exception {
		connection = DriverManager.getConnection(URL, "sa", "");
		// Installed before the table statements, because db.execute takes no connection argument.
		DBConnection.setConnection(connection);
		db.execute("drop table if exists T");
		db.execute("create table T(ID int primary key, NAME varchar(40), AGE int)");
		db.execute("insert into T values (1, 'O''Brien', 30)");
	}

	@Test
	void crudOnOneTableThroughTheSharedConnection() throws Exception {
		// getData returns the column labels as the first row, then each row with every value as a
		// string.
		assertEquals(Arrays.asList(Arrays.asList("ID", "NAME", "AGE"), Arrays.asList("1", "O'Brien", "30")),
				db.getData("select * from T"));
		// Duplicate labels do not drop a column: both values come back in the data row.
		assertEquals(Arrays.asList("1", "2"), db.getData("select 1 as A, 2 as A").get(1));
		assertTrue(db.isRowExists(null, "T", Map.of("NAME", "O'Brien")));
		assertFalse(db.isRowExists(null, "T", Map.of("NAME", "Smith")));

		// convertToMapForSqlUpdate pairs each column name with the value at the same position.
		db.insert("T", SqlQueryBuilderUtil.getInstance().convertToMapForSqlUpdate(
				Arrays.asList("ID", "NAME", "AGE"), Arrays.asList("2", "Ann", "41")));
		// The key is given as a Long and the new AGE value as a string.
		db.update("T", "ID", 2L, Map.of("AGE", "42"));
		assertEquals("42", db.getDataAsString(connection, "select AGE from T where ID = 2"));
		assertEquals(Long.valueOf(2), db.getRowsCount(connection, "select count(*) from T"));
		assertEquals(Arrays.asList("ID", "NAME"), db.getColumnNames(connection, "select ID, NAME from T"));
		try (ResultSet rs = db.getDataAsResultSet(connection, "select NAME from T where ID = 2")) {
			assertTrue(rs.next());
			assertEquals("Ann", rs.getString(1));
		}
		// The raw update and the map-based delete both return the number of rows they changed.
		assertEquals(1, db.update("update T set NAME = 'Bob' where ID = 2"));
		assertEquals(1, db.delete("T", Map.of("NAME", "Bob")));
		// Only row 1 remains; "*" with no conditions counts every row.
		assertEquals(Long.valueOf(1), db.getRowsCount("T", "*", Collections.emptyMap()));
	}

	@Test
	void readsCloseTheirStatements() throws Exception {
		List<Statement> opened = new ArrayList<Statement>();
		// A dynamic proxy forwards every call to the real connection and records each Statement
		// returned, so the test can check afterwards that both reads closed theirs.
		DBConnection.setConnection((Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, method, args) -> {
					Object result = method.invoke(connection, args);
					if (result instanceof Statement) {
						opened.add((Statement) result);
					}
					return result;
				}));
		db.getData("select * from T");
		assertTrue(db.isRowExists(null, "T", Map.of("ID", "1")));
		// Exactly two statements: one from getData and one from isRowExists.
		assertEquals(2, opened.size());
		for (Statement statement : opened) {
			assertTrue(statement.isClosed());
		}
	}

	@Test
	void testQueryOpensItsOwnConnection() throws Exception {
		// Counts H2 sessions before and after. testQuery must release the connection it opens,
		// both for a valid query and for one that fails to parse, so the count returns to where it
		// started.
		String sessions = "select count(*) from information_schema.sessions";
		Long before = db.getRowsCount(connection, sessions);
		assertTrue(DbUtil.getInstance().testQuery(URL, "sa", "", "org.h2.Driver", "select 1"));
		// An unparsable query yields false rather than an exception.
		assertFalse(DbUtil.getInstance().testQuery(URL, "sa", "", "org.h2.Driver", "select from nowhere"));
		assertEquals(before, db.getRowsCount(connection, sessions));
	}

	/**
	 * One condition on NAME, typed as string, shared by both builder tests.
	 */
	private static List<WhereClausePart> nameIsOBrien() {
		List<WhereClausePart> where = new ArrayList<WhereClausePart>();
		where.add(new WhereClausePart("and", "NAME", "=", "O'Brien", true, WhereClauseStatmentDataType.string));
		return where;
	}

	@Test
	void preparedCountQueryBindsItsParameters() throws Exception {
		// As a prepared statement, the value is bound, so the apostrophe needs no escaping. The
		// count comes back as a Long.
		CountQuery count = new CountQuery(StatementType.prepared);
		count.setTableName("T");
		count.setCountColumn("ID");
		count.setJoinParts(new ArrayList<JoinPart>());
		count.setWhereConditions(nameIsOBrien());
		assertEquals(1L, db.getData(connection, count));
	}

	@Test
	void plainSqlSelectQueryWithConditionRunsWithoutBinding() throws Exception {
		// sql_query builds plain SQL text, so the apostrophe must be escaped in the generated
		// string. The header shows the alias N instead of NAME.
		SelectQuery select = new SelectQuery(StatementType.sql_query);
		select.setTableName("T");
		select.setColumns(Arrays.asList(new SelectColumn("ID"), new SelectColumn("NAME", "N")));
		select.setJoinParts(new ArrayList<JoinPart>());
		select.setWhereConditions(nameIsOBrien());
		select.setOrderByClause("order by ID");
		select.setLimitPart(new LimitPart(new DataLimit(0, 10)));
		assertEquals(Arrays.asList(Arrays.asList("ID", "N"), Arrays.asList("1", "O'Brien")),
				db.getData(connection, select));
		// With no ORDER BY and no limit part, the query must still build and return the same row.
		select.setOrderByClause(null);
		select.setLimitPart(null);
		assertEquals(Arrays.asList("1", "O'Brien"), db.getData(connection, select).get(1));
	}
}
