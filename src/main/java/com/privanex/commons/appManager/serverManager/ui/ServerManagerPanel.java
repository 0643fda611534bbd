/*
 * Lays out the server manager tab as a border layout with a toolbar along the top and a fixed
 * ten-pixel margin on every side.
 */
package com.privanex.commons.appManager.serverManager.ui;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class ServerManagerPanel extends JPanel {
 
 public ServerManagerPanel() {
  setLayout(new BorderLayout(10, 10));
  add(new ServerToolbar(),BorderLayout.NORTH);
 }
 
 public Insets getInsets() {
  return new Insets(10,10,10,10);
 } 
}
