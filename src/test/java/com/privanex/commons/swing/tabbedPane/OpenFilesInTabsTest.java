/*
 * Checks that opening a folder builds one tab per file, titled with the file name and showing that
 * file's text in a JTextPane inside the tab. The component is built on the event thread through
 * Gui.edt, and its parts are found with Gui.find.
 */
package com.privanex.commons.swing.tabbedPane;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.privanex.commons.testutil.Gui;

class OpenFilesInTabsTest {

	@Test
	void folderOpensOneTabPerFile(@TempDir File dir) throws Exception {
		for (String n : new String[] { "a.txt", "b.txt", "c.txt" })
			Files.writeString(new File(dir, n).toPath(), "text of " + n);
		OpenFilesInTabs tabs = Gui.edt(() -> new OpenFilesInTabs(dir.getPath()));
		JTabbedPane pane = Gui.find(tabs, JTabbedPane.class, p -> true);
		List<String> seen = new ArrayList<String>();
		for (int i = 0; i < pane.getTabCount(); i++) {
			String title = pane.getTitleAt(i);
			assertEquals("text of " + title, Gui.find((java.awt.Container) pane.getComponentAt(i), JTextPane.class, p -> true).getText());
			seen.add(title);
		}
		// Tab order is not asserted, so the titles are sorted before comparing; for example c, a,
		// b becomes a, b, c.
		seen.sort(null);
		assertEquals(List.of("a.txt", "b.txt", "c.txt"), seen);
	}
}
