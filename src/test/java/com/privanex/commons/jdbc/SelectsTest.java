/*
 * Exercises the table picker, the table and procedure combos, the table types viewer and the
 * progress dialog against one H2 DOWNLOADS database that all the tests share. The setup adds an
 * ALL_TABLES view that lists DOWNLOADS and a two-argument MAX2 alias, so that the listing code has
 * a known table and a known routine to find.
 */
package com.privanex.commons.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.swing.ShowInFrame;
import com.privanex.commons.testutil.Gui;

@Timeout(120)
class SelectsTest {

	/**
	 * Opened once in open() and closed once in close(); the tests only read from it and add no
	 * rows.
	 */
	static Connection c;

	@BeforeAll
	static void open() throws Exception {
		c = Db.downloads("selects");
		try (Statement s = c.createStatement()) {
			// A one-column view named ALL_TABLES that returns DOWNLOADS, for the table listings to
			// read.
			s.execute("CREATE VIEW ALL_TABLES(TABLE_NAME) AS SELECT 'DOWNLOADS'");
			// MAX2 maps to Math.max(int, int), which gives a routine with two parameters.
			s.execute("CREATE ALIAS MAX2 FOR 'java.lang.Math.max(int, int)'");
		}
	}

	@AfterAll
	static void close() throws Exception {
		c.close();
	}

	@AfterEach
	void dispose() {
		Gui.disposeAll();
	}

	@Test
	void tableSelectComboListsTheTables() {
		TableSelectCombo combo = new TableSelectCombo();
		combo.refreshTables(c);
		assertTrue(Arrays.asList(combo.getAllTablesNames()).contains("DOWNLOADS"));
	}

	@Test
	void tableSelectReturnsThePickedName() throws Exception {
		// tableSelect blocks until its dialog is closed, so it runs in the background while the
		// first list entry (DOWNLOADS) is selected and OK is pressed.
		Gui.Background<String> pick = Gui.background(() -> new TableSelect().tableSelect(c));
		Window w = Gui.window("Select a table?!");
		Gui.edt(() -> Gui.find(w, JList.class, l -> true).setSelectedIndex(0));
		Gui.click(w, "OK");
		assertEquals("DOWNLOADS", pick.get());

		// Cancel, and OK with nothing selected, must both return an empty string, not null.
		for (String button : new String[] { "Cancel", "OK" }) {
			Gui.Background<String> none = Gui.background(() -> new TableSelect().tableSelect(c));
			Gui.press("Select a table?!", button);
			assertEquals("", none.get());
		}
	}

	@Test
	void procedureComboListsATwoParameterAliasOnce() {
		ProcedureSelectCombo combo = new ProcedureSelectCombo(c);
		combo.refreshProcedres(c);
		int count = 0;
		for (int i = 0; i < combo.getItemCount(); i++) {
			count += "MAX2".equals(combo.getItemAt(i)) ? 1 : 0;
		}
		// Counting matches, instead of only checking that the alias is present, catches a routine
		// that is listed once for each of its parameters.
		assertEquals(1, count);
	}

	@Test
	void tableTypesViewerListsTheBaseTables() {
		Gui.edt(() -> {
			new ShowInFrame(new TableTypesViewer(c), "types", 500, 400);
		});
		Window w = Gui.window("types");
		// Waits until some text area in the viewer mentions DOWNLOADS, because the text may be
		// filled in after the frame is shown.
		Gui.window(x -> !Gui.all(w, JTextArea.class, a -> a.getText().contains("DOWNLOADS")).isEmpty());
	}

	@Test
	void queryProcessDialogShowsAndCloses() {
		Gui.edt(() -> {
			new QueryProcessDialog("Executing updates...");
		});
		Window w = Gui.window("Executing updates...");
		Gui.edt(() -> Gui.button(w, "Close").doClick());
		// Close must hide the dialog; the visibility is read on the test thread after doClick has
		// returned on the event thread.
		assertFalse(w.isVisible());
	}
}
