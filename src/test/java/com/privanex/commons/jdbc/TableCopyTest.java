/*
 * Copies the EMP table into a new table E2 through the column wizard and checks the copy row by
 * row. TableCopy blocks on its dialogs, so it runs in the background while the test answers them
 * in order: finish the wizard with all columns, name the copy, then confirm the rename and copy
 * messages.
 */
package com.privanex.commons.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.sql.Connection;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.testutil.Gui;

/** J9: copy a table through the column wizard into a new one. */
@Timeout(60)
class TableCopyTest {

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	@Test
	void wizardWithAllColumnsCopiesTheRowsIntoTheNamedTable() throws Exception {
		Connection c = TableExportTest.data("Oracle");
		Gui.Background<TableCopy> job = Gui.background(() -> new TableCopy(c, "EMP"));
		// Pressing "|| Finish" on the wizard keeps every column of EMP.
		Gui.press("Select...", "|| Finish");
		Window name = Gui.window("Creating a copy of EMP");
		Gui.pause(400);
		Gui.edt(() -> Gui.find(name, JTextField.class, t -> true).setText("E2"));
		Gui.click(name, "OK");
		Gui.press("Table Rename!", "OK");
		Gui.press("Table Copied!", "OK");
		job.get();
		// Both tables are read in ID order, so equal row lists mean that every row and every value
		// was copied.
		assertEquals(TableExportTest.rows(c, "SELECT * FROM EMP ORDER BY ID"), TableExportTest.rows(c, "SELECT * FROM E2 ORDER BY ID"));
	}
}
