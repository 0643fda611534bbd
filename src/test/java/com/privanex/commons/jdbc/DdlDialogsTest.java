/*
 * Drives the DDL, DBA and database-info dialogs against an in-memory H2 database in Oracle mode,
 * answering each prompt as a user would and then checking the database directly. One connection is
 * opened for the whole class. Before each test, every object is dropped and DEPT, EMP and E2 are
 * made again, so tests never see each other's changes. Constructors that wait on dialogs run
 * through Gui.background while this thread finds windows by title, fills in fields and presses
 * buttons. The small SQL helpers read values and column lists back for the asserts.
 */
package com.privanex.commons.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.swing.DirectoryStructureCreator;
import com.privanex.commons.swing.TextEditorPro;
import com.privanex.commons.testutil.Gui;

/** DDL, DBA and database-info dialogs on H2 (MODE=Oracle), driven as a user drives them. */
@Timeout(120)
class DdlDialogsTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive when connections close, so the extra
	 * connections in the savepoint and user tests see the same data. MODE=Oracle makes H2 accept
	 * Oracle syntax.
	 */
	private static final String URL = "jdbc:h2:mem:i5ddl;MODE=Oracle;DB_CLOSE_DELAY=-1";
	/**
	 * Shared by every test and helper. Some tests switch auto-commit off on it.
	 */
	private static Connection c;

	@BeforeAll
	static void open() throws Exception {
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
		c = DriverManager.getConnection(URL, "sa", "");
	}

	@BeforeEach
	void data() throws Exception {
		// savepointRollBackNamedAndUnnamedThenCommit turns auto-commit off. Switching it back on
		// here makes the reset below take effect at once.
		c.setAutoCommit(true);
		// Every test starts from the same data: DEPT with one row, EMP with two rows that refer to
		// it through FK_EMP_DEPT, and a spare E2 used by the rename and drop tests.
		sql("DROP ALL OBJECTS",
				"CREATE TABLE DEPT(ID INT CONSTRAINT PK_DEPT PRIMARY KEY, NAME VARCHAR(30))",
				"CREATE TABLE EMP(ID INT CONSTRAINT PK_EMP PRIMARY KEY, NAME VARCHAR(30), SAL DECIMAL(8,2), DEPT_ID INT,"
						+ " CONSTRAINT FK_EMP_DEPT FOREIGN KEY(DEPT_ID) REFERENCES DEPT(ID))",
				"INSERT INTO DEPT VALUES(1,'Sales')", "INSERT INTO EMP VALUES(1,'Ann',1000,1)",
				"INSERT INTO EMP VALUES(2,'Bob',0,1)", "CREATE TABLE E2(ID INT)");
	}

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	/**
	 * Runs the statements in order on one Statement. The first failure throws, and the remaining
	 * statements are skipped.
	 */
	static void sql(String... queries) throws SQLException {
		try (Statement st = c.createStatement()) {
			for (String q : queries) {
				st.execute(q);
			}
		}
	}

	static String one(String query) throws SQLException {
		try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(query)) {
			// Gives the first column of the first row as text, or null when there is no row or the
			// value is SQL NULL.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	static String columns(String table) throws SQLException {
		// LISTAGG over no rows yields NULL, so a table that does not exist gives null. Otherwise
		// the names are comma-joined in column order, for example ID,NAME,SAL,DEPT_ID for EMP. The
		// name is compared as given, so it must be in upper case.
		return one("SELECT LISTAGG(COLUMN_NAME, ',') WITHIN GROUP (ORDER BY ORDINAL_POSITION)"
				+ " FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = '" + table + "'");
	}

	/** Types into the dialog's first text field and presses OK. */
	static void type(String title, String text) {
		Window w = Gui.window(title);
		// The field is whichever one Gui.find returns first. createUser and callProcedure pick
		// their fields themselves because their windows hold more than one.
		Gui.edt(() -> Gui.find(w, JTextField.class, f -> true).setText(text));
		Gui.press(w, "OK");
	}

	/** Closes the dialog with its window close button instead of a button of its own. */
	static void closeWindow(String title) {
		Window w = Gui.window(title);
		Gui.pause(150);
		// The event goes through the event thread, so the dialog's own close handling runs as it
		// would for a real click.
		Gui.edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	static TextEditorPro editor(String title) {
		// The dialogs show the statement they are about to run in this TextEditorPro.
		return Gui.find(Gui.window(title), TextEditorPro.class, e -> true);
	}

	static void tick(Window w, String text) {
		// Matches the check box by its exact text.
		Gui.edt(() -> Gui.find(w, JCheckBox.class, b -> text.equals(b.getText())).setSelected(true));
	}

	/** Answers OK, Yes or Close on every dialog until the task ends; returns the titles answered. */
	static List<String> drain(Gui.Background<?> task) throws Exception {
		List<String> seen = new ArrayList<String>();
		// Gives up answering after 60 seconds. get() below is still called, so the test waits for
		// the task either way.
		long end = System.currentTimeMillis() + 60000;
		while (!task.done() && System.currentTimeMillis() < end) {
			// Every window is scanned in each round, because each answer can open a new dialog. A
			// title is recorded for every button pressed.
			for (Window w : Window.getWindows()) {
				List<AbstractButton> b = w.isShowing()
						? Gui.all(w, AbstractButton.class, x -> List.of("OK", "Yes", "Close").contains(x.getText()))
						: List.of();
				if (!b.isEmpty()) {
					seen.add(Gui.title(w));
					// Presses the first OK, Yes or Close button in the order Gui.all returns them,
					// not in the order of the list above.
					Gui.press(w, b.get(0).getText());
				}
			}
			// Waits briefly between rounds so a newly opened dialog has time to show.
			Gui.pause(50);
		}
		task.get();
		return seen;
	}

	static boolean errorReported(List<String> titles) {
		// Error dialogs are recognised by "Exception" in their title. Windows with no title are
		// skipped.
		return titles.stream().anyMatch(t -> t != null && t.contains("Exception"));
	}

	static List<Object> row(TableModel m, int r) {
		List<Object> row = new ArrayList<Object>();
		for (int i = 0; i < m.getColumnCount(); i++) {
			// Cells become strings so a row compares equal to a list of String. Null cells stay
			// null.
			row.add(m.getValueAt(r, i) == null ? null : m.getValueAt(r, i).toString());
		}
		return row;
	}

	@Test
	void emptyDatabaseDataOnlyThenWithStructure() throws Exception {
		// Only two tables with no foreign key between them remain, so emptying them meets no
		// constraint.
		sql("DROP TABLE EMP", "DROP TABLE DEPT", "DROP TABLE E2", "CREATE TABLE A8(ID INT)", "CREATE TABLE B8(ID INT)",
				"INSERT INTO A8 VALUES(1)", "INSERT INTO B8 VALUES(2)");
		Gui.Background<DBEmpty> data = Gui.background(() -> new DBEmpty(c));
		// The default option empties the data only. drain answers every prompt that follows.
		Gui.press("Select Database Empty Options!", "OK");
		drain(data);
		assertEquals("0", one("SELECT (SELECT COUNT(*) FROM A8) + (SELECT COUNT(*) FROM B8) FROM DUAL"));

		Gui.Background<DBEmpty> all = Gui.background(() -> new DBEmpty(c));
		Window options = Gui.window("Select Database Empty Options!");
		// Picks the option that also deletes the structure. drain then presses OK on this window
		// as well.
		Gui.edt(() -> Gui.find(options, JRadioButton.class, b -> b.getText().startsWith("Delete the data and")).setSelected(true));
		drain(all);
		// With the structure option the tables themselves are gone, so their column lists are
		// null.
		assertNull(columns("A8"));
		assertNull(columns("B8"));
	}

	@Test
	void emptyDatabaseReportsTheTableThatFailsAndDoesTheRest() throws Exception {
		Gui.Background<DBEmpty> data = Gui.background(() -> new DBEmpty(c));
		Gui.press("Select Database Empty Options!", "OK");
		List<String> titles = drain(data);
		assertTrue(errorReported(titles) && !titles.contains("Operation Completed!"), titles.toString());
		// DEPT keeps its one row because EMP rows refer to it, while EMP is emptied. The result
		// 1|0 shows that the failing table is reported and the other tables are still handled.
		assertEquals("1|0", one("SELECT (SELECT COUNT(*) FROM DEPT) || '|' || (SELECT COUNT(*) FROM EMP) FROM DUAL"));

		Gui.Background<DBEmpty> all = Gui.background(() -> new DBEmpty(c));
		Window options = Gui.window("Select Database Empty Options!");
		Gui.edt(() -> Gui.find(options, JRadioButton.class, b -> b.getText().startsWith("Delete the data and")).setSelected(true));
		titles = drain(all);
		assertTrue(errorReported(titles) && !titles.contains("Operation Completed!"), titles.toString());
		// Even with an error reported, EMP itself is dropped.
		assertNull(columns("EMP"));
	}

	@Test
	void createTableFromGridCountsRowsAnewEachTime() throws Exception {
		// The panel is a Swing component, so it is built and filled in on the event thread through
		// its row arrays.
		TableCreate panel = Gui.edt(() -> new TableCreate(c));
		Gui.edt(() -> {
			panel.fieldName[0].setText("ID");
			panel.dataTypeCombo[0].setSelectedItem("NUMERIC");
			panel.constraintCombo[0].setSelectedItem("PRIMARY KEY");
			panel.constraintName[0].setText("PK_T5");
			panel.fieldName[1].setText("NAME");
			panel.dataTypeCombo[1].setSelectedItem("CHARACTER VARYING");
			panel.fieldWidthList[1].setSelectedItem("20");
		});
		create(panel, "T5");
		assertEquals("ID,NAME", columns("T5"));
		assertEquals("PK_T5", one("SELECT CONSTRAINT_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS"
				+ " WHERE TABLE_NAME = 'T5' AND CONSTRAINT_TYPE = 'PRIMARY KEY'"));
		Gui.edt(() -> {
			// Removing the key from row 0 means the second table does not ask for a constraint
			// named PK_T5, which T5 already holds.
			panel.constraintCombo[0].setSelectedItem("NONE");
			panel.fieldName[2].setText("SAL");
			panel.dataTypeCombo[2].setSelectedItem("NUMERIC");
			panel.fieldName[3].setText("D"); // a date takes no width
			panel.dataTypeCombo[3].setSelectedItem("DATE");
		});
		create(panel, "T6");
		// Rows 0 and 1 carry over from T5 and rows 2 and 3 are new. Four columns prove that the
		// rows are counted again at each Create.
		assertEquals("ID,NAME,SAL,D", columns("T6"));
	}

	private static void create(TableCreate panel, String name) {
		// Create asks for a table name, then shows the built statement for editing, then reports
		// success. The prompts are answered in that order.
		Gui.click(panel, "Create");
		type("Table Name", name);
		Gui.press("Edit and confirm Query...", "OK");
		Gui.press("Table created!", "OK");
	}

	@Test
	void modifyColumnsTakesWizardChoiceAndClosesEveryModify() throws Exception {
		Gui.Background<TableColumnModify> task = Gui.background(() -> new TableColumnModify(c, "EMP"));
		Window wizard = Gui.window("Select...");
		tick(wizard, "NAME");
		tick(wizard, "SAL");
		Gui.click(wizard, "|| Finish");
		Window types = Gui.window("Select the datatype width and precision for the columns.");
		List<String> labels = new ArrayList<String>();
		Gui.edt(() -> {
			// Labels come in pairs for each ticked column: the name, then its current type with
			// width and scale, such as ( 30 , 0 ) for NAME VARCHAR(30) and ( 8 , 2 ) for SAL
			// DECIMAL(8,2).
			Gui.all(types, JLabel.class, l -> l.getText() != null && !l.getText().isEmpty()).forEach(l -> labels.add(l.getText()));
			// Combos 0 and 1 are NAME's type and width, and combo 3 is SAL's type.
			List<JComboBox> combos = Gui.all(types, JComboBox.class, b -> true);
			// the width/precision handler knows no H2 type names: INTEGER first leaves width on, precision off
			combos.get(0).setSelectedItem("INTEGER");
			combos.get(0).setSelectedItem("CHARACTER VARYING");
			combos.get(1).setSelectedItem("50");
			combos.get(3).setSelectedItem("BOOLEAN");
		});
		assertEquals("NAME", labels.get(0));
		assertTrue(labels.get(1).contains("( 30 , 0 )"), labels.get(1));
		assertEquals("SAL", labels.get(2));
		assertTrue(labels.get(3).contains("( 8 , 2 )"), labels.get(3));
		Gui.press(types, "OK");
		drain(task);
		assertEquals("50", one("SELECT CHARACTER_MAXIMUM_LENGTH FROM INFORMATION_SCHEMA.COLUMNS"
				+ " WHERE TABLE_NAME = 'EMP' AND COLUMN_NAME = 'NAME'"));
		assertTrue(QueryProcessDialog.processText.getText().contains("ALTER TABLE EMP MODIFY (SAL BOOLEAN )"),
				QueryProcessDialog.processText.getText());
		// Two ALTER statements ran, one for each ticked column, and both succeeded. The label has
		// no space between the two counts.
		assertEquals("Succeeded: 2Failed: 0", QueryProcessDialog.progressLabel.getText());
	}

	@Test
	void closingTheConfirmDialogRunsNoStatement() throws Exception {
		Gui.Background<ViewCreate> view = Gui.background(() -> new ViewCreate(c, "EMP"));
		Gui.click(Gui.window("Select..."), "|| Finish");
		type("Please enter view name! View Name (Creating a new View!).", "V2");
		// Closing the statement window instead of pressing a button must run nothing and open no
		// further dialog. So drain records no title, and V2 never appears.
		closeWindow("Create view using statement!");
		assertEquals(List.of(), drain(view));
		assertNull(one("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_NAME = 'V2'"));

		Gui.Background<TableColumnModify> modify = Gui.background(() -> new TableColumnModify(c, "EMP"));
		Window wizard = Gui.window("Select...");
		tick(wizard, "SAL");
		Gui.click(wizard, "|| Finish");
		// Same check for column modify: closing its type dialog ends the task without any dialog
		// being answered.
		closeWindow("Select the datatype width and precision for the columns.");
		assertEquals(List.of(), drain(modify));
	}

	@Test
	void dropTickedColumnAfterFinish() throws Exception {
		Gui.Background<TableColumnDrop> task = Gui.background(() -> new TableColumnDrop(c, "EMP"));
		Window wizard = Gui.window("Select...");
		tick(wizard, "SAL");
		Gui.click(wizard, "|| Finish");
		// Ticking only SAL drops just that column and leaves the others in order.
		assertFalse(errorReported(drain(task)));
		assertEquals("ID,NAME,DEPT_ID", columns("EMP"));
	}

	@Test
	void renameTableThroughEditedStatement() throws Exception {
		Gui.Background<TableRename> task = Gui.background(() -> new TableRename(c, "E2"));
		type("Renaming E2", "E3");
		TextEditorPro ed = editor("Table Rename!");
		// The dialog builds the RENAME form. The test replaces it with ALTER TABLE ... RENAME TO
		// before confirming.
		assertEquals("RENAME E2 TO E3", ed.getText());
		Gui.edt(() -> ed.setText("ALTER TABLE E2 RENAME TO E3"));
		// The first OK runs the edited statement. The second dismisses the result message, which
		// has the same title.
		Gui.press("Table Rename!", "OK");
		Gui.press("Table Rename!", "OK");
		task.get();
		assertEquals("ID", columns("E3"));
	}

	@Test
	void dropAndEmptyTable() throws Exception {
		Gui.Background<TableDelete> task = Gui.background(() -> new TableDelete(c, "E2"));
		Gui.press("Table Name", "OK");
		Gui.press("Table Deleted!", "OK");
		task.get();
		assertNull(columns("E2"));
		// Called directly with false, and no prompt is answered. EMP must end with zero rows.
		new TableEmpty(c, "EMP", false);
		assertEquals("0", one("SELECT COUNT(*) FROM EMP"));
	}

	@Test
	void closingTheDropQuestionKeepsTheTable() throws Exception {
		Gui.Background<TableDelete> task = Gui.background(() -> new TableDelete(c, "E2"));
		// Closing the drop question with the window button must act like No, so E2 keeps its ID
		// column.
		closeWindow("Table Name");
		task.get();
		assertEquals("ID", columns("E2"));
	}

	@Test
	void describeUtilityListsColumns() throws Exception {
		TableModel m = Gui.edt(() -> Gui.find(new TableDescribeUtility(c, "EMP"), JTable.class, t -> true).getModel());
		// H2 reports INTEGER with size 32 and VARCHAR(30) with size 30.
		assertEquals(List.of("ID", "INTEGER", "32"), row(m, 0));
		assertEquals(List.of("NAME", "CHARACTER VARYING", "30"), row(m, 1));
	}

	@Test
	void tableInfoShowsKeys() throws Exception {
		// No button in the info window is pressed. The test reads its tables, then disposes the
		// window before waiting on the task.
		Gui.Background<TableInfo> task = Gui.background(() -> new TableInfo(c, "EMP"));
		Window w = Gui.window("Info about EMP");
		List<JTable> tables = Gui.edt(() -> Gui.all(w, JTable.class, t -> true));
		// The first table lists primary keys as name and column. The second lists foreign keys as
		// name, referenced table and column.
		assertEquals(List.of("PK_EMP", "ID"), row(tables.get(0).getModel(), 0));
		assertEquals(List.of("FK_EMP_DEPT", "DEPT", "DEPT_ID"), row(tables.get(1).getModel(), 0));
		Gui.disposeAll();
		task.get();
	}

	@Test
	void databaseInfoHasEightTabsAndNamedTableColumns() throws Exception {
		new DBInfo(c);
		Window w = Gui.window("Database Info");
		JTabbedPane tabs = Gui.edt(() -> Gui.find(w, JTabbedPane.class, t -> true));
		assertEquals(8, tabs.getTabCount());
		// Tab 2 is cast to DBInfoTables, so the table-columns view must stay at that position.
		TableModel m = Gui.edt(() -> Gui.find((DBInfoTables) tabs.getComponentAt(2), JTable.class, t -> true).getModel());
		List<String> heads = new ArrayList<String>();
		for (int i = 0; i < m.getColumnCount(); i++) {
			heads.add(m.getColumnName(i));
		}
		assertEquals(List.of("Table Name", "Column Name", "Data Type", "Type Name", "Column Size", "Buffer Length",
				"Decimal Digits"), heads);
		boolean found = false;
		for (int r = 0; r < m.getRowCount(); r++) {
			// Searches every row for EMP.ID and compares only the first five cells. Data Type
			// holds the numeric JDBC code, and Type Name holds the name.
			found |= row(m, r).subList(0, 5).equals(List.of("EMP", "ID", "4", "INTEGER", "32"));
		}
		assertTrue(found);
	}

	@Test
	void grantAndRevokeRunAndReportSuccess() throws Exception {
		sql("CREATE USER U1 PASSWORD 'x'");
		// The built statement has two spaces after GRANT. The edited SELECT grant is the one that
		// runs, so one table privilege row appears for U1.
		assertEquals("GRANT  CREATE TABLE TO U1", privileges(DBPrivaleges.GRANT_PRIVILEGE, "GRANT SELECT ON EMP TO U1"));
		assertEquals("1", one("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLE_PRIVILEGES WHERE GRANTEE = 'U1'"));
		// Revoking the same SELECT leaves U1 with no table privilege rows.
		assertEquals("REVOKE  CREATE TABLE FROM U1", privileges(DBPrivaleges.REVOKE_PRIVILEGE, "REVOKE SELECT ON EMP FROM U1"));
		assertEquals("0", one("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLE_PRIVILEGES WHERE GRANTEE = 'U1'"));
	}

	@Test
	void closingThePrivilegesReviewRunsNothing() throws Exception {
		sql("CREATE USER U1 PASSWORD 'x'");
		JTextField status = new JTextField();
		Gui.Background<DBPrivaleges> task = Gui.background(() -> new DBPrivaleges(c, status, DBPrivaleges.GRANT_PRIVILEGE));
		type("Priveleges", "U1");
		TextEditorPro ed = editor("Priveleges");
		Gui.edt(() -> ed.setText("GRANT SELECT ON EMP TO U1"));
		// The name prompt and the review share the title Priveleges. Closing the window at the
		// review stage must run nothing and leave the status empty.
		closeWindow("Priveleges");
		task.get();
		assertEquals("0", one("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLE_PRIVILEGES WHERE GRANTEE = 'U1'"));
		assertEquals("", status.getText());
	}

	/** Ticks CREATE TABLE for U1, returns the built statement and runs the edited one instead. */
	private static String privileges(int operation, String edited) throws Exception {
		JTextField status = new JTextField();
		Gui.Background<DBPrivaleges> task = Gui.background(() -> new DBPrivaleges(c, status, operation));
		Window w = Gui.window("Priveleges");
		tick(w, "CREATE TABLE");
		type("Priveleges", "U1");
		TextEditorPro ed = editor("Priveleges");
		// The statement the dialog built, saved before the test replaces it, is what this method
		// returns.
		String built = ed.getText();
		Gui.edt(() -> ed.setText(edited));
		assertFalse(errorReported(drain(task)));
		assertEquals("Privilages granted/revoked successfully ...", status.getText());
		return built;
	}

	@Test
	void createUser() throws Exception {
		Gui.Background<DBCreateUser> task = Gui.background(() -> new DBCreateUser(c));
		Window w = Gui.window("Enter information for new user.");
		Gui.edt(() -> {
			// JPasswordField extends JTextField, so the user-name field is picked as the text
			// field that is not a password field.
			Gui.find(w, JTextField.class, f -> !(f instanceof JPasswordField)).setText("U2");
			Gui.find(w, JPasswordField.class, f -> true).setText("my secret");
		});
		Gui.press("Enter information for new user.", "OK");
		Gui.press("New user created!", "OK");
		task.get();
		assertEquals("1", one("SELECT COUNT(*) FROM INFORMATION_SCHEMA.USERS WHERE USER_NAME = 'U2'"));
		// Connecting as U2 with the typed password proves that the password was set.
		DriverManager.getConnection("jdbc:h2:mem:i5ddl", "U2", "my secret").close();
	}

	@Test
	void savepointRollBackNamedAndUnnamedThenCommit() throws Exception {
		c.setAutoCommit(false);
		// A named savepoint is listed by its name.
		assertEquals("SP1", rollBack(new DBCreateSavePoint(c, "SP1")));
		DBCreateSavePoint unnamed = new DBCreateSavePoint(c, false);
		// An unnamed savepoint is listed by its numeric id.
		assertEquals(String.valueOf(unnamed.getSavePoint().getSavepointId()), rollBack(unnamed));
		sql("INSERT INTO DEPT VALUES(9,'X')");
		Gui.Background<DBCommit> task = Gui.background(() -> new DBCommit(c));
		Gui.press("Commit", "OK");
		task.get();
		// A second connection sees only committed data, so finding row 9 there proves the Commit
		// dialog committed.
		try (Connection other = DriverManager.getConnection(URL, "sa", "");
				ResultSet rs = other.createStatement().executeQuery("SELECT COUNT(*) FROM DEPT WHERE ID = 9")) {
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
	}

	/** Inserts a row after the savepoint, rolls back to it; returns the entry listed for it. */
	private static String rollBack(DBCreateSavePoint savePoint) throws Exception {
		// The row is inserted after the savepoint was set, so rolling back to it must remove row 8
		// again.
		sql("INSERT INTO DEPT VALUES(8,'X')");
		Vector<Object> points = new Vector<Object>(List.of(savePoint.getSavePoint()));
		Gui.Background<DBRollBackTo> task = Gui.background(() -> new DBRollBackTo(c, points));
		Window w = Gui.window("Select a save point to which you want roll back to");
		// Entry 0 of the combo box, as text, is how the dialog lists this savepoint.
		String listed = Gui.edt(() -> String.valueOf(Gui.find(w, JComboBox.class, b -> true).getItemAt(0)));
		Gui.press("Select a save point to which you want roll back to", "OK");
		task.get();
		assertEquals("0", one("SELECT COUNT(*) FROM DEPT WHERE ID = 8"));
		return listed;
	}

	@Test
	void callProcedure() throws Exception {
		// CREATE ALIAS maps P2 to Math.abs(int), which gives a one-argument procedure to call.
		sql("CREATE ALIAS P2 FOR 'java.lang.Math.abs(int)'");
		Gui.Background<ProcedureCall> task = Gui.background(() -> new ProcedureCall(c));
		Window w = Gui.window("Calling a Procedure!");
		Gui.edt(() -> {
			List<JTextField> f = Gui.all(w, JTextField.class, x -> true);
			f.get(0).setText("P2");
			f.get(1).setText("1");
		});
		Gui.press("Calling a Procedure!", "OK");
		// The built call uses JDBC escape syntax, {CALL name (args)}.
		assertEquals("{CALL P2 (1)}", editor("Edit and finalize the query.").getText());
		Gui.press("Edit and finalize the query.", "OK");
		Gui.press("Procedure Executed !", "OK");
		task.get();
	}

	@Test
	void createViewTwiceReplacesWhenTicked() throws Exception {
		// On the second pass V1 already exists, and only CREATE OR REPLACE accepts that, so the
		// ticked box must reach the statement both times.
		for (int i = 0; i < 2; i++) {
			Gui.Background<ViewCreate> task = Gui.background(() -> new ViewCreate(c, "EMP"));
			Gui.click(Gui.window("Select..."), "|| Finish");
			Window name = Gui.window("Please enter view name! View Name (Creating a new View!).");
			tick(name, "Replace view if it already exists.");
			type("Please enter view name! View Name (Creating a new View!).", "V1");
			assertTrue(editor("Create view using statement!").getText().startsWith("CREATE OR REPLACE VIEW V1 AS"));
			assertFalse(errorReported(drain(task)));
		}
		// The view selects from EMP, which holds two rows.
		assertEquals("2", one("SELECT COUNT(*) FROM V1"));
	}
}
