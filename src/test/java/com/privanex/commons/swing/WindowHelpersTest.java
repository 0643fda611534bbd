/*
 * Tests a set of Swing helpers by building each one in a real, visible frame or window and
 * checking the geometry, colours, text and selection state it produces. Each test builds its own
 * components, sometimes through the shared frame helper, and the AfterEach hook disposes every
 * window so the next test starts with an empty screen. Mouse events are sent through the mouse
 * helper from the desktop pane tests. Several checks poll or pause because the helpers update
 * size, visibility or text after the triggering event, and the 60-second class timeout stops a
 * test whose window never appears.
 */
package com.privanex.commons.swing;

import static com.privanex.commons.swing.DesktopPanePanelTest.mouse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.testutil.Gui;

@Timeout(60)
class WindowHelpersTest {

	/**
	 * Screen size is read once and used to work out the expected centred positions and which half
	 * of the screen a button sits on.
	 */
	static final Dimension SCREEN = Toolkit.getDefaultToolkit().getScreenSize();

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	/**
	 * Opens a visible frame holding c at (x, 100) with the given size and returns it; y is fixed,
	 * so only the horizontal position varies between tests.
	 */
	static JFrame frame(java.awt.Component c, int x, int w, int h) {
		return Gui.edt(() -> {
			JFrame f = new JFrame();
			f.getContentPane().add(c);
			f.setBounds(x, 100, w, h);
			f.setVisible(true);
			return f;
		});
	}

	@Test
	void taskPaneShowsShippedPageAndCloseHidesIt() {
		// Runs the same checks twice, first with the no-argument TaskPane and then with one built
		// around a desktop pane.
		for (int i = 0; i < 2; i++) {
			boolean plain = i == 0;
			TaskPane tp = Gui.edt((java.util.concurrent.Callable<TaskPane>) () -> plain ? new TaskPane() : new TaskPane(new JDesktopPane()));
			JPanel holder = new JPanel(new BorderLayout());
			holder.add(tp, BorderLayout.EAST);
			frame(holder, 0, 400, 300);
			// The page text is loaded after construction, so this waits up to five seconds for it
			// to contain "Help" before asserting.
			long end = System.currentTimeMillis() + 5000;
			while (!tp.page.getText().contains("Help") && System.currentTimeMillis() < end) {
				Gui.pause(50);
			}
			assertTrue(tp.page.getText().contains("Help"));
			// Leaving the page is expected to shrink the pane to 10 pixels wide and entering it to
			// widen it to 150; exit is sent first so each step changes the width.
			for (int w : new int[] { 10, 150 }) {
				mouse(tp.page, w == 10 ? MouseEvent.MOUSE_EXITED : MouseEvent.MOUSE_ENTERED);
				Gui.until(() -> tp.getWidth() == w);
			}
			Gui.edt(() -> tp.hide.doClick());
			assertFalse(tp.isVisible());
		}
	}

	@Test
	void cascadeAndTileThreeFrames() {
		JDesktopPane desk = new JDesktopPane();
		desk.setSize(700, 500);
		for (int i = 0; i < 3; i++) {
			JInternalFrame f = new JInternalFrame("f" + i, true, true, true, true);
			f.setVisible(true);
			desk.add(f);
		}
		JInternalFrame[] all = desk.getAllFrames();
		// Cascading offsets frame i by (10 * i, 20 * i) at a fixed 300 by 260 size, so the third
		// frame lands at (20, 40).
		new CascadeWindowsAction(desk).actionPerformed(null);
		for (int i = 0; i < 3; i++) {
			assertEquals(new Rectangle(10 * i, 20 * i, 300, 260), all[i].getBounds());
		}
		// Vertical tiling splits the 700-pixel width evenly with integer division, 700 / 3 = 233,
		// giving x = 0, 233, 466 at full 500 height.
		new TileWindowsVerticallyAction(desk).actionPerformed(null);
		for (int i = 0; i < 3; i++) {
			assertEquals(new Rectangle(233 * i, 0, 233, 500), all[i].getBounds());
		}
		// Horizontal tiling splits the 500-pixel height the same way, 500 / 3 = 166, giving y = 0,
		// 166, 332 at full 700 width.
		new TileWindowsHorizontallyAction(desk).actionPerformed(null);
		for (int i = 0; i < 3; i++) {
			assertEquals(new Rectangle(0, 166 * i, 700, 166), all[i].getBounds());
		}
	}

	@Test
	void altTabShowsOneIconPerFrameAndSelectsTheOther() throws Exception {
		JDesktopPane desk = new JDesktopPane();
		frame(desk, 0, 500, 400);
		JInternalFrame[] f = new JInternalFrame[2];
		Gui.edt(() -> {
			for (int i = 0; i < 2; i++) {
				f[i] = new JInternalFrame("f" + i);
				f[i].setBounds(0, 0, 100, 100);
				f[i].setVisible(true);
				desk.add(f[i]);
			}
		});
		JInternalFrame[] all = desk.getAllFrames();
		// Selecting the first frame before opening the switcher makes the check below show that
		// the switcher moved selection to the other frame.
		all[0].setSelected(true);
		AltTabSwitcher s = Gui.edt(() -> new AltTabSwitcher(desk));
		assertTrue(s.window.isShowing());
		// One label is expected per internal frame, so two frames give two showing labels.
		assertEquals(2, Gui.all(s.window, JLabel.class, l -> l.isShowing()).size());
		assertTrue(all[1].isSelected());
		assertFalse(all[0].isSelected());
	}

	@Test
	void showWindowAtShowInDialogShowInFrameAndPanelModal() throws Exception {
		JFrame f = new JFrame();
		Gui.edt(() -> new ShowWindowAt(f, 300, 200));
		// For a 300 by 200 window the expected origin is half the leftover screen space on each
		// axis, e.g. (1920 - 300) / 2 = 810 on a 1920-wide screen.
		assertEquals(new Rectangle((SCREEN.width - 300) / 2, (SCREEN.height - 200) / 2, 300, 200), f.getBounds());
		assertTrue(f.isShowing());

		java.util.concurrent.atomic.AtomicBoolean returned = new java.util.concurrent.atomic.AtomicBoolean();
		// The modal dialog's constructor blocks until the dialog closes, so it runs in the
		// background and the flag records when it returns.
		Gui.Background<Object> modal = Gui.background(() -> {
			new ShowInModalDialog(new JLabel("c"), "T", 300, 200);
			returned.set(true);
			return null;
		});
		Window d = Gui.window("T");
		assertTrue(((JDialog) d).isModal());
		assertEquals(new Dimension(300, 200), d.getSize());
		// After 200 ms the constructor must still be blocked, which shows the dialog really is
		// modal.
		Gui.pause(200);
		assertFalse(returned.get());
		Gui.click(d, "Close");
		// Waits for the background constructor to finish once the Close button has dismissed the
		// dialog.
		modal.get();
		assertTrue(returned.get());

		ShowInFrame sf = Gui.edt(() -> new ShowInFrame(new JLabel("c"), "T2"));
		assertTrue(sf.isShowing());
		if (Toolkit.getDefaultToolkit().isFrameStateSupported(JFrame.MAXIMIZED_BOTH)) { // not on a bare Xvfb (no window manager)
			Gui.pause(500);
			assertEquals(JFrame.MAXIMIZED_BOTH, sf.getExtendedState() & JFrame.MAXIMIZED_BOTH);
		}
		assertEquals(new Insets(5, 5, 5, 5), new PanelModal().getInsets());
	}

	@Test
	void statusBarShowsReadyAndFollowsCapsLock() {
		StatusBar bar = new StatusBar();
		frame(bar, 0, 500, 60);
		assertEquals("Ready...", bar.messageField.getText());
		// The two-second wait gives the bar time to refresh its caps lock field before it is
		// compared with the toolkit's lock state.
		Gui.pause(2000);
		assertEquals(Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK), bar.capsField.isEnabled());
	}

	@Test
	void progressAndWaitDialogs() throws Exception {
		// The finally block resets the look and feel to Metal even when an assertion fails, so
		// later tests start from the same look and feel.
		try {
			ProgressStatusBar p = new ProgressStatusBar("Progress T", "working on it", 30);
			Window w = Gui.window("Progress T");
			Gui.edt(() -> p.setValue(60));
			assertEquals("working on it", p.messageLabel.getText());
			assertEquals(60, p.progressBar.getValue());
			// w == p confirms that the window found by its title is the progress bar object
			// itself.
			assertTrue(p.progressBar.isShowing() && p.messageLabel.isShowing() && w == p);
		} finally {
			UIManager.setLookAndFeel(new MetalLookAndFeel());
		}
		ProcessingWaitDialog wait = Gui.edt(ProcessingWaitDialog::new);
		assertTrue(wait.isShowing());
		assertFalse(wait.isModal());
		assertEquals(new Dimension(400, 100), wait.getSize());
	}

	@Test
	void medButtonHoverTurnsYellowWithBorder() {
		// Entering the button is expected to turn it yellow with a painted border; leaving it
		// restores the light blue (0, 180, 255) with no border.
		MEDButton b = new MEDButton("m");
		frame(b, 0, 200, 100);
		mouse(b, MouseEvent.MOUSE_ENTERED);
		assertEquals(Color.yellow, b.getBackground());
		assertTrue(b.isBorderPainted());
		mouse(b, MouseEvent.MOUSE_EXITED);
		assertEquals(new Color(0, 180, 255), b.getBackground());
		assertFalse(b.isBorderPainted());
	}

	@Test
	void multilineToolTipIsTextSizedBesideButtonsOnEitherHalf() {
		// One frame at x = 90 puts the button on the left half of the screen and one at
		// SCREEN.width - 300 puts it on the right half, so both placement branches are checked.
		for (int x : new int[] { 90, SCREEN.width - 300 }) {
			JButton b = new JButton("Robin");
			frame(b, x, 200, 100);
			MultilineToolTip tip = Gui.edt(() -> new MultilineToolTip(b, "t", "first line\nsecond line"));
			// The pauses let the tooltip finish setting up before the mouse enters and let it
			// appear afterwards.
			Gui.pause(300);
			mouse(b, MouseEvent.MOUSE_ENTERED);
			Gui.pause(300);
			assertTrue(tip.isShowing());
			assertEquals(tip.getPreferredSize(), tip.getSize());
			assertTrue(tip.getWidth() < 200 && tip.getHeight() < 100);
			int bx = b.getLocationOnScreen().x;
			// On the left half the tip starts at the button's right edge; on the right half it
			// ends at the button's left edge, so its x is bx minus its own width.
			assertEquals(x < SCREEN.width / 2 ? bx + b.getWidth() : bx - tip.getWidth(), tip.getX());
			assertEquals(b.getLocationOnScreen().y + b.getHeight(), tip.getY());
		}
	}

	@Test
	void contextToolTipShowsTextSetBySetToolTip() {
		JButton b = new JButton("Jordan"), other = new JButton("Other");
		frame(b, SCREEN.width - 300, 200, 100);
		frame(other, 400, 200, 100);
		ContextSensetiveToolTip tip = Gui.edt(() -> new ContextSensetiveToolTip(b, "t", "old text"));
		// Replaces the text given to the constructor; a second tooltip on another button is then
		// created to check that it does not affect this one.
		tip.setToolTip("x");
		Gui.edt(() -> new ContextSensetiveToolTip(other, "t", "other text"));
		mouse(b, MouseEvent.MOUSE_ENTERED);
		assertTrue(tip.isShowing());
		assertEquals("x", Gui.find(tip, JTextArea.class, a -> a.isShowing()).getText());
		// With the button on the right half, the tip's x is expected 310 pixels left of the
		// button.
		assertEquals(b.getLocationOnScreen().x - 310, tip.getX());
	}

	@Test
	void splashIsCentredBelowItsImage(@org.junit.jupiter.api.io.TempDir File dir) throws Exception {
		File img = new File(dir, "splash.png");
		ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", img);
		NaveedSplashAdvance s = Gui.edt(() -> new NaveedSplashAdvance(img.getPath(), Color.white, "Copyright notice"));
		// The window is the 400 by 200 image plus 107 pixels below it, 307 high in total, and it
		// is raised by 107 / 2 = 53 from the image's centred y.
		assertEquals(new Rectangle((SCREEN.width - 400) / 2, (SCREEN.height - 200) / 2 - 107 / 2, 400, 307), s.getBounds());
		assertTrue(s.copyrightField.isShowing());
		Gui.edt(() -> {
			s.setText("Loading parts");
			s.setValue(40);
		});
		// The progress text is expected with three leading spaces added to the given text.
		assertEquals("   Loading parts", s.progressField.getText());
		assertEquals(40, s.progressBar.getValue());
	}

	@Test
	void selectDeselectInvertCheckBoxes() {
		JCheckBox[] boxes = { new JCheckBox("a", true), new JCheckBox("b"), new JCheckBox("c") };
		ButtonComponentSelectDeselect p = new ButtonComponentSelectDeselect(boxes);
		Gui.edt(() -> p.selectAllButton.doClick());
		for (JCheckBox b : boxes) {
			assertTrue(b.isSelected());
		}
		// Starting from all selected, clearing b gives [on, off, on], so inverting must give [off,
		// on, off].
		boxes[1].setSelected(false);
		Gui.edt(() -> p.invertSelectionButton.doClick());
		assertFalse(boxes[0].isSelected());
		assertTrue(boxes[1].isSelected());
		assertFalse(boxes[2].isSelected());
	}

	@Test
	@SuppressWarnings("removal")
	void appletShowsStart() {
		VirtualDBAApplet applet = Gui.edt(() -> {
			VirtualDBAApplet a = new VirtualDBAApplet();
			a.init();
			return a;
		});
		JFrame f = frame(applet, 0, 300, 200);
		// Validating the frame lays out the applet's components so that the Start button, whose
		// label has surrounding spaces, is showing.
		Gui.edt(f::validate);
		assertTrue(Gui.button(f, " Start ").isShowing());
	}
}
