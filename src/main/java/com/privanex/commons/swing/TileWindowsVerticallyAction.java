/*
 * Tiles all internal frames of a desktop pane side by side as full-height columns, left to right,
 * each taking an equal share of the width.
 */
package com.privanex.commons.swing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class TileWindowsVerticallyAction  extends AbstractAction {
	 
	private   JDesktopPane desktopPane;

	public TileWindowsVerticallyAction(JDesktopPane desktopPane)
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
        int h = size.height ;
        // For an 800 pixel wide desktop with three frames, w is 266, so frames start at x 0, 266
        // and 532 and the last 2 pixels stay empty.
        int w = size.width/count;
        int x = 0;
        int y = 0;
        for (int i=0; i < count; i++)
        {
            JInternalFrame f = allFrames[i];
            // Iconified frames are restored before resizing; a vetoed restore is ignored and the
            // frame is resized anyway.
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
            x += w;
        }
    }
}
