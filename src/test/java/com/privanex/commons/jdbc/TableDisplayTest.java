/*
 * Drives the TableDisplay grid, its paging controls, the column delete action, the applet wrapper
 * and the DBBrowser tree against live connections, and checks both what Swing shows and what the
 * database holds afterwards. Each test gets a new connection from Db.downloads, and all windows
 * are disposed after it, so no GUI state carries between tests. The helpers grid and waitButton
 * wait for a given state instead of assuming the grid is ready. A typical test waits for a button
 * or a row count, acts through Gui.edt, then polls the database until the change appears.
 */
package com.privanex.commons.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.swing.ShowInFrame;
import com.privanex.commons.swing.StatusBar;
import com.privanex.commons.testutil.Gui;

/**
 * Caps each test at 120 seconds, so one stuck wait fails that test instead of hanging the run.
 */
@Timeout(120)
class TableDisplayTest {

	Connection c;

	@BeforeEach
	void open() throws Exception {
		// A new connection for every test; close() releases it once the windows are gone.
		c = Db.downloads("grid");
	}

	@AfterEach
	void close() throws Exception {
		// Windows are disposed before c is closed, so no shown grid is left bound to a closed
		// connection.
		Gui.disposeAll();
		c.close();
	}

	/** The grid's JTable once it shows the expected number of rows. */
	static JTable grid(Container root, int rows) {
		// Polls every 50 ms for up to 10 seconds. For example, after a delete, grid(td, 2) returns
		// once the table drops from 3 rows to 2; if that never happens, the AssertionError names
		// the expected count.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Only showing tables count, so a hidden table that happens to have the same row count
			// is passed over.
			List<JTable> t = Gui.edt(() -> Gui.all(root, JTable.class, x -> x.isShowing() && x.getRowCount() == rows));
			if (!t.isEmpty()) {
				return t.get(0);
			}
			Gui.pause(50);
		}
		throw new AssertionError("no grid with " + rows + " rows");
	}

	static AbstractButton waitButton(Container root, String text) {
		// Hands Gui.window a predicate that holds once some button under root carries exactly this
		// text, and only then looks the button up.
		Gui.window(w -> !Gui.all(root, AbstractButton.class, b -> text.equals(b.getText())).isEmpty());
		return Gui.button(root, text);
	}

	/**
	 * Builds the grid and its frame inside one Gui.edt call. scrollable picks the paged layout
	 * with the " > " button, as pagesTwoRowsAtATime and withoutScrollingShowsAllRowsAndNoPaging
	 * check.
	 */
	static TableDisplay show(Connection c, String query, boolean scrollable) {
		return Gui.edt(() -> {
			TableDisplay td = new TableDisplay(c, "DOWNLOADS", query, scrollable);
			new ShowInFrame(td, "grid");
			return td;
		});
	}

	@Test
	void showsRowsAndQueryThenUpdatesAndDeletesTheSelectedRow() throws Exception {
		TableDisplay td = show(c, "SELECT * FROM DOWNLOADS ORDER BY ID", true);
		waitButton(td, "Update");
		JTable t = grid(td, 3);
		// Rows come in ID order, with NAME in column 1 and a two-decimal price in column 2.
		assertEquals("alpha", t.getValueAt(0, 1));
		assertEquals("3.50", t.getValueAt(2, 2));
		assertEquals("SELECT * FROM DOWNLOADS ORDER BY ID", td.tedp.getText());
		Gui.edt(() -> { // with no cell selected, Update and Delete do nothing
			td.updateActionPerformed();
			td.deleteActionPerformed();
		});
		// The names are unchanged, so the calls without a selection reached nothing in the table.
		assertEquals("alpha,beta,gamma", Db.names(c));

		TableDisplay second = show(c, "SELECT * FROM DOWNLOADS WHERE ID = 1", true); // a second grid keeps its own query and status bar
		// Each StatusBar is picked as a direct child of its own grid, so barA and barB cannot be
		// the same bar.
		StatusBar barA = Gui.find(td, StatusBar.class, b -> b.getParent() == td), barB = Gui.find(second, StatusBar.class, b -> b.getParent() == second);
		Gui.edt(() -> {
			// The cell is selected before it is edited so that Update has a row to act on. Both
			// message fields are cleared, so any later text must come from this Update.
			t.changeSelection(0, 1, false, false);
			t.setValueAt("ALPHA", 0, 1);
			barA.messageField.setText("");
			barB.messageField.setText("");
		});
		Gui.click(td, "Update");
		Gui.window(w -> Db.names(c).equals("ALPHA,beta,gamma"));
		// barA is checked only after the database holds the change; barB must stay empty because
		// the message belongs to the first grid alone.
		Gui.until(() -> !barA.messageField.getText().isEmpty());
		assertEquals("", barB.messageField.getText());

		// The table is fetched again rather than reusing t, and row 1 (beta) is selected for the
		// delete.
		JTable t2 = grid(td, 3);
		Gui.edt(() -> t2.changeSelection(1, 0, false, false));
		Gui.click(td, "Delete");
		Gui.window(w -> Db.names(c).equals("ALPHA,gamma"));
		// The shown table must also shrink to two rows, not just the database.
		grid(td, 2);
	}

	@Test
	void gridAndNavigatorBindValuesByColumnTypeOnPostgreSql() throws Exception {
		// Needs a reachable PostgreSQL server. The table is dropped and recreated so that each run
		// starts from the same three rows.
		try (Connection pg = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "test", "test"); Statement s = pg.createStatement()) {
			s.execute("DROP TABLE IF EXISTS i17_grid");
			s.execute("CREATE TABLE i17_grid(ID INT, NAME VARCHAR(20))");
			s.execute("INSERT INTO i17_grid VALUES (1, 'a'), (2, 'b'), (3, 'c')");
			// Reads names as newline-terminated lines, for example "A\nb\nc\n", and wraps checked
			// exceptions so the supplier fits inside polling lambdas.
			Supplier<String> names = () -> {
				try {
					return TableExportTest.rows(pg, "SELECT NAME FROM i17_grid ORDER BY ID");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			};
			TableDisplay td = Gui.edt(() -> {
				TableDisplay grid = new TableDisplay(pg, "i17_grid", "SELECT * FROM i17_grid ORDER BY ID", true);
				new ShowInFrame(grid, "grid");
				return grid;
			});
			waitButton(td, "Update");
			// The same update-then-delete flow as the H2 test, here on a table with an INT key
			// column.
			JTable t = grid(td, 3);
			Gui.edt(() -> {
				t.changeSelection(0, 1, false, false);
				t.setValueAt("A", 0, 1);
			});
			Gui.click(td, "Update");
			Gui.window(w -> names.get().equals("A\nb\nc\n"));
			JTable t2 = grid(td, 3);
			Gui.edt(() -> t2.changeSelection(1, 1, false, false));
			Gui.click(td, "Delete");
			Gui.window(w -> names.get().equals("A\nc\n"));

			// The navigator opens its own window titled after the table. The name it shows first
			// is read from its second text component, so the expected result does not depend on
			// which record that is.
			Gui.edt(() -> new RecordByRecordNavigator(pg, "i17_grid"));
			Window w = Gui.window("i17_grid");
			String shown = Gui.edt(() -> Gui.find(w, RecordByRecordNavigator.class, n -> n.textComponent != null).textComponent[1].getText());
			Gui.click(w, "Delete");
			Gui.click(Gui.window("Delete Record"), "Yes");
			// Removes the shown name from "A\nc\n". For example, if the navigator shows A, the
			// table must end as "c\n".
			Gui.window(x -> names.get().equals("A\nc\n".replace(shown + "\n", "")));
		}
	}

	@Test
	void pagesTwoRowsAtATime() {
		TableDisplay td = show(c, "SELECT * FROM DOWNLOADS ORDER BY ID", true);
		waitButton(td, " > ");
		grid(td, 3);
		// The rows-per-page field is found by its default text, 20.
		JTextField perPage = Gui.find(td, JTextField.class, f -> f.getText().equals("20"));
		try {
			Gui.edt(() -> {
				perPage.setText("2");
				perPage.postActionEvent();
			});
			// With two rows per page, the first page holds alpha and beta; " > " moves to the next
			// page, which holds only gamma.
			assertEquals("alpha", grid(td, 2).getValueAt(0, 1));
			Gui.click(td, " > ");
			assertEquals("gamma", grid(td, 1).getValueAt(0, 1));
		} finally {
			// Puts 20 rows per page back even when an assertion above fails.
			Gui.edt(() -> {
				perPage.setText("20");
				perPage.postActionEvent();
			});
		}
	}

	@Test
	void constructorBuildsTheSortableGridBeforeItReturns() {
		// Builds five new grids, each checked inside the same Gui.edt call that created it. Each
		// table must already hold 3 rows and a row sorter when the constructor returns, with no
		// waiting.
		for (int i = 0; i < 5; i++) {
			assertEquals(List.of(3, true), Gui.edt(() -> {
				JTable t = Gui.find(new TableDisplay(c, "DOWNLOADS", "SELECT * FROM DOWNLOADS", true), JTable.class, x -> true);
				return List.of(t.getRowCount(), t.getRowSorter() != null);
			}));
		}
	}

	@Test
	void deleteActionRemovesTheSelectedColumns() {
		JTable t = Gui.edt(() -> {
			// Columns 0 and 1 are selected, and constructing TableDeleteAction alone removes them,
			// leaving only PRICE.
			JTable x = new JTable(new Object[][] { { 1, "a", 2 } }, new Object[] { "ID", "SW_NAME", "PRICE" });
			x.setColumnSelectionInterval(0, 1);
			new TableDeleteAction(x);
			return x;
		});
		assertEquals(List.of(1, "PRICE"), List.of(t.getColumnCount(), t.getColumnName(0)));
	}

	@Test
	void withoutScrollingShowsAllRowsAndNoPaging() {
		// With a null query and scrolling off, all three rows show and no " > " paging button
		// exists.
		TableDisplay td = show(c, null, false);
		assertEquals("beta", grid(td, 3).getValueAt(1, 1));
		assertTrue(Gui.all(td, AbstractButton.class, b -> " > ".equals(b.getText())).isEmpty());
	}

	@Test
	void appletInAFrameShowsTheRows() {
		// The stub serves these parameters from the map and returns null for everything else it is
		// asked.
		Map<String, String> params = Map.of("dbURL", Db.url("grid"), "dbClassName", "org.h2.Driver", "tableName", "DOWNLOADS",
				"query", "SELECT * FROM DOWNLOADS", "userName", "sa", "password", "");
		JFrame f = Gui.edt(() -> {
			TableDisplayApplet applet = new TableDisplayApplet();
			applet.setStub(new AppletStub() {
				public boolean isActive() {
					return true;
				}

				public URL getDocumentBase() {
					return null;
				}

				public URL getCodeBase() {
					return null;
				}

				public String getParameter(String name) {
					return params.get(name);
				}

				public AppletContext getAppletContext() {
					return null;
				}

				public void appletResize(int width, int height) {
				}
			});
			JFrame frame = new JFrame("applet");
			frame.add(applet);
			// init is called by hand after the applet is added to the frame. The stub is set first
			// because Applet.getParameter reads through the stub.
			applet.init();
			frame.setSize(700, 500);
			frame.setVisible(true);
			return frame;
		});
		assertEquals("gamma", grid(f, 3).getValueAt(2, 1));
	}

	/**
	 * JTree.getRowCount counts only visible rows, so children of collapsed nodes are not listed.
	 */
	static List<String> rows(JTree tree) {
		return Gui.edt(() -> {
			List<String> r = new ArrayList<String>();
			for (int i = 0; i < tree.getRowCount(); i++) {
				r.add(tree.getPathForRow(i).getLastPathComponent().toString());
			}
			return r;
		});
	}

	@Test
	void browserTreeRefreshesAndOpensATable() throws Exception {
		DBBrowser browser = Gui.edt(() -> {
			DBBrowser b = new DBBrowser(null);
			new ShowInFrame(b, "browser");
			return b;
		});
		JTree tree = Gui.find(browser, JTree.class, t -> true);
		Gui.edt(() -> browser.refreshBrowser(c));
		List<String> first = rows(tree);
		// The first row is the database URL. DOWNLOADS must come after a BASE TABLE node, which
		// itself is not the root row, and must appear exactly once.
		assertEquals(c.getMetaData().getURL(), first.get(0));
		int table = first.indexOf("DOWNLOADS");
		assertTrue(table > first.indexOf("BASE TABLE") && first.indexOf("BASE TABLE") > 0, first.toString());
		assertEquals(table, first.lastIndexOf("DOWNLOADS"));

		Gui.edt(() -> browser.refreshBrowser(c));
		// A second refresh must give the same rows, so refreshing replaces the tree contents
		// instead of adding to them.
		assertEquals(first, rows(tree));

		Gui.edt(() -> {
			Rectangle r = tree.getRowBounds(table);
			// A synthetic press with click count 2 on the DOWNLOADS row opens that table in a
			// window titled DOWNLOADS, showing 3 rows.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
					r.x + 5, r.y + r.height / 2, 2, false, MouseEvent.BUTTON1));
		});
		grid(Gui.window("DOWNLOADS"), 3);

		Gui.edt(() -> browser.refreshBrowser(null));
		// Refreshing with null leaves the root with no children.
		assertEquals(0, Gui.edt(() -> tree.getModel().getChildCount(tree.getModel().getRoot())));
	}
}
