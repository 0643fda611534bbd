/*
 * Checks the insert, update, delete and search forms against an in-memory H2 DOWNLOADS table that
 * is seeded again before each test. Most forms block while their dialogs are open, so they are
 * built through Gui.background, and the test thread answers each dialog by its title and then
 * joins the job with get(). The helper fillForm() fills the shared "where column operator value"
 * form by the position of its combo boxes and text fields. The results are then read back with
 * plain SQL through column().
 */
package com.privanex.commons.jdbc;

import static com.privanex.commons.jdbc.SelectWizardTest.column;
import static com.privanex.commons.testutil.Gui.press;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.swing.DirectoryStructureCreator;
import com.privanex.commons.testutil.Gui;

@Timeout(90)
class RecordFormsTest {

	static final String NAMES = "SELECT SW_NAME FROM DOWNLOADS ORDER BY ID";
	Connection conn;

	@BeforeEach
	void setUp() throws Exception {
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections; the seed
		// helper runs again on each setUp, so each test starts from the same rows.
		conn = DriverManager.getConnection("jdbc:h2:mem:recordforms;DB_CLOSE_DELAY=-1");
		SelectWizardTest.downloads(conn);
	}

	@AfterEach
	void tearDown() throws Exception {
		Gui.disposeAll();
		conn.close();
	}

	/** Presses OK on the dialog with the given title. */
	static void ok(String title) {
		ok(Gui.window(title));
	}

	static void ok(Window w) {
		press(w, "OK");
	}

	/** Fills the "where column operator value" form (combos and fields in the order shown) and presses OK. */
	static void fillForm(String[] combos, String[] fields) {
		Window w = Gui.window("Select the columns to modify.");
		Gui.edt(() -> {
			// Combos and fields are filled in the order they appear in the window: for an update,
			// the first three combos are the where column, the operator and the column to set.
			List<JComboBox> c = Gui.all(w, JComboBox.class, x -> true);
			List<JTextField> f = Gui.all(w, JTextField.class, x -> true);
			for (int i = 0; i < combos.length; i++) {
				c.get(i).setSelectedItem(combos[i]);
			}
			for (int i = 0; i < fields.length; i++) {
				f.get(i).setText(fields[i]);
			}
		});
		ok(w);
	}

	@Test
	void insertFormAddsRow() throws Exception {
		RecordInsert form = Gui.background(() -> new RecordInsert(conn, "DOWNLOADS")).get();
		// Building the insert form must not put any window on screen; only the form itself is
		// clicked afterwards.
		assertEquals(List.of(), List.of(Window.getWindows()).stream().filter(Window::isShowing).toList());
		// The four values follow the form's field order, which is ID, SW_NAME, a numeric column
		// and a date.
		String[] values = { "4", "delta", "2.00", "2021-01-01" };
		Gui.edt(() -> {
			for (int i = 0; i < values.length; i++) {
				form.fields[i].setText(values[i]);
			}
		});
		Gui.click(form, "Insert");
		ok("Edit and Finalize the Insert Query");
		ok("Record Inserted!");
		// The WHERE clause checks the ID and the DATE together, so the date typed as text must
		// have been stored as a real date.
		assertEquals(List.of("delta"), column(conn, "SELECT SW_NAME FROM DOWNLOADS WHERE ID = 4 AND RELEASED = DATE '2021-01-01'", 1));
	}

	// Gaps 3 and 5: no wizard opens, and the WHERE uses the operator picked.
	@Test
	void updateFormUsesPickedOperator() throws Exception {
		Gui.Background<RecordUpdate> bg = Gui.background(() -> new RecordUpdate(conn, "DOWNLOADS"));
		fillForm(new String[] { "ID", "=", "SW_NAME" }, new String[] { "1", "beta" });
		ok("Edit and finalize the query.");
		ok("Updated!");
		bg.get();
		// Row 1 is renamed to beta, which gives beta, gamma, alpha in ID order.
		assertEquals(List.of("beta", "gamma", "alpha"), column(conn, NAMES, 1));

		bg = Gui.background(() -> new RecordUpdate(conn, "DOWNLOADS"));
		fillForm(new String[] { "ID", ">", "SW_NAME" }, new String[] { "1", "omega" });
		ok("Edit and finalize the query.");
		ok("Updated!");
		bg.get();
		// With ID > 1, both row 2 and row 3 become omega, while row 1 keeps beta.
		assertEquals(List.of("beta", "omega", "omega"), column(conn, NAMES, 1));
	}

	// Gap 6: new values are SET, and only the row with the old values changes.
	@Test
	void updateByOldAndNewValuesChangesOnlyThatRow() throws Exception {
		Gui.Background<RecordUpdate> bg = Gui.background(() -> new RecordUpdate(conn, "DOWNLOADS",
				new String[] { "ID", "SW_NAME" }, new String[] { "1", "alpha" }, new String[] { "1", "beta" }));
		ok("Edit the Update Query...");
		ok("Updated!");
		bg.get();
		// Rows 1 and 3 both held alpha, but the old values include ID 1, so only row 1 turns into
		// beta and row 3 stays alpha.
		assertEquals(List.of("beta", "gamma", "alpha"), column(conn, NAMES, 1));
	}

	@Test
	void deleteFormRemovesMatchingRow() throws Exception {
		Gui.Background<RecordDelete> bg = Gui.background(() -> new RecordDelete(conn, "DOWNLOADS"));
		fillForm(new String[] { "ID", "=" }, new String[] { "2" });
		ok("Edit and finalize the query.");
		ok("Deleted!");
		bg.get();
		// Only ID 2 is removed, which leaves IDs 1 and 3.
		assertEquals(List.of("1", "3"), column(conn, "SELECT ID FROM DOWNLOADS ORDER BY ID", 1));
	}

	@Test
	void givenStatementsRun() throws Exception {
		// With the false flag, the insert and the update run on the test thread and return without
		// any dialog the test would have to answer.
		new RecordInsert(conn, "INSERT INTO DOWNLOADS VALUES (5, 'eps', 1, DATE '2022-02-02')", false);
		new RecordUpdate(conn, "UPDATE DOWNLOADS SET SW_NAME = 'zeta' WHERE ID = 5", false);
		assertEquals(List.of("zeta"), column(conn, "SELECT SW_NAME FROM DOWNLOADS WHERE ID = 5", 1));
		// The delete still shows a "Deleted!" message even with the false flag, so it runs in the
		// background while that message is confirmed.
		Gui.Background<RecordDelete> bg = Gui.background(() -> new RecordDelete(conn, "DELETE FROM DOWNLOADS WHERE ID = 5", false));
		ok("Deleted!");
		bg.get();
		assertEquals(List.of(), column(conn, "SELECT ID FROM DOWNLOADS WHERE ID = 5", 1));
	}

	@Test
	void searchShowsMatchingRowsInGrid() throws Exception {
		Gui.Background<RecordSearchSimple> bg = Gui.background(() -> new RecordSearchSimple(conn, "DOWNLOADS"));
		fillForm(new String[] { "SW_NAME", "=" }, new String[] { "alpha" });
		ok("Edit and finalize the query.");
		bg.get();
		Window frame = Gui.window(w -> w instanceof JFrame && "DOWNLOADS".equals(Gui.title(w)));
		// Waits until the frame holds the grid.
		List<JTable> grids = List.of();
		// Polls up to 100 times, 100 ms apart (about ten seconds), because the grid is added to
		// the frame after the frame appears.
		for (int i = 0; i < 100 && grids.isEmpty(); i++, Gui.pause(100)) {
			grids = Gui.all(frame, JTable.class, t -> true);
		}
		JTable grid = Gui.find(frame, JTable.class, t -> true);
		List<Object> names = Gui.edt(() -> {
			int col = grid.getColumnModel().getColumnIndex("SW_NAME");
			return List.of(grid.getRowCount(), grid.getValueAt(0, col), grid.getValueAt(1, col));
		});
		// Rows 1 and 3 are the two alpha rows, so the grid holds exactly two rows and both show
		// alpha under SW_NAME.
		assertEquals(List.of(2, "alpha", "alpha"), names);
	}
}
