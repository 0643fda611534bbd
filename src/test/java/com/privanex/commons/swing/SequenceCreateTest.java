/*
 * Opens SequenceCreate on an in-memory H2 database in Oracle mode, accepts its defaults through
 * the dialogs, and checks that exactly one sequence named with the SEQ_ prefix now exists.
 */
package com.privanex.commons.swing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.testutil.Gui;

@Timeout(60)
class SequenceCreateTest {

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	@Test
	void createSequenceWithDefaults() throws Exception {
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
		// A named in-memory H2 database lasts only while a connection to it is open, so the try
		// block bounds its lifetime.
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:i5seq;MODE=Oracle", "sa", "")) {
			Gui.Background<SequenceCreate> task = Gui.background(() -> new SequenceCreate(c));
			Gui.click(Gui.window("Create a new Sequence"), "Create");
			Gui.press("Edit and finalize the query.", "OK");
			Gui.press("Sequence Created!", "OK");
			task.get();
			ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_NAME LIKE 'SEQ_%'");
			rs.next();
			assertTrue(rs.getInt(1) == 1);
		}
	}
}
