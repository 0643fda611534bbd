/*
 * Runs the Dib browser against three small HTML pages served by the JDK HttpServer on a loopback
 * port. The tests cover back and forward through the static history (list, count, current),
 * opening a local file through the Open dialog, and printing, preview, source view and saving of
 * the shown page. Those static fields are shared by every Dib, so the history test sets them
 * itself before it starts.
 */
package com.privanex.commons.swing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.privanex.commons.testutil.Gui;
import com.sun.net.httpserver.HttpServer;

@Timeout(90)
class DibTest {

	static HttpServer server;

	@TempDir
	File dir;

	/** Three linked pages on the loopback address: p1 links to p2, p2 to p3. */
	@BeforeAll
	static void serve() throws Exception {
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
		// Port 0 lets the system choose a free port; url() reads the actual port back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String[] words = { "alpha", "bravo", "charlie" };
		for (int i = 1; i <= 3; i++) {
			// Each page shows a distinct word, so shows() can tell the pages apart; the link on p3
			// points at a path with no handler.
			byte[] page = ("<html><body><p>page " + words[i - 1] + "</p><a href=\"/p" + (i + 1) + "\">next</a></body></html>").getBytes(StandardCharsets.US_ASCII);
			server.createContext("/p" + i, x -> {
				x.getResponseHeaders().set("Content-Type", "text/html");
				x.sendResponseHeaders(200, page.length);
				x.getResponseBody().write(page);
				x.close();
			});
		}
		server.start();
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	static String url(int i) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/p" + i;
	}

	static JEditorPane contents(Dib dib) {
		// The page view is the JEditorPane that is not a JTextPane; this filter is needed because
		// JTextPane is itself a JEditorPane.
		return Gui.find(dib, JEditorPane.class, p -> !(p instanceof JTextPane));
	}

	static void shows(Dib dib, String word) {
		JEditorPane area = contents(dib);
		// Polls the document text, and a read that throws counts as not yet loaded.
		Gui.until(() -> {
			try {
				return area.getDocument().getText(0, area.getDocument().getLength()).contains("page " + word);
			} catch (Exception e) {
				return false;
			}
		});
	}

	static JMenuItem item(Dib dib, String text) {
		// Searches only the first menu of the menu bar; separators come back from getItem as null
		// and are skipped.
		JMenu file = dib.getJMenuBar().getMenu(0);
		for (int i = 0; i < file.getItemCount(); i++)
			if (file.getItem(i) != null && text.equals(file.getItem(i).getText()))
				return file.getItem(i);
		throw new AssertionError("no item " + text);
	}

	static Dib open(String page) {
		return Gui.edt(() -> new Dib(page));
	}

	@Test
	void backAndForwardWalkTheHistoryAndStopAtItsEnds() throws Exception {
		// Resets the shared history so the first page becomes its first entry.
		Dib.count = -1;
		Dib.current = -1;
		Dib dib = open(url(1));
		shows(dib, "alpha");
		for (int i = 2; i <= 3; i++) {
			URL link = new URL(url(i));
			// Firing an ACTIVATED event on the pane follows the link as a click would.
			Gui.edt(() -> contents(dib).fireHyperlinkUpdate(new HyperlinkEvent(contents(dib), HyperlinkEvent.EventType.ACTIVATED, link)));
			shows(dib, new String[] { "", "", "bravo", "charlie" }[i]);
		}
		// From charlie, three Back steps give bravo, alpha, and alpha again because history stops
		// at its start. Three Forward steps give bravo, charlie, and charlie again at the end.
		String[] expected = { "bravo", "alpha", "alpha", "bravo", "charlie", "charlie" };
		for (int i = 0; i < expected.length; i++) {
			boolean back = i < 3;
			Gui.edt(() -> {
				if (back)
					dib.backButtonActionPerformed(null);
				else
					dib.forwardButtonActionPerformed(null);
			});
			Gui.pause(300);
			shows(dib, expected[i]);
		}
		// Fills the whole history with page 1 and moves count and current to 99. Following a link
		// must then store page 2 at index 99, and Back must still reach page 1.
		java.util.Arrays.fill(Dib.list, new StringBuffer(url(1)));
		Dib.count = Dib.current = 99;
		URL two = new URL(url(2));
		Gui.edt(() -> contents(dib).fireHyperlinkUpdate(new HyperlinkEvent(contents(dib), HyperlinkEvent.EventType.ACTIVATED, two)));
		Gui.until(() -> url(2).equals(String.valueOf(Dib.list[99])));
		Gui.edt(() -> dib.backButtonActionPerformed(null));
		shows(dib, "alpha");
	}

	@Test
	void browserBuiltWithoutPageIsTheWindowShown() {
		// The no-argument constructor must show its window before returning.
		assertTrue(Gui.edt(() -> new Dib()).isShowing());
	}

	@Test
	void openBrowsesToLocalFile() throws Exception {
		File page = new File(dir, "local.html");
		Files.writeString(page.toPath(), "<html><body><p>page delta</p></body></html>");
		Dib dib = open("");
		// The click is queued with invokeLater so this thread stays free to find and drive the
		// dialog.
		SwingUtilities.invokeLater(item(dib, "Open")::doClick);
		javax.swing.JDialog ask = (javax.swing.JDialog) Gui.window(" Open a File or Link");
		Gui.click(ask, "Browse");
		Gui.chooseFile(page);
		JTextField link = Gui.find(ask, JTextField.class, f -> true);
		// The link field fills with a file: URL once the chooser returns.
		Gui.until(() -> link.getText().startsWith("file:"));
		Gui.click(ask, "OK");
		shows(dib, "delta");
	}

	@Test
	void printPreviewSourceAndSaveTheShownPage() throws Exception {
		Dib dib = open(url(1));
		shows(dib, "alpha");

		String ps = PrintingTest.printVia(new File(dir, "page.ps"), item(dib, "Print")::doClick);
		// The PostScript is searched for PrintingTest.hex of the word, not for the plain word.
		assertTrue(ps.contains(PrintingTest.hex("alpha")), ps);

		SwingUtilities.invokeLater(item(dib, "Print Preview")::doClick);
		java.awt.Window preview = Gui.window("Print Preview");
		assertTrue(Gui.find(preview, JTextPane.class, p -> true).getText().contains("page alpha"));
		Gui.edt(() -> { Gui.find(preview, ToolBarPrintPreview.class, t -> true).closeButton.doClick(); });

		Gui.edt(() -> { dib.viewSource.doClick(); });
		java.awt.Window source = Gui.window("Source Code of " + url(1));
		String html = Gui.find(source, JTextArea.class, a -> true).getText();
		assertTrue(html.contains("<html>") && html.contains("page alpha"), html);

		File saved = new File(dir, "saved.html");
		SwingUtilities.invokeLater(item(dib, "Save As ...")::doClick);
		Gui.chooseFile(saved);
		// The file is written after the chooser closes, so it is polled until it has content.
		Gui.until(() -> saved.length() > 0);
		assertTrue(Files.readString(saved.toPath()).contains("page alpha"));
	}
}
