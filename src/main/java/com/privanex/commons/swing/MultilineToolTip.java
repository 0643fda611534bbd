/*
 * Shows a borderless JWindow holding a read-only text area next to a given component. The window
 * appears when the mouse enters the component and is disposed when it leaves. The side it appears
 * on is chosen by comparing the component's screen position with the screen centre, which is
 * stored at construction.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JWindow;

/**
 * MultilineToolTip allows a multi-line or larger tool tip to be shown
 * whenever the mouse enters the Java GUI Component passed to it.
 */
class MultilineToolTip extends JWindow {
    
    public JComponent component;
    public String toolTipTitle;
    public String toolTipText;
    public JTextArea jtext;
    
    /**
     * Changes only the text. The window is re-sized to fit on the next mouse entry, when
     * ifMouseEntered calls pack.
     */
    public void setToolTip(String s){
        jtext.setText(s);
    }
    
    /**
     * Horizontal screen centre, fixed when constructed; a later change of screen size is not seen.
     */
    public int mx = 0;
    public int my = 0;
    MultilineToolTip(final JComponent component, String toolTipTitle, String toolTipText) {
        this.component           = component;
        this.toolTipTitle        = toolTipTitle;
        this.toolTipText         = toolTipText;
        
        this.setBackground(Color.red);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        mx = d.width/2;
        my = d.height/2;
        
        setLayout(new BorderLayout());
        jtext = new JTextArea(toolTipText);
        jtext.setEditable(false);
        jtext.setMargin(new Insets(2,2,2,2));
        this.add(jtext, BorderLayout.CENTER);
        
        component.getMouseMotionListeners();

        // Showing and hiding are driven only by enter and exit on the component; the window is not
        // visible until the first entry.
        component.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent event){
            }
            public void mousePressed(MouseEvent event){
            }
            public void mouseReleased(MouseEvent event){
            }
            public void mouseEntered(MouseEvent event){
                ifMouseEntered(event);
            }
            public void mouseExited(MouseEvent event){
                try{
                    // dispose releases the native window. The next entry shows it again, because
                    // pack and setVisible recreate it.
                    dispose();
                }catch(NullPointerException e){}
            }
            public void mouseDragged(MouseEvent event){
            }
            public void mouseMoved(MouseEvent event){
            }
        });
    }
    
    /**
     * A 10-pixel margin on every side around the text area. BorderLayout places children inside
     * the insets, so pack adds 20 pixels to each dimension.
     */
    public java.awt.Insets getInsets(){
        return new Insets(10,10,10,10);
    }
    
    private void ifMouseEntered(MouseEvent evt){
        // Sized to its text, below the component: to its right on the left half of the screen,
        // to its left on the right half.
        java.awt.Point p = component.getLocationOnScreen();
        // Must come before the side is chosen, because the left-side position subtracts the packed
        // width.
        pack();
        // Example: screen width 1920 gives mx 960. A component at x 100 that is 80 wide puts the
        // tip at x 180. A component at x 1500 puts it at 1500 minus the tip's width.
        int x = p.x < mx ? p.x + component.getWidth() : p.x - getWidth();
        setLocation(x, p.y + component.getHeight());
        setVisible(true);
    }
    
    public static void main(String[] args){
        JFrame m = new JFrame("ContextSenetiveToolTip");
        JButton b = new JButton("Robin");
        m.getContentPane().add(b,BorderLayout.EAST);
        new MultilineToolTip(b,"RobinContextSenetiveToolTip","ContextSenetiveToolTipContextSenetiveToolTip\nContextSenetiveToolTip");
        new ShowWindowAt(m,300,100,0,0);
        m.show();
        m.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    }
}
