/*
 * Sizes and positions a Swing window or component from the default screen size reported by the
 * Toolkit, then makes it visible, all inside a constructor, so an instance is created only for
 * this side effect. Each layout comes in four overloads, for JComponent, JDialog, JFrame and
 * JWindow, and the compile-time argument list picks the layout. Width, height and offsets centre
 * the target and then shift it; width and height alone centre it; one int fills the screen less a
 * bottom strip; width, height and an int pin it to the lower right; the target alone covers the
 * whole screen. Screen size is read again on each call and nothing is kept between calls.
 */
package com.privanex.commons.swing;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JWindow;

/***************************************************************************************************
 *   Description  : ShowWindowAt class helps developer to print window at yours location .
 *
 *
 **************************************************************************************************/

public class ShowWindowAt {
	/**
	 * Unlike the window overloads below, the component's left edge is x itself, not the centred
	 * position plus x; only the vertical position is centred and then shifted by y. For a 1920 by
	 * 1080 screen, Width 300, Height 100, x 40 and y 10 give bounds (40, 500, 300, 100), since
	 * (1080 - 100) / 2 + 10 = 500.
	 */
	public ShowWindowAt(JComponent comp, int Width, int Height, int x, int y) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int XLocation = (ScreenDimension.width - Width) / 2;
	int YLocation = (ScreenDimension.height - Height) / 2;
	XLocation = x;
	comp.setBounds(x, YLocation + y, Width, Height);
	comp.setVisible(true);
	}
	public ShowWindowAt(JDialog comp, int Width, int Height, int x, int y) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int XLocation = (ScreenDimension.width - Width) / 2;
	int YLocation = (ScreenDimension.height - Height) / 2;
	// Integer division centres the window and the offsets then shift it; a window wider or taller
	// than the screen gets a negative centred coordinate. On a 1920 by 1080 screen, Width 460,
	// Height 380, x 0 and y 0 give (730, 350, 460, 380).
	comp.setBounds(XLocation + x, YLocation + y, Width, Height);
	comp.setVisible(true);
	}
	public ShowWindowAt(JFrame comp, int Width, int Height, int x, int y) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int XLocation = (ScreenDimension.width - Width) / 2;
	int YLocation = (ScreenDimension.height - Height) / 2;
	comp.setBounds(XLocation + x, YLocation + y, Width, Height);
	comp.setVisible(true);
	}
	public ShowWindowAt(JWindow comp, int Width, int Height, int x, int y) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int XLocation = (ScreenDimension.width - Width) / 2;
	int YLocation = (ScreenDimension.height - Height) / 2;
	comp.setBounds(XLocation + x, YLocation + y, Width, Height);
	comp.setVisible(true);
	}
	public ShowWindowAt(JComponent comp, int Width, int Height) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int XLocation = (ScreenDimension.width - Width) / 2;
	int YLocation = (ScreenDimension.height - Height) / 2;
	// Pure centring where odd differences round down, so on a 1366 wide screen a 461 wide
	// component starts at x 452.
	comp.setBounds(XLocation, YLocation, Width, Height);
	comp.setVisible(true);
	}
	public ShowWindowAt(JDialog comp, int Width, int Height) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int XLocation = (ScreenDimension.width - Width) / 2;
	int YLocation = (ScreenDimension.height - Height) / 2;
	comp.setBounds(XLocation, YLocation, Width, Height);
	comp.setVisible(true);

	}
	public ShowWindowAt(JFrame comp, int Width, int Height) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int XLocation = (ScreenDimension.width - Width) / 2;
	int YLocation = (ScreenDimension.height - Height) / 2;
	comp.setBounds(XLocation, YLocation, Width, Height);
	comp.setVisible(true);
	}
	public ShowWindowAt(JWindow comp, int Width, int Height) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int XLocation = (ScreenDimension.width - Width) / 2;
	int YLocation = (ScreenDimension.height - Height) / 2;
	comp.setBounds(XLocation, YLocation, Width, Height);
	comp.setVisible(true);
	}

	/**
	*  Constant to tell ShowWindowAt class that it should  auto fit window  .
	*/
	public   int AUTO_FIT_TO_WINDOWS =1;

	/**
	 * Fills the full screen width from the top-left corner and leaves one twentieth of the height
	 * free at the bottom; mode is not examined, so any int picks this layout. On a 1080 high
	 * screen the height becomes 1080 - 54 = 1026.
	 */
	public ShowWindowAt(JComponent comp,int mode) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int Width  = (int )ScreenDimension.getWidth();
	int Height = (int )ScreenDimension.getHeight() ;
	comp.setBounds( 0,0, Width ,Height - Height/20 ) ;
	comp.setVisible(true);
	}
	public ShowWindowAt(JFrame comp,int mode) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int Width  = (int )ScreenDimension.getWidth();
	int Height = (int )ScreenDimension.getHeight() ;
	comp.setBounds( 0,0, Width ,Height - Height/20 ) ;
	comp.setVisible(true);
	}
	public ShowWindowAt(JDialog comp,int mode) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int Width  = (int )ScreenDimension.getWidth();
	int Height = (int )ScreenDimension.getHeight() ;
	comp.setBounds( 0,0, Width ,Height - Height/20 ) ;
	comp.setVisible(true);
	}
	public ShowWindowAt(JWindow comp,int mode) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int Width  = (int )ScreenDimension.getWidth();
	int Height = (int )ScreenDimension.getHeight() ;
	comp.setBounds( 0,0, Width ,Height - Height/20  ) ;
	comp.setVisible(true);
	}
	/**
	*  Constant to tell ShowWindowAt class that it should draw component on bottom of windows .
	*/
	public   int BOTTOM_RIGHT_OF_WINDOWS = 2;
	/**
	 * Pins the target to the right screen edge and lifts its bottom 35 pixels above the screen
	 * bottom; mode is not examined. A 1920 by 1080 screen with Width 300 and Height 100 gives
	 * (1620, 945, 300, 100), since 1080 - 100 - 35 = 945.
	 */
	public ShowWindowAt(JComponent comp,int Width, int Height,int mode) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int ScreenWidth  = (int )ScreenDimension.getWidth();
	int ScreenHeight = (int )ScreenDimension.getHeight() ;
	comp.setBounds( ScreenWidth - Width,ScreenHeight - Height - 35, Width ,Height ) ;
	comp.setVisible(true);
	}
	public ShowWindowAt(JFrame comp,int Width, int Height,int mode) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int ScreenWidth  = (int )ScreenDimension.getWidth();
	int ScreenHeight = (int )ScreenDimension.getHeight() ;
	comp.setBounds( ScreenWidth - Width,ScreenHeight - Height - 35, Width ,Height ) ;
	comp.setVisible(true);
	}
	public ShowWindowAt(JDialog comp,int Width, int Height,int mode) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int ScreenWidth  = (int )ScreenDimension.getWidth();
	int ScreenHeight = (int )ScreenDimension.getHeight() ;
	comp.setBounds( ScreenWidth - Width,ScreenHeight - Height - 35, Width ,Height ) ;
	comp.setVisible(true);
	}
	public ShowWindowAt(JWindow comp,int Width, int Height,int mode) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int ScreenWidth  = (int )ScreenDimension.getWidth();
	int ScreenHeight = (int )ScreenDimension.getHeight() ;
	comp.setBounds( ScreenWidth - Width,ScreenHeight - Height - 35, Width ,Height ) ;
	comp.setVisible(true);
	}

/**
 * Covers the entire screen from (0, 0) with no reserved bottom strip, unlike the one-int
 * overloads.
 */
public ShowWindowAt(JComponent comp) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int Width  = (int )ScreenDimension.getWidth();
	int Height = (int )ScreenDimension.getHeight() ;
	comp.setBounds( 0,0,Width,Height) ;
	comp.setVisible(true);
	}
	public ShowWindowAt(JDialog comp) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int Width  = (int )ScreenDimension.getWidth();
	int Height = (int )ScreenDimension.getHeight() ;
	comp.setBounds( 0,0,Width,Height);
	comp.setVisible(true);
	}
	public ShowWindowAt(JFrame comp) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int Width  = (int )ScreenDimension.getWidth();
	int Height = (int )ScreenDimension.getHeight() ;
	comp.setBounds( 0,0,Width,Height);
	comp.setVisible(true);
	}
	public ShowWindowAt(JWindow comp) {
	Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
	int Width  = (int )ScreenDimension.getWidth();
	int Height = (int )ScreenDimension.getHeight() ;
	comp.setBounds( 0,0,Width,Height);
	comp.setVisible(true);
	}
 /*
  @param args the command line arguments
 */
	public static void main(String args[]) {

	// The frame has no content, so the demo shows an empty frame at the fitted size; the literal 1
	// resolves to the JFrame, int overload.
	JFrame frame = new JFrame();
	new ShowWindowAt(frame,1);
	}

}
