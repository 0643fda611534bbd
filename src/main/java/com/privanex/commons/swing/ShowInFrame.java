/*
 * Shows a component in a new frame, centred in a border layout with 3-pixel gaps, and hands the
 * frame to ShowWindowAt with a size. The two-argument form uses 360 by 320 and then maximizes the
 * frame; the four-argument form keeps the size given.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;

public class ShowInFrame extends JFrame{
    public ShowInFrame(JComponent component, String title)
    {
        setTitle(title);
        getContentPane().setLayout(new BorderLayout(3,3));
        getContentPane().add(component, BorderLayout.CENTER);
        new ShowWindowAt(this, 360, 320);
		setExtendedState(javax.swing.JFrame.MAXIMIZED_BOTH);
    }
     public ShowInFrame(JComponent component, String title, int width, int height)
    {
        setTitle(title);
        getContentPane().setLayout(new BorderLayout(3,3));
        getContentPane().add(component, BorderLayout.CENTER);
        new ShowWindowAt(this, width, height);
		
    }
    /**
     * Fixed margins replace the frame's own insets: 35 pixels at the top, 15 on the left and
     * bottom, and 20 on the right.
     */
    public Insets getInsets() {
        return new Insets(35,15,15,20);
    }
    public static void main(String args[]) {
        new ShowInFrame(new JButton("This is the component to be displayed"),
						"Title");
    }
}
