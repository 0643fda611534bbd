/*
 * Drives the LicenseAgreement dialog and the RegisterManager trial nag through their buttons. The
 * licence test loads a generated HTML page, saves it through a file chooser, prints it to a
 * PostScript file through PrintToFile and accepts it. The refusal paths end the process, so they
 * run main in a child JVM and expect exit code 0.
 */
package com.privanex.commons.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.privanex.commons.testutil.Gui;
import com.privanex.commons.testutil.PrintToFile;

@Timeout(120)
class LicenceAndTrialTest {

	/**
	 * Title of the licence dialog, used to find its window.
	 */
	static final String LICENCE = "End User Licence Agreement!";

	@TempDir
	File dir;

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	/**
	 * Writes a minimal HTML page holding the text into the temporary folder and returns its file
	 * URI, the form the dialogs take as a location.
	 */
	String page(String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.writeString(f.toPath(), "<html><body><p>" + text + "</p></body></html>");
		return f.toURI().toString();
	}

	/**
	 * Polls up to 200 times at 50 ms, about ten seconds, then asserts once more, so a condition
	 * that is still false fails as a normal assertion.
	 */
	static void await(Supplier<Boolean> condition) {
		for (int i = 0; i < 200 && !condition.get(); i++) {
			Gui.pause(50);
		}
		assertTrue(condition.get());
	}

	static String read(File f) {
		try {
			return Files.readString(f.toPath(), StandardCharsets.ISO_8859_1);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Reads the whole document text on the event thread, where Swing documents are updated.
	 */
	static String text(JEditorPane p) {
		return Gui.edt(() -> p.getDocument().getText(0, p.getDocument().getLength()));
	}

	@Test
	void licenceShowsSavesPrintsAndAcceptReturns() throws Exception {
		File ps = new File(dir, "out.ps");
		File saved = new File(dir, "licence.txt");
		PrintToFile.register(ps);
		Gui.Background<LicenseAgreement> gate = Gui.background(() -> new LicenseAgreement(page("l.htm", "Licence terms apply")));
		LicenseAgreement d = (LicenseAgreement) Gui.window(LICENCE);
		await(() -> text(d.jtext).contains("Licence terms apply"));

		Gui.click(d, "Save");
		Gui.chooseFile(saved);
		await(() -> saved.length() > 0);
		assertTrue(Files.readString(saved.toPath()).contains("Licence terms apply"));

		Gui.click(d, "Print");
		// Confirms the print dialog that opens, excluding the licence dialog itself.
		Gui.click(Gui.window(x -> x != d && "Print".equals(Gui.title(x))), "Print");
		await(() -> read(ps).contains("%%EOF"));
		String out = read(ps);
		// the PostScript stream service writes each text run as a hex string
		assertTrue(out.contains("%%Page: 1") && out.contains(java.util.HexFormat.of().formatHex("Licence terms apply".getBytes())));

		Gui.click(d, "Accept");
		gate.get();
		// After Accept the dialog is disposed, not just hidden, and the constructor returns.
		assertFalse(d.isDisplayable());
	}

	@Test
	void dontAcceptAndMissingPageExitZero() throws Exception {
		// Refusing the licence and dismissing the error for a missing page both end the child JVM
		// with code 0, not the 3 that main falls through to.
		assertEquals(0, Gui.exitCode(LicenceAndTrialTest.class, "Don't Accept", page("l.htm", "terms")));
		assertEquals(0, Gui.exitCode(LicenceAndTrialTest.class, "OK", new File(dir, "missing.htm").toURI().toString()));
	}

	/** Child JVM: opens the licence page args[1] and presses args[0] in the first window shown. */
	public static void main(String[] args) {
		// The helper waits, then clicks the button named by args[0] in whichever window holds one,
		// while the constructor below runs on the main thread.
		Gui.background(() -> {
			Gui.pause(500);
			Gui.click(Gui.window(w -> !Gui.all(w, javax.swing.AbstractButton.class, b -> args[0].equals(b.getText())).isEmpty()), args[0]);
			return null;
		});
		new LicenseAgreement(args[1]);
		System.exit(3);
	}

	/**
	 * Joins all label texts and collapses runs of whitespace, so the checks don't depend on line
	 * breaks or padding in the labels.
	 */
	static String labels(Window w) {
		return Gui.all(w, JLabel.class, l -> true).stream().map(JLabel::getText).collect(Collectors.joining(" ")).replaceAll("\\s+", " ");
	}

	@Test
	void trialNagLaterShowsFrameAgain() throws Exception {
		JFrame app = Gui.edt(() -> {
			JFrame f = new JFrame("app");
			f.setBounds(0, 0, 200, 100);
			f.setVisible(true);
			return f;
		});
		Gui.Background<RegisterManager> nag = Gui.background(() -> new RegisterManager(app, 5, 10, "file:none"));
		Window d = Gui.window("Please register this copy of program!");
		assertTrue(labels(d).contains("5 uses remaining out of 10"));
		// While the nag is open the application frame is hidden, and May Be Later shows it again.
		assertFalse(app.isVisible());
		Gui.click(d, "May Be Later");
		nag.get();
		assertTrue(app.isShowing());
	}

	@Test
	void trialExpiredDisposesFrameAndRegisterNowOpensPage() throws Exception {
		JFrame app = Gui.edt(() -> {
			JFrame f = new JFrame("app");
			f.setVisible(true);
			return f;
		});
		String url = page("register.htm", "Register here");
		Gui.Background<RegisterManager> nag = Gui.background(() -> new RegisterManager(app, 10, 10, url));
		Window d = Gui.window("Please register this copy of program!");
		assertTrue(labels(d).contains("The licence for this software has been expired."));
		// With 10 of 10 uses spent the frame is disposed and only Register Now is offered; it
		// opens the given page in the built-in browser window.
		assertFalse(Gui.button(d, "May Be Later").isVisible());
		assertTrue(Gui.button(d, "Register Now").isShowing());
		assertFalse(app.isDisplayable());
		Gui.click(d, "Register Now");
		nag.get();
		Window browser = Gui.window("MED WebBrowser 2.0");
		JEditorPane pane = Gui.find(browser, JEditorPane.class, p -> true);
		await(() -> text(pane).contains("Register here"));
	}
}
