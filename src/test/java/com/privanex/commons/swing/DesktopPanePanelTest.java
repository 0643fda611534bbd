/*
 * Opens a DesktopPanePanel in a real frame and checks that the title label, the desktop pane,
 * fourteen visible link buttons and four section labels are on screen. It then simulates hovering
 * over two links to check their colour, cursor and underline before and after.
 */
package com.privanex.commons.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.privanex.commons.testutil.Gui;

class DesktopPanePanelTest {

	@AfterEach
	void close() {
		Gui.disposeAll();
	}

	/**
	 * Dispatches a synthetic mouse event of the given id at point (1, 1) on the event thread, so
	 * listeners run as they would for real pointer movement.
	 */
	static void mouse(Component c, int id) {
		Gui.edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 1, 1, 0, false)));
	}

	/**
	 * A component counts as shown only when it is on screen and has a non-zero width and height,
	 * which excludes hidden or collapsed ones.
	 */
	static boolean showing(Component c) {
		return c.isShowing() && c.getWidth() > 0 && c.getHeight() > 0;
	}

	@Test
	void desktopShowsTitleDesktopLinksAndSectionsAndLinksUnderlineOnHover() {
		JFrame frame = Gui.edt(() -> {
			JFrame f = new JFrame();
			f.getContentPane().add(new DesktopPanePanel());
			f.setSize(800, 600);
			f.setVisible(true);
			f.validate();
			return f;
		});
		// Gives layout and painting time to settle before sizes are read.
		Gui.pause(300);
		assertTrue(showing(Gui.find(frame, JLabel.class, l -> "Virtual DBA 1.0 (Beta)".equals(l.getText()))));
		assertTrue(showing(Gui.find(frame, JDesktopPane.class, d -> true)));
		List<JButton> links = Gui.all(frame, JButton.class, b -> !b.getText().isEmpty() && showing(b));
		assertEquals(14, links.size());
		for (String s : new String[] { "  Open a Document", "  New", "  MED Tools", "  Help" }) {
			assertTrue(showing(Gui.find(frame, JLabel.class, l -> s.equals(l.getText()))), s);
		}
		// the diary link has the style applied twice: it must act as once
		for (String text : new String[] { "  E-Diary Document", "Check Your Mail" }) {
			javax.swing.AbstractButton b = Gui.button(frame, text);
			Font font = b.getFont();
			assertEquals(Color.blue, b.getForeground());
			assertEquals(Cursor.HAND_CURSOR, b.getCursor().getType());
			mouse(b, MouseEvent.MOUSE_ENTERED);
			assertEquals(new Color(0, 102, 102), b.getForeground());
			assertEquals(TextAttribute.UNDERLINE_ON, b.getFont().getAttributes().get(TextAttribute.UNDERLINE));
			// On exit the link must return to blue with a font equal to the original, so the
			// underline is removed again rather than left on.
			mouse(b, MouseEvent.MOUSE_EXITED);
			assertEquals(Color.blue, b.getForeground());
			assertEquals(font, b.getFont());
		}
	}
}
