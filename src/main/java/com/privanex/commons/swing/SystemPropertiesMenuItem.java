/*
 * A menu item labelled System Properties with mnemonic P; each activation constructs a new
 * SystemProperties dialog, which gathers its data and shows itself modally. main places it in a
 * Properties menu on a 300 by 300 frame centred on screen.
 */
package com.privanex.commons.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class SystemPropertiesMenuItem extends JMenuItem{
  public SystemPropertiesMenuItem(){
    super();
    setText( "System Properties" ) ;
    setToolTipText( "Gives you system properties" ) ;
    setMnemonic('P');
    addActionListener( new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        propertiesMenuItemActionPerformed(evt);
      }
    });
  }


  private   void propertiesMenuItemActionPerformed(ActionEvent evt) {
   // The constructor itself shows the dialog and returns only once it closes, so no reference has
   // to be kept.
   new SystemProperties() ;
 }
 public static void main(String args[]) {
   // Creating frame, menu bar and menu item
	JFrame frame = new JFrame();
    JMenuBar mainMenuBar = new JMenuBar();
    frame.getContentPane(). add(mainMenuBar) ;
    frame.setJMenuBar(mainMenuBar) ;
    JMenu propMenu = new JMenu( "Properties" ) ;
    propMenu.add( new SystemPropertiesMenuItem());
    mainMenuBar.add(propMenu) ;
	new ShowWindowAt(frame,300,300) ;
  }

}
