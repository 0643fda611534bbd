/*
 * Drives the AppManagerPanel window through the Gui helpers. The first test checks the two tab
 * titles, checks that the Start, Stop and Refresh buttons lie fully inside their containers, and
 * checks that the Logs tab opens each file of a chosen folder in its own tab. The second test runs
 * main in a child JVM and expects pressing Close to end it with exit code 0.
 */
package com.privanex.commons.appManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.privanex.commons.appManager.serverManager.ui.ServerLogsPanel;
import com.privanex.commons.testutil.Gui;

@Timeout(90)
class AppManagerPanelTest {

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	/** Shown, and wholly inside each of its containers up to the window's content. */
	static boolean visibleIn(Component c, AppManagerPanel f) {
		for (Component x = c; x != f.getContentPane(); x = x.getParent()) {
			// Bounds are compared in each parent's own coordinates, so a component pushed partly
			// past its parent's edge, or one of zero width, fails.
			if (x.getWidth() == 0 || !new Rectangle(x.getParent().getSize()).contains(x.getBounds())) {
				return false;
			}
		}
		return c.isShowing();
	}

	@Test
	void serverManagerTabsAndLogsFolderOpensInTabs(@TempDir File logs) throws Exception {
		Files.writeString(new File(logs, "a.log").toPath(), "first log");
		Files.writeString(new File(logs, "b.log").toPath(), "second log");
		AppManagerPanel f = Gui.edt(AppManagerPanel::new);
		JTabbedPane tabs = Gui.find(f, JTabbedPane.class, t -> true);
		assertEquals("Server Manager", tabs.getTitleAt(0));
		assertEquals("Logs", tabs.getTitleAt(1));
		for (String b : new String[] { "Start", "Stop", "Refresh" }) {
			assertTrue(visibleIn(Gui.button(f, b), f), b);
		}
		Gui.edt(() -> tabs.setSelectedIndex(1));
		ServerLogsPanel panel = Gui.find(f, ServerLogsPanel.class, p -> true);
		assertTrue(visibleIn(Gui.button(panel, "Browse..."), f));

		Gui.click(panel, "Browse...");
		Gui.chooseFile(logs);
		JTextField path = Gui.find(panel, JTextField.class, t -> true);
		// The files load after the chooser closes, so the test polls up to 100 times at 50 ms,
		// about five seconds, for a tab pane with two tabs.
		for (int i = 0; i < 100 && Gui.all(panel, JTabbedPane.class, t -> t.getTabCount() == 2).isEmpty(); i++) {
			Gui.pause(50);
		}
		// An empty task on the event thread runs only after the events queued before it, so the
		// field and tabs are read after their updates.
		Gui.edt(() -> {});
		assertEquals(logs.getPath(), path.getText());
		JTabbedPane files = Gui.find(panel, JTabbedPane.class, t -> true);
		assertEquals(2, files.getTabCount());
		assertTrue(files.isShowing() && files.getWidth() > 0 && files.getHeight() > 0);
	}

	@Test
	void closeEndsTheJvm() throws Exception {
		assertEquals(0, Gui.exitCode(AppManagerPanelTest.class));
	}

	/** Child JVM: opens the server manager and presses Close. */
	public static void main(String[] args) throws Exception {
		Gui.click(Gui.edt(AppManagerPanel::new), "Close");
		// If Close does not end the JVM within 20 seconds, exit code 3 makes the parent test fail.
		Thread.sleep(20000);
		System.exit(3);
	}
}
