/*
 * Light blue button without a painted border that switches to yellow with a border while the
 * pointer is over it. On exit it restores both and sets the text to black.
 */
package com.privanex.commons.swing;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * A borderless light blue button that turns yellow and shows its border while
 * the mouse is over it.
 */
public class MEDButton extends JButton {
    public MEDButton() {
        this("");
    }
    
    public MEDButton(String buttonCaption){
        super(buttonCaption);
        
        // Same RGB as the reset in mouseExited, so leaving restores the starting color exactly.
        setBackground(new Color(0,180,255));
        setBorderPainted(false);
        // MouseListener requires all five methods; only enter and exit change anything.
        addMouseListener(new MouseListener(){
            public void mouseClicked(MouseEvent evt){
                
            }
            public void mousePressed(MouseEvent evt){
                
            }
            public void mouseReleased(MouseEvent evt){
                
            }
            public void mouseEntered(MouseEvent evt){
                setBackground(Color.yellow);
                setBorderPainted(true);
            }
            public void mouseExited(MouseEvent evt){
                setBackground(new Color(0,180,255));
                // The foreground is reset to black on exit, although entering leaves it unchanged.
                setForeground(new Color(0,0,0));
                setBorderPainted(false);
            }
        });
    }
    public static void main(String[] args){
        JFrame f = new JFrame();
        // Three rows but only two buttons, so the last grid cell stays empty.
        f.getContentPane().setLayout(new GridLayout(3,1,20,20));
        MEDButton m = new MEDButton();
        MEDButton m1 = new MEDButton("sdj");
        f.getContentPane().add(m);
        f.getContentPane().add(m1);
        new ShowWindowAt(f,260,380,0,0);
        f.show();
    }
}
