/*
 * Checks the per-user settings kept as small files under web/Settings/<user>/ and the Swing
 * controls that read and write them. The folders are recreated before each test, and the look and
 * feel is reset to Metal after each one, so one test's choice doesn't carry into the next.
 */
package com.privanex.commons.swing;

import static com.privanex.commons.swing.DesktopPanePanelTest.mouse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.privanex.commons.testutil.Gui;

@Timeout(90)
class SettingsTest {

	/**
	 * Per-user settings folder, relative to the working directory.
	 */
	static final String SETTINGS = "web/Settings/" + System.getProperty("user.name") + "/";

	@BeforeEach
	void folders() {
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
	}

	@AfterEach
	void close() throws Exception {
		Gui.disposeAll();
		UIManager.setLookAndFeel(new MetalLookAndFeel());
	}

	@Test
	void directoryStructureIsCreatedWithoutWeb() throws Exception {
		// The web/HTML folder is moved aside and back afterwards, so web can be deleted without
		// losing it and the creator must rebuild the tree from nothing.
		File html = new File("web/HTML"), kept = new File("kept-HTML");
		FileUtils.deleteDirectory(kept);
		FileUtils.moveDirectory(html, kept);
		try {
			FileUtils.deleteDirectory(new File("web"));
			DirectoryStructureCreator.getInstance().createDirectoryStructure();
			String user = System.getProperty("user.name");
			for (String d : new String[] { "Settings", "Settings/" + user, "UserResc/" + user, "UserResc/" + user + "/AutoSaved",
					"UserResc/" + user + "/Macros", "UserResc/" + user + "/TRTasks", "Temp" }) {
				assertTrue(new File("web/" + d).isDirectory(), d);
			}
		} finally {
			FileUtils.moveDirectory(kept, html);
		}
	}

	@Test
	void usesCounterCountsPerFileAndPerKey() {
		// Deleting the file restarts its count, so the first three calls return 0, 1 and 2.
		new File(SETTINGS + "uses.dat").delete();
		UsesCounter counter = new UsesCounter();
		for (int i = 0; i < 3; i++) {
			assertEquals(i, counter.getTerm("uses.dat"));
		}
		// A key unique to this run starts from the given default "0" and rises by one on each
		// call.
		String key = "uses" + System.nanoTime();
		assertEquals(0, counter.getTerm(key, "0"));
		assertEquals(1, counter.getTerm(key, "0"));
	}

	@Test
	void propertyManagerStoresValue() {
		String key = "pm" + System.nanoTime();
		new PropertyManager().setProperty(key, "stored");
		assertEquals("stored", new PropertyManager().getProperty(key, "default"));
	}

	@Test
	void settingsManagerWritesDefaultThenReadsFile() throws Exception {
		File f = new File(SETTINGS + "text.dat");
		f.delete();
		// When the file is missing, the default is returned and written to it; once the file
		// exists, its content wins over the default.
		assertEquals("first", new SettingsManager().getSettings("text.dat", "first"));
		assertEquals("first", Files.readString(f.toPath()));
		Files.writeString(f.toPath(), "changed");
		assertEquals("changed", new SettingsManager().getSettings("text.dat", "first"));
	}

	static SystemProperties systemProperties() {
		return (SystemProperties) Gui.window(w -> w instanceof SystemProperties);
	}

	@Test
	void systemPropertiesTabsSaveAndMenuItem(@TempDir File dir) throws Exception {
		File saved = new File(dir, "props.txt");
		Gui.Background<SystemProperties> b = Gui.background(SystemProperties::new);
		SystemProperties d = systemProperties();
		JTabbedPane tabs = Gui.find(d, JTabbedPane.class, t -> true);
		assertEquals(List.of("JVM Memory", "Software Properties", "Fonts", "Monitor Screen"),
				List.of(tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2), tabs.getTitleAt(3)));
		Gui.click(d, "Save");
		Gui.chooseFile(saved);
		// Polls for up to ten seconds until the chooser's save has written data.
		for (int i = 0; i < 200 && saved.length() == 0; i++) {
			Gui.pause(50);
		}
		String text = Files.readString(saved.toPath());
		assertTrue(text.contains("Memory") && text.contains("java.version=") && text.contains("Available Fonts"));
		Gui.click(d, "Close");
		b.get();

		SystemPropertiesMenuItem item = new SystemPropertiesMenuItem();
		// Clicked later on the event thread, so this thread can find the dialog it opens and close
		// it.
		SwingUtilities.invokeLater(item::doClick);
		Gui.click(systemProperties(), "Close");
	}

	@Test
	void lookAndFeelMenuLoadsAndStoresChoice() throws Exception {
		Files.writeString(new File(SETTINGS + "lf.dat").toPath(), "Metal");
		LookandFeelMenu menu = Gui.edt(() -> new LookandFeelMenu(new JFrame(), "lf.dat"));
		AbstractButton metal = Gui.button(menu.getPopupMenu(), "Metal (Macintosh)");
		assertTrue(metal.isSelected());
		// The stored text "Metal" ticks the item labelled "Metal (Macintosh)" and installs the
		// look that UIManager lists first; choosing the Motif item writes "Motif" back to the
		// file.
		assertEquals(UIManager.getInstalledLookAndFeels()[0].getClassName(), UIManager.getLookAndFeel().getClass().getName());
		Gui.edt(() -> Gui.button(menu.getPopupMenu(), "Motif (Unix)").doClick());
		assertEquals("Motif", Files.readString(new File(SETTINGS + "lf.dat").toPath()));
	}

	@Test
	void lAndFSetsInstalledLookByIndex() {
		Gui.edt(() -> new LAndF(new JFrame(), LAndF.THEME_METAL));
		// The THEME_METAL constant selects the installed look at index 1.
		assertEquals(UIManager.getInstalledLookAndFeels()[1].getClassName(), UIManager.getLookAndFeel().getClass().getName());
	}

	@Test
	void lAndFRetriesABadIndexOnceOnly() {
		// Passes only if the constructor returns for the out-of-range index -1 within the class
		// timeout.
		Gui.edt(() -> new LAndF(new JFrame(), -1));
	}

	@Test
	void toolBarAutoHide() throws Exception {
		JMenuBar bar = new JMenuBar();
		JToolBar tools = new JToolBar();
		ToolBarsAutoHide item = Gui.edt(() -> new ToolBarsAutoHide(bar, tools));
		// Selecting the item stores "hide"; after that, leaving the tool bar hides it and entering
		// the menu bar shows it again.
		Gui.edt(() -> item.setSelected(true));
		assertEquals("hide", Files.readString(new File(SETTINGS + "tbautohide.dat").toPath()));
		mouse(tools, MouseEvent.MOUSE_EXITED);
		assertFalse(tools.isVisible());
		mouse(bar, MouseEvent.MOUSE_ENTERED);
		assertTrue(tools.isVisible());
		// leaving its background for one of its buttons, the pointer is still over the tool bar
		Gui.edt(() -> tools.setSize(100, 30));
		mouse(tools, MouseEvent.MOUSE_EXITED);
		assertTrue(tools.isVisible());
		Gui.edt(() -> item.setSelected(false));
	}

	@Test
	void distinctElementsByText() {
		Vector<Object> v = new Vector<Object>(List.of("a", "b", "a", 1, "1"));
		// Integer 1 and the String "1" count as one entry, which equals "1" in the result; the
		// repeated "a" is dropped and the first-seen order is kept.
		assertEquals(new Vector<Object>(List.of("a", "b", "1")), new DistinctElements().getDistinctElements(v));
	}
}
