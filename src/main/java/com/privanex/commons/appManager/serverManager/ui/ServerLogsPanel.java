/*
 * Lets the user pick a logs folder and shows its files under the picker. Clicking the read-only
 * path field or the browse button opens a directory chooser. On a non-empty pick the path goes
 * into the field, any earlier center panel is dropped, and a new OpenFilesInTabs panel built from
 * that path is added before the layout is refreshed.
 */
package com.privanex.commons.appManager.serverManager.ui;

import com.privanex.commons.swing.button.BrowseButton;
import com.privanex.commons.swing.tabbedPane.OpenFilesInTabs;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ServerLogsPanel extends JPanel {
 private JTextField pathField;
 
 public ServerLogsPanel() {
  setLayout(new BorderLayout(10, 10));
  add(getNorthPanel(),BorderLayout.NORTH);
 }
 
 public Insets getInsets() {
  return new Insets(10,10,10,10);
 } 
 
 private JPanel getNorthPanel() {
  JPanel northPanel = new JPanel();
  northPanel.add(new JLabel("Server Logs Path"));
  pathField = new JTextField(12);


  // Read-only, so the path changes only through the chooser.
  pathField.setEditable(false);
  northPanel.add(pathField);
  pathField.addMouseListener(new MouseListener(){
   public void mouseClicked(MouseEvent e) {
    handleBrowseButtonAction();
   }
   public void mousePressed(MouseEvent e){
   };
   public void mouseReleased(MouseEvent e){};
   public void mouseEntered(MouseEvent e){};
   public void mouseExited(MouseEvent e){};
  });

  BrowseButton browseButton = new BrowseButton();
  northPanel.add(browseButton);
  browseButton.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e){
    handleBrowseButtonAction();
   }
  });
  return northPanel;
 }
 
 private void handleBrowseButtonAction(){
  String path = selectFile();
  if(path != null && !path.equals("")){
   pathField.setText(path);
   try{
    // The north panel sits at index 0, so index 1 is the center panel from an earlier pick; on the
    // first pick there is none, and the thrown exception is only printed.
    this.remove(1);
   }catch(Exception e){
    e.printStackTrace();
   }
   this.add(getCenterPanel(),BorderLayout.CENTER);
   revalidate();
   repaint();
  }
 }

 private String selectFile(){
  JFileChooser fileChooser = new JFileChooser();
  fileChooser.setDialogTitle("Choose Logs Folder");
  fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

  // Reopens the chooser in the folder picked last time, if there is one.
  if(pathField.getText() != null && !pathField.getText().equals("")){
   fileChooser.setCurrentDirectory(new File(pathField.getText()));
  }
  int result = fileChooser.showOpenDialog(null);
  // Cancel returns null, which the caller treats as no pick and leaves the panel unchanged.
  if(result == JFileChooser.CANCEL_OPTION)
   return null;

  File fileName = fileChooser.getSelectedFile();
  // A null or nameless selection shows an error dialog and also returns null.
  if ((fileName == null)||(fileName.getName().equals(""))) {
   JOptionPane.showMessageDialog(null,"Invalid File Name.","Invalid File Name.",JOptionPane.ERROR_MESSAGE);
   return null;
  }else{
   return fileName.getPath();
  }
 }
 
 private JPanel getCenterPanel(){
  JPanel panel = new JPanel();
  panel.setLayout(new BorderLayout());
  
  panel.add(new OpenFilesInTabs(pathField.getText()));
  return panel;
 }
 
 public static void main(String[] args) {
  new ServerLogsPanel();
 }
}
