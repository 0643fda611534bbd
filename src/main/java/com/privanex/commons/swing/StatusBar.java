/*
 * A status bar panel: a read-only message field fills the centre, and to the east a progress bar
 * sits beside CAP, NUM and OVR indicator fields. The constructor starts a background thread whose
 * run loop enables the CAP field while Caps Lock is on and greys it out otherwise, checking every
 * 1.5 seconds for as long as the JVM runs. The key listener methods only write key details to
 * standard output.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

public class StatusBar extends JPanel
     implements KeyListener, Runnable {
  public JTextField messageField ;
  JPanel westPanel;
  public JProgressBar progressBar;
  JPanel keysPanel;
  public JTextField capsField, numField, overField;
  public StatusBar() {
   setLayout(new BorderLayout(5, 0) );
   messageField = new JTextField(20);
   messageField.setText("Ready...");
   messageField.setEditable(false);
   messageField.setMargin(new Insets(0,8,0,8) );
   add(messageField, BorderLayout.CENTER);
   westPanel = new JPanel();
   westPanel.setLayout(new BorderLayout(5, 0) );
   // The range is 0 to 100, so callers set progress as a percentage.
   progressBar = new JProgressBar( 0, 100 );
   westPanel.add(progressBar, BorderLayout.CENTER );
   keysPanel = new JPanel();
   keysPanel.setLayout(new GridLayout(1, 3, 3, 3));
   capsField = new JTextField(3);
   numField = new JTextField(3);
   overField = new JTextField(3);
   capsField.setText("CAP");
   numField.setText("NUM");
   overField.setText("OVR");
   capsField.setEditable(false);
   numField.setEditable(false);
   overField.setEditable(false);
   keysPanel.add(capsField);
   keysPanel.add(numField);
   keysPanel.add(overField);
   westPanel.add(keysPanel, BorderLayout.EAST );
   add(westPanel, BorderLayout.EAST);
   // Both heights are 22 pixels, which keeps the bar one text line tall; the widths are only
   // preferences for the enclosing layout.
   westPanel.setPreferredSize(new Dimension(200, 22) );
   setPreferredSize(new Dimension(300, 22) );
   Thread thread = new Thread(this);
   // A daemon thread polls Caps Lock, so it does not keep the JVM alive.
   thread.setPriority( Thread.MIN_PRIORITY );
   thread.setDaemon(true);
   thread.start();
  }

 /**
  * Returns a fresh 2 pixel margin on every side each time the layout asks.
  */
 public Insets getInsets() {
   return new Insets(2, 2, 2, 2);
  }

 /**
  * Removing westPanel takes the progress bar and all three indicator fields off the bar, leaving
  * only the message field.
  */
 public void setUpOnlyTextStatusBar(){
	 remove(westPanel);
	 remove(keysPanel) ;
 }

  /**
   * The loop has no exit condition; an interrupt during sleep is ignored and polling resumes, so
   * only JVM shutdown ends it.
   */
  public void run() {
   while (true) {
     Toolkit tk = Toolkit.getDefaultToolkit();
     boolean caps = tk.
          getLockingKeyState(KeyEvent.VK_CAPS_LOCK);
     if (caps) {
       capsField.setEnabled(true);
     } else {
       capsField.setEnabled(false);
     }
    try {
      Thread.sleep(1500);
     } catch (InterruptedException e) {
     }

   }
  }
 public void keyTyped(KeyEvent ke) {
	 System.out.println("KeyTyped in main window") ;
	 System.out.println("  getKeyChar()="+ke.getKeyChar()) ;
	 System.out.println("  getKeyCode()="+ke.getKeyCode() ) ;
	 // check for Escape key
	 if ( ke.getKeyCode() == KeyEvent.VK_ESCAPE ){
	 }
  }

public void keyPressed(KeyEvent ke) {
 }

public void keyReleased(KeyEvent ke) {
	 // check for Escape key
	 if ( ke.getKeyCode() == KeyEvent.VK_ESCAPE ){
	 }

 }

  public static void main(String[] args) {
   StatusBar statusBar = new StatusBar();
   JFrame f=new JFrame();
   f.getContentPane().setLayout(new BorderLayout());
   f.getContentPane().add(statusBar, BorderLayout.SOUTH);
    // Sizes the demo frame 500 by 100 and centres it on screen.
    new ShowWindowAt(f,500,100);
  }
}
