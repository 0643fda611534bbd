/*
 * Applet whose init fills the content pane with a Start button and starts a background thread on
 * this object's run method.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;

public class VirtualDBAApplet
    extends JApplet implements Runnable {
  public VirtualDBAApplet() {
  }
JButton startButton;
public void init(){
  getContentPane().setLayout(new BorderLayout());
  startButton =new JButton();
  startButton.revalidate();
  startButton.setFont(new Font("MS Sans Serif", Font.PLAIN, 12));
  startButton.setText(" Start ");
  this.getContentPane().add(startButton, BorderLayout.CENTER);
  startButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            }
          });

  Thread th = new Thread(this);
  // Minimum priority asks the scheduler to favor other threads over this one.
  th.setPriority(Thread.MIN_PRIORITY);
  System.out.println("Starting...");
  th.start();




}
public void run() {
  }
}
