/*
 * Builds and shows a borderless window that lays out the frame icon of each internal frame on a
 * desktop pane in a single row, and clicking the window disposes it. After showing it, the
 * constructor selects any unselected frame, but only when exactly two frames are open.
 */
package com.privanex.commons.swing;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class AltTabSwitcher extends AbstractAction {
	private JDesktopPane desktopPane;
	JInternalFrame[] allOpenedFrames = null;
	JLabel[] iconLabels = null;
	JWindow window;
	public AltTabSwitcher(final JDesktopPane desktopPane) {
		allOpenedFrames = desktopPane.getAllFrames();
		iconLabels = new JLabel[allOpenedFrames.length];
		window = new JWindow();
		// With no frames this is a 1 by 0 grid, which GridLayout accepts because only one of its
		// dimensions is zero.
		window.setLayout(new GridLayout(1,allOpenedFrames.length));
		window.setBackground(Color.yellow);
		window.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent evt) {
				window.dispose();
			}
			public void mouseExited(MouseEvent evt) {}
			public void mouseEntered(MouseEvent evt) {}
			public void mouseReleased(MouseEvent evt) {}
			public void mousePressed(MouseEvent evt) {}
			});
		for(int i =0; i < allOpenedFrames.length;i++) {
			 iconLabels[i] = new JLabel(allOpenedFrames[i].getFrameIcon());
			 window.add(iconLabels[i]);
		}

		new ShowWindowAt(window,500,100);

		// setSelected can throw PropertyVetoException, so the selection step sits inside the try
		// and any failure is passed to ErrorReport.
		try{
			if(allOpenedFrames.length == 0) return;
			if(allOpenedFrames.length == 2){
				for(int i =0 ; i< allOpenedFrames.length;i++) {
					if(!allOpenedFrames[i].isSelected())
						allOpenedFrames[i].setSelected(true);
				}
			}
		} catch(Exception e){new ErrorReport(e);}
	}//constr
	public Insets getInsets(){
		return new Insets(20,20,20,20);
	}//getInsets
   public void actionPerformed(ActionEvent ae) {}

   public static void main(String args[]){
   		// An empty desktop pane has no frames, so this shows an empty window and returns at the
   		// zero-length check.
   		new 	AltTabSwitcher(new JDesktopPane()) ;
  	}//main
}//class
