/*
 * Attaches a pop-up window to a button: when the mouse enters the button, the message appears in a
 * green, read-only, word-wrapped text area inside a scroll pane, and when the mouse leaves, the
 * window is disposed. The text area is created once in the constructor and reused on each entry,
 * and setToolTip replaces its text.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.ScrollPaneConstants;

public class ContextSensetiveToolTip extends JWindow {
	/**
	 * Each instance keeps its own button, title and message.
	 */
	public JTextArea  toolTipTextArea ; 
	public JButton component;
	public String title,message; 
	
	public void setToolTip(String toolTip) {
		toolTipTextArea.setText(toolTip);
	}
	
	ContextSensetiveToolTip(JButton component,String toolTipTitle,String toolTipText){ 
		this.component = component;
		this.title = toolTipTitle;
		this.message = toolTipText;
		toolTipTextArea = new JTextArea(toolTipText);
		
		component.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {}
			public void mousePressed(MouseEvent event) {}
			public void mouseReleased(MouseEvent event) {}
			public void mouseEntered(MouseEvent event) {
				ifMouseEntered(event);
			}

			public void mouseExited(MouseEvent event) {
				// Disposing frees the window's native resources, and the next mouse entry displays
				// it again through show().
				try{dispose();}catch(NullPointerException e){}
			}
			public void mouseDragged(MouseEvent event) {}
			public void mouseMoved(MouseEvent event) {}
		});

	} // constructor

	private void ifMouseEntered(MouseEvent evt) {
		JTextArea jta = toolTipTextArea;
		jta.setBackground(new Color(45,200,65));
		jta.setEditable(false);
		jta.setLineWrap(true);
		jta.setWrapStyleWord(true);
		// Needs the text to hold at least one character, otherwise setCaretPosition throws
		// IllegalArgumentException.
		jta.setCaretPosition(1);
		jta.setMargin(new Insets(10,10,10,10));
		int v = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,h = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
		Container c = getContentPane(); 
		c.setLayout(new BorderLayout());
		c.add(new JScrollPane(jta,v,h),"Center");
		Rectangle r = new Rectangle(component.getX(),component.getY());
		Point p = component.getLocationOnScreen();
		// Places the 310 by 320 window just left of the button's screen position and 5 pixels
		// lower, e.g. a button at (800,200) gives bounds (490,205,310,320).
		setBounds((int)p.getX()-310,(int)p.getY()+5,310,320);
		show();
	}
	public static void main(String args[]){
		JFrame m = new JFrame("ContextSenetiveToolTip");
		JButton component = new JButton("Jordan");
		m.getContentPane().add(component,"East");
		ContextSensetiveToolTip cs = new ContextSensetiveToolTip(component,"JordanContextSenetiveToolTip","ContextSenetiveToolTipContextSenetiveToolTip\nContextSenetiveToolTip");
		new ShowWindowAt(m,300,100,0,0);
		m.show();
		m.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}//main
}//class
