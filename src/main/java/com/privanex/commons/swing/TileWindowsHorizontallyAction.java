/*
 * Tiles all internal frames of a desktop pane as strips stacked top to bottom, each as wide as the
 * desktop.
 */
package com.privanex.commons.swing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class TileWindowsHorizontallyAction extends AbstractAction
{
	private   JDesktopPane desktopPane;

	public TileWindowsHorizontallyAction(JDesktopPane desktopPane)
	{
		super("Tile");
		this.desktopPane = desktopPane;		
	}

	public void actionPerformed(ActionEvent ae)
	{
		JInternalFrame[] allFrames = desktopPane.getAllFrames();
		int count = allFrames.length;
		if (count == 0)
		{
			return;
		}
		Dimension size = desktopPane.getSize();
		// For a 900 by 600 desktop with three frames each strip is 900 by 200 at y 0, 200 and 400;
		// any remainder of the division stays empty at the bottom.
		int h = size.height/count;
		int w = size.width;
		int x = 0;
		int y = 0;
		for (int i=0; i < count; i++)
		{
			JInternalFrame f = allFrames[i];
			// An iconified frame is restored first so the resize applies to the frame itself; a
			// vetoed restore is ignored.
			if (!f.isClosed() && f.isIcon())
			{
				try
				{
					f.setIcon(false);
				} catch (PropertyVetoException e)
				{
				}
			}

			desktopPane.getDesktopManager().resizeFrame(f, x, y, w, h);
			y += h;
			x = 0;
		}

		return;
	}
}
