/*
 * Provides a left-aligned row of three buttons that set, clear or flip the selected state of every
 * check box in the array given to the constructor. Each button's listener only forwards to a
 * public method, so callers can also trigger the same bulk changes directly without clicking.
 */
package com.privanex.commons.swing;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

public class ButtonComponentSelectDeselect extends JPanel {
    JCheckBox[] components;
    public JButton selectAllButton,deSelectAllButton,invertSelectionButton;
    /**
     * The array reference is stored as given, so replacing a box inside that array later changes
     * which boxes the buttons act on.
     */
    public ButtonComponentSelectDeselect(JCheckBox[] components){
        System.out.println("**************************************************");
        this.components = components;
        // Buttons flow left to right with 3 pixel horizontal and vertical gaps.
        setLayout(new FlowLayout(FlowLayout.LEFT,3,3));
        selectAllButton = new JButton("Select All");
        deSelectAllButton = new JButton("Deselect All");
        invertSelectionButton = new JButton("Invert Selection");

        add(selectAllButton);
        add(deSelectAllButton);
        add(invertSelectionButton);

        EmptyBorder emptyBorder = (EmptyBorder)BorderFactory.createEmptyBorder();
        LineBorder lineBorder = (LineBorder)BorderFactory.createLineBorder(Color.black);
        EtchedBorder etchedBorder = (EtchedBorder)BorderFactory.createEtchedBorder() ;
        BevelBorder raisedBevelBorder = (BevelBorder)BorderFactory.createRaisedBevelBorder();
        BevelBorder loweredBevelBorder = (BevelBorder)BorderFactory.createLoweredBevelBorder();
        ImageIcon icon = new ImageIcon("web/Images/Open.gif");
        BorderFactory.createMatteBorder(-1, -1, -1, -1, icon);
        selectAllButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                selectAllActionPerformed();
            }
        });

        deSelectAllButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                deSelectAllActionPerformed();
            }
        });
		
        invertSelectionButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                invertSelectionActionPerformed();
            }//actionPerformed
        });
    }
    /**
     * Leaves components null, so the three action methods rely on the array constructor having set
     * it before they are called.
     */
    public  ButtonComponentSelectDeselect(){}
    public void selectAllActionPerformed(){
        for(int i=0 ; i< components.length ; i++)
        components[i].setSelected(true);
    }//selectAllActionPerformed
    
    public void deSelectAllActionPerformed(){
        for(int i=0 ; i< components.length ; i++)
        components[i].setSelected(false);
    }//deSelectAllActionPerformed
    
    /**
     * Flips each box independently, e.g. states on, off, on become off, on, off.
     */
    public void invertSelectionActionPerformed(){
        for(int i=0 ; i< components.length ; i++)
        if(components[i].isSelected())components[i].setSelected(false);
        else components[i].setSelected(true);
    }//invertSelectionActionPerformed
    /**
     * Overrides the panel's insets so a 10 pixel margin surrounds the buttons whatever border the
     * panel has.
     */
    public Insets getInsets(){
        return new Insets(10,10,10,10);
    }
}
