/*
 * Covers ErrorReport in three modes: writing only to a dated log file, showing a dialog with the
 * stack trace, and ending the JVM from its Exit to System button, which runs in a child process.
 */
package com.privanex.commons.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import javax.swing.JTable;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.testutil.Gui;

@Timeout(90)
class ErrorReportTest {

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	@Test
	void logsToCalendarDatedFileCreatingTheFolder() throws Exception {
		// The logs folder is deleted first, so the test shows that the report recreates it.
		FileUtils.deleteDirectory(new File("web/logs"));
		LocalDate d = LocalDate.now();
		// Month and day are written without zero padding, which is the file name the report is
		// expected to use.
		File log = new File("web/logs/" + d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth() + ".log");
		new ErrorReport(new IllegalStateException("logged only"), false);
		assertTrue(Files.readString(log.toPath()).contains("ErrorReportTest"));
	}

	@Test
	void dialogShowsStackTableAndCloseHidesIt() throws Exception {
		Exception e = new IllegalStateException("shown");
		Gui.Background<ErrorReport> report = Gui.background(() -> new ErrorReport(e, true));
		// The dialog is found by its title, which is the exception's toString.
		ErrorReport dialog = (ErrorReport) Gui.window(e.toString());
		JTable table = Gui.find(dialog, JTable.class, t -> true);
		assertEquals(4, table.getColumnCount());
		assertEquals(e.getStackTrace().length, table.getRowCount());
		Gui.click(dialog, "Close");
		report.get();
		assertFalse(dialog.isVisible());
	}

	@Test
	void exitToSystemEndsTheJvm() throws Exception {
		// The child JVM runs main below; exit code 1 comes from the Exit to System button, while 3
		// would mean the constructor returned.
		assertEquals(1, Gui.exitCode(ErrorReportTest.class));
	}

	/** Child JVM: shows a report and presses Exit to System. */
	public static void main(String[] args) {
		Exception e = new IllegalStateException("exit");
		Gui.background(() -> {
			Gui.click(Gui.window(e.toString()), "Exit to System");
			return null;
		});
		new ErrorReport(e);
		System.exit(3);
	}
}
