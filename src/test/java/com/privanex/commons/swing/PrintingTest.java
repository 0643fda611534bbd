/*
 * Tests printing from the Swing editor tools. PrintToFile sends each job to a PostScript file, so
 * the tests press Print in the dialog and then inspect the page markers and hex-encoded text in
 * that file. The tests also cover the preview window, how PrintEditorKit lays text out in
 * page-sized blocks, and the PageSetup dialog's stored defaults.
 */
package com.privanex.commons.swing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.privanex.commons.testutil.Gui;
import com.privanex.commons.testutil.PrintToFile;

@Timeout(90)
class PrintingTest {

	@TempDir
	File dir;

	@BeforeAll
	static void dirs() {
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
	}

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	/** Hex form of the text as the PostScript stream writes it for a logical font. */
	static String hex(String s) {
		StringBuilder b = new StringBuilder();
		for (byte c : s.getBytes(StandardCharsets.US_ASCII))
			b.append(String.format("%02x", c));
		return b.toString();
	}

	/**
	 * Registers the printer stand-in on a new file, runs the action that opens the print dialog,
	 * presses its Print button and returns the PostScript written.
	 */
	static String printVia(File ps, Runnable action) throws Exception {
		PrintToFile.register(ps);
		// The action runs later on the event thread because the print dialog it opens blocks, and
		// this thread must stay free to find and click it.
		SwingUtilities.invokeLater(action);
		Window dialog = Gui.window("Print");
		Gui.click(dialog, "Print");
		// Waits for the %%EOF trailer, since a non-empty file may still be only partly written.
		Gui.until(() -> ps.length() > 0 && read(ps).contains("%%EOF"));
		return read(ps);
	}

	static String read(File f) {
		try {
			return Files.readString(f.toPath(), StandardCharsets.ISO_8859_1);
		} catch (Exception e) {
			// A missing or unreadable file reads as empty, so the polling above keeps waiting.
			return "";
		}
	}

	/**
	 * Counts %%Page: markers; the -1 limit keeps trailing empty pieces, so "a%%Page:b%%Page:"
	 * splits into three parts and gives 2.
	 */
	static int pages(String ps) {
		return ps.split("%%Page:", -1).length - 1;
	}

	static JTextPane linesPane() {
		StringBuilder text = new StringBuilder("Line 1");
		for (int i = 2; i <= 80; i++)
			text.append("\nLine ").append(i);
		JTextPane pane = new JTextPane();
		pane.setFont(new Font("Monospaced", Font.PLAIN, 12));
		pane.setText(text.toString());
		return pane;
	}

	static JFrame frameWith(JTextPane pane, ToolBarPrint bar) {
		return Gui.edt(() -> {
			JFrame f = new JFrame("Editor");
			f.getContentPane().add(bar, BorderLayout.NORTH);
			f.getContentPane().add(pane, BorderLayout.CENTER);
			f.setBounds(50, 50, 500, 400);
			f.setVisible(true);
			return f;
		});
	}

	@Test
	void toolBarPrintsTheComponent() throws Exception {
		JTextPane pane = linesPane();
		ToolBarPrint bar = Gui.edt(() -> new ToolBarPrint(pane));
		frameWith(pane, bar);
		String ps = printVia(new File(dir, "p.ps"), bar.printButton::doClick);
		// The first line must appear in the output as a PostScript hex string in angle brackets.
		assertTrue(pages(ps) >= 2, ps);
		assertTrue(ps.contains("<" + hex("Line 1") + ">"));
	}

	@Test
	void previewShowsPagesScrollsPrintsAndCloses() throws Exception {
		JTextPane pane = linesPane();
		String text = pane.getText();
		ToolBarPrint bar = Gui.edt(() -> new ToolBarPrint(pane));
		JFrame frame = frameWith(pane, bar);
		SwingUtilities.invokeLater(bar.printPreviewButton::doClick);
		Window preview = Gui.window("Print Preview");
		Gui.until(() -> !frame.isVisible());
		Gui.edt(() -> preview.setSize(600, 400));
		ToolBarPrintPreview tools = Gui.find(preview, ToolBarPrintPreview.class, t -> true);
		JTextPane shown = Gui.find(preview, JTextPane.class, p -> p != pane);
		// The preview pane is a different component from the editor's pane, but it has the same
		// text and font and is laid out by PrintEditorKit.
		assertEquals(text, shown.getText());
		assertEquals(pane.getFont(), shown.getFont());
		assertTrue(shown.getEditorKit() instanceof PrintEditorKit);
		int step = PrintEditorKit.getPageStep();
		// Waits until the laid-out view is at least two page steps tall, so a scroll to the next
		// page has room.
		Gui.until(() -> shown.getHeight() >= 2 * step);
		JViewport viewport = (JViewport) shown.getParent();

		// Next scrolls the viewport down by exactly one page step, and Back returns it to the top.
		Gui.edt(() -> { tools.nextButton.doClick(); });
		assertEquals(step, Gui.edt(() -> viewport.getViewPosition().y));
		Gui.edt(() -> { tools.backButton.doClick(); });
		assertEquals(0, Gui.edt(() -> viewport.getViewPosition().y));

		String ps = printVia(new File(dir, "preview.ps"), tools.printButton::doClick);
		assertTrue(pages(ps) >= 2 && ps.contains("<" + hex("Line 1") + ">"), ps);

		// Closing shows the frame again and leaves the original pane back in it, with its text and
		// its own editor kit.
		Gui.edt(() -> { tools.closeButton.doClick(); });
		assertTrue(frame.isVisible() && !preview.isDisplayable());
		assertEquals(text, pane.getText());
		assertTrue(SwingUtilities.isDescendingFrom(pane, frame));
		assertFalse(pane.getEditorKit() instanceof PrintEditorKit);
	}

	@Test
	void previewKitLaysTextOutInPageBlocks() {
		JTextPane pane = new JTextPane();
		pane.setEditorKit(new PrintEditorKit());
		pane.setFont(new Font("Monospaced", Font.PLAIN, 12));
		// A 200-word first line forces wrapping, and 80 short lines after it run past the first
		// page block.
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 200; i++)
			text.append("word ");
		text.append("end");
		for (int i = 0; i < 80; i++)
			text.append("\nLine");
		pane.setText(text.toString());
		// The default page's printable width is the limit the laid-out text must stay within.
		int width = (int) java.awt.print.PrinterJob.getPrinterJob().defaultPage().getImageableWidth();
		int step = PrintEditorKit.getPageStep();
		Gui.edt(() -> pane.setSize(pane.getPreferredSize()));
		Gui.edt(() -> {
			try {
				// the long first line wraps at the page width
				assertTrue(pane.modelToView2D(text.indexOf("end")).getY() > 0);
				// one pixel more for the caret
				assertTrue(pane.getPreferredSize().width <= width + pane.getInsets().left + pane.getInsets().right + 1);
				// no line crosses a page end; lines after the first page start in the next block
				double top = 0;
				// Visits the start of each line that follows a newline before "Line"; when indexOf
				// returns -1, off becomes 0 and the loop ends.
				for (int off = text.indexOf("\nLine") + 1; off > 0; off = text.indexOf("\nLine", off) + 1) {
					java.awt.geom.Rectangle2D r = pane.modelToView2D(off);
					top = r.getY() - pane.getInsets().top;
					// A line's offset within its page block plus its height must end before the
					// page gap, with 0.5 allowed for rounding. The last top is kept to confirm
					// that lines moved past the first block.
					assertTrue(top % step + r.getHeight() <= step - PrintEditorKit.PAGE_GAP + 0.5, "line at " + top);
				}
				assertTrue(top > step);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	@Test
	void pageSetupStoresDefaultMarginsAndOrientation() throws Exception {
		JTextPane pane = new JTextPane();
		SwingUtilities.invokeLater(() -> new PageSetup(pane));
		Window w = Gui.window("Page Setup");
		Gui.edt(() -> {
			// Fills the four margin fields in form order, picks Landscape and presses Default, all
			// on the event thread, so these become the stored defaults.
			String[] values = { "10", "20", "3", "4" };
			for (int i = 0; i < 4; i++)
				Gui.all(w, JTextField.class, f -> true).get(i).setText(values[i]);
			Gui.find(w, JRadioButton.class, b -> b.getText().contains("Landscape")).doClick();
			Gui.button(w, "Default").doClick();
		});
		Gui.click(w, "Ok");
		Gui.until(() -> !w.isShowing());
		assertEquals(new Insets(10, 20, 3, 4), pane.getMargin());

		// A second dialog for a new pane starts from the stored default margins and Landscape
		// orientation.
		SwingUtilities.invokeLater(() -> new PageSetup(new JTextPane()));
		Window again = Gui.window(x -> x != w && "Page Setup".equals(Gui.title(x)));
		assertTrue(Gui.find(again, JRadioButton.class, b -> b.getText().contains("Landscape")).isSelected());
		assertEquals(new Insets(10, 20, 3, 4), ((PageSetup) again).getDefaultMargins());
		JComboBox<?> paper = Gui.find(again, JComboBox.class, c -> true);
		// The paper combo must list exactly the names from PaperNames, in the same order, with
		// Letter first.
		String[] names = new PaperNames().getPaperNames();
		assertEquals("Letter", names[0]);
		String[] listed = new String[paper.getItemCount()];
		for (int i = 0; i < listed.length; i++)
			listed[i] = String.valueOf(paper.getItemAt(i));
		assertArrayEquals(names, listed);
		Gui.click(again, "Cancel");
	}
}
