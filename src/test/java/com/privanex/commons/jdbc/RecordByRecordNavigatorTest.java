/*
 * Walks a table one record at a time in the navigator window and deletes the record being shown.
 * The helper shows() finds the navigator's text fields and waits until the second one holds the
 * expected name. The DOWNLOADS rows are seeded, in order, with the names alpha, beta and gamma.
 */
package com.privanex.commons.jdbc;

import java.awt.Window;
import java.sql.Connection;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.testutil.Gui;

@Timeout(120)
class RecordByRecordNavigatorTest {

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	static void shows(Window w, String name) {
		// Index 1 is the second text field, which in this table's layout holds SW_NAME; the
		// predicate skips any navigator whose fields are not built yet.
		JTextField f = Gui.edt(() -> Gui.find(w, RecordByRecordNavigator.class, n -> n.textComponent != null).textComponent[1]);
		Gui.window(x -> name.equals(f.getText()));
	}

	@Test
	void navigatesAndDeletesTheShownRecord() throws Exception {
		try (Connection c = Db.downloads("navigator")) {
			Gui.edt(() -> {
				new RecordByRecordNavigator(c, "DOWNLOADS");
			});
			Window w = Gui.window("DOWNLOADS");
			shows(w, "alpha");
			// The button captions include their surrounding spaces and have to match them exactly:
			// " > " moves to the next record, " >> " to the last, " < " to the previous and " << "
			// to the first.
			Gui.click(w, " > ");
			shows(w, "beta");
			Gui.click(w, " >> ");
			shows(w, "gamma");
			Gui.click(w, " < ");
			shows(w, "beta");
			Gui.click(w, " << ");
			shows(w, "alpha");

			// Delete acts on the shown record, which is alpha after the move back to the first
			// one, and a confirm dialog must be answered Yes.
			Gui.click(w, "Delete");
			Gui.click(Gui.window("Delete Record"), "Yes");
			// The deletion is checked in the database, not in the form, by waiting until the
			// comma-joined names read beta,gamma.
			Gui.window(x -> Db.names(c).equals("beta,gamma"));
		}
	}
}
