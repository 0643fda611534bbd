/*
 * Cascades every internal frame on the desktop pane, resizing each to 300 by 260 and placing it 10
 * pixels right and 20 down from the previous one; with three frames the corners land at (0,0),
 * (10,20) and (20,40).
 */
package com.privanex.commons.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class CascadeWindowsAction extends AbstractAction {
	private JDesktopPane desktopPane;

	public CascadeWindowsAction(final JDesktopPane desktopPane) {
		this.desktopPane = desktopPane;
	}

	public void actionPerformed(ActionEvent ae) {
		JInternalFrame[] allFrames = desktopPane.getAllFrames();
		int count = allFrames.length;
		int x = 0;
		int y = 0;
		for (int i = 0; i < count; i++) {
			JInternalFrame f = allFrames[i];
			desktopPane.getDesktopManager().resizeFrame(f, x, y, 300, 260);
			x += 10;
			y += 20;
		}
	}
}
