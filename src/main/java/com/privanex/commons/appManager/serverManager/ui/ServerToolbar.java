package com.privanex.commons.appManager.serverManager.ui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;

/**
 * Toolbar with Start, Stop and Refresh buttons in a single row with 5-pixel gaps.
 */
public class ServerToolbar extends JToolBar {
 public JButton startButton;
 public JButton stopButton;
 public JButton refreshButton;

 public ServerToolbar() {
//initialize the components and look and feel.
  
  setFloatable(true);
  setFloatable(true);
  setRollover(true);
  
  setBorder(new EtchedBorder());
  // GridLayout gives every child an equal-width cell.
  setLayout(new GridLayout(1, 3, 5, 5));
  
  startButton = new JButton("Start");
  stopButton = new JButton("Stop");
  refreshButton = new JButton("Refresh");
  
  startButton.setToolTipText("Start");
  stopButton.setToolTipText("Stop");
  refreshButton.setToolTipText("Refresh");
  
  add(startButton);
  add(stopButton);
  add(refreshButton);

  // With rows fixed at 1, GridLayout adds a column for this separator, so it takes a fourth cell
  // as wide as each button.
  addSeparator();
  
  
  ///~Begin Event Handling
  
  //call  function for the event.
  startButton.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent evt) {
    startActionPerformed(evt);
   }
  });

  //call  function for the event.
  stopButton.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent evt) {
    stopActionPerformed(evt);
   }
  });

  //call  function for the event.
  refreshButton.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent evt) {
    refreshActionPerformed(evt);
   }
  });
 }
 
 //~Event handling

 //event handling function
 private void startActionPerformed(ActionEvent evt) {
 }

 //event handling function
 private void stopActionPerformed(ActionEvent evt) {
 }

 //event handling function
 private void refreshActionPerformed(ActionEvent evt) {
 }

 public static void main(String[] args)
 {
  
 }
}
