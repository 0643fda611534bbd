/*
 * Builds and shows the server manager window, with a tabbed pane holding a server manager tab and
 * a logs tab in the center and a right-aligned close button in the south. Both the close button
 * and the window's close box end the whole JVM through System.exit, so closing this frame stops
 * the program, not just the window.
 */
package com.privanex.commons.appManager;

import com.privanex.commons.appManager.serverManager.ui.ServerLogsPanel;
import com.privanex.commons.appManager.serverManager.ui.ServerManagerPanel;
import com.privanex.commons.swing.ShowWindowAt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class AppManagerPanel extends JFrame{
 JPanel    eastPanel;
 private JButton closeButton;
 
 public AppManagerPanel() {
  setTitle("Server Manager");
  getContentPane().setLayout(new BorderLayout(10,10));
  
  JTabbedPane jtp = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
  jtp.addTab("Server Manager",new ServerManagerPanel());
  jtp.addTab("Logs",new ServerLogsPanel());
  
  getContentPane().add(jtp, BorderLayout.CENTER);
  
  eastPanel = new JPanel();
  eastPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
  closeButton = new JButton("Close");
  eastPanel.add(closeButton);
   closeButton.setToolTipText("Apply the Currently Entered Values");
   closeButton.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
          closeButtonActionPerformed();
       }
     });
  getContentPane().add(eastPanel,BorderLayout.SOUTH);
  // The window listener below is attached only after ShowWindowAt has been handed the frame.
  new ShowWindowAt(this,460,380,0,0);
  addWindowListener(new WindowAdapter()
  {
   public void windowClosing(WindowEvent evt) {
    
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);    
    System.exit(0);
   }
  });
 }
  
   /**
    * Disposes the frame, then exits the JVM with status 0, so any other window of the program goes
    * too.
    */
   void closeButtonActionPerformed() {
      dispose();
      System.exit(0);
   }
 
 /**
  * Fixed insets of 45 on top and 15 on the other sides apply whatever the platform's frame
  * decorations are.
  */
 public Insets getInsets() {
  return new Insets(45,15,15,15);
 }
 public static void main(String[] args) {
  new AppManagerPanel();
 }
}
