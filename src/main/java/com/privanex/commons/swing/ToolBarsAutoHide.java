package com.privanex.commons.swing;

import com.privanex.commons.io.WriteAFileAsString;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

/*
Check box menu item that toggles auto hiding of a tool bar (or any other JComponent).
When enabled, the tool bar is hidden when the mouse leaves it and shown again when
the mouse enters the given JMenuBar. The choice is saved in a settings file and
loaded again on the next start.
 */
public class ToolBarsAutoHide extends JCheckBoxMenuItem {
   /**
    * The menu bar is the area whose mouse entry brings a hidden tool bar back.
    */
   JMenuBar menuBar;
   JComponent toolBar;
  public ToolBarsAutoHide(final JMenuBar menuBar, JComponent toolBar) {
    this.menuBar = menuBar;
    this.toolBar = toolBar;
    this.setText("Auto Hide Toolbars");
     this.setMnemonic('H');
     this.setToolTipText("Hide the toolbars when it looses focus.");
    // Starts unselected so the listener added below does not fire; loadSettings then applies the
    // saved choice.
    this.setSelected(false);
    ViewToolbarCheckBoxHandler viewToolbarHandler =
        new ViewToolbarCheckBoxHandler();
    // The listener is attached before loadSettings, so restoring a saved "hide" fires it and
    // rewrites the same value to the file.
    this.addItemListener(viewToolbarHandler);
    loadSettings();
    menuBar.addMouseListener(new MouseListener(){
            public void mouseEntered(MouseEvent fe) {
        // Entering the menu bar always shows the tool bar; hiding only happens on leaving the tool
        // bar itself.
        setToolBarVisible(true);
      }
       public void mouseExited(MouseEvent fe) {

      }
      public void mouseReleased(MouseEvent fe) {

      }
      public void mousePressed(MouseEvent fe) {

      }
      public void mouseClicked(MouseEvent fe) {

      }
          });
    toolBar.addMouseListener(new MouseListener(){
            public void mouseEntered(MouseEvent fe) {

      }
       public void mouseExited(MouseEvent fe) {
        // Hides only while auto hide is selected; setToolBarVisible ignores the request otherwise.
        // An exit onto one of the tool bar's own buttons leaves the pointer inside it and keeps it.
        if (!toolBar.contains(fe.getPoint()))
          setToolBarVisible(false);
      }
      public void mouseReleased(MouseEvent fe) {

      }
      public void mousePressed(MouseEvent fe) {

      }
      public void mouseClicked(MouseEvent fe) {

      }
          });
          System.gc();
          repaint();
  }
  private void loadSettings() {
     try {
       // Settings live per OS user under web/Settings; an absent directory is treated as a first
       // run.
       File dirName = new File("web/Settings/" + System.getProperty("user.name") + "/");
       if (dirName.exists()) {


         String tb1Settings = new SettingsManager().getSettings("tbautohide.dat", "doNotHide");
         // Only "hide" enables auto hide; "doNotHide" and any other content leave it off.
         if (tb1Settings.equalsIgnoreCase("hide")) {
           toolBar.setVisible(true);
           this.setSelected(true);

         } else if (tb1Settings.equalsIgnoreCase("doNotHide")) {
           this.setSelected(false);
         }
         else {
           this.setSelected(false);
         }
       }
       else{
         this.setSelected(false);
         setToolBarVisible(true);
         // Writes the default on first run so the next start takes the branch that reads the file.
         new WriteAFileAsString("web/Settings/" + System.getProperty("user.name") + "/tbautohide.dat",  "doNotHide", false);

       }
     }
     catch (Exception e) {
       new ErrorReport(e);
     }
   }
  /**
   * While auto hide is off the tool bar is forced visible whatever is requested.
   */
  private void setToolBarVisible(boolean visible) {
    if (this.isSelected()){
      toolBar.setVisible(visible);
    }
    else{
      toolBar.setVisible(true);
    }
  }
 private class ViewToolbarCheckBoxHandler  implements ItemListener {

    public void itemStateChanged(ItemEvent e) {

      if (e.getStateChange() == ItemEvent.SELECTED) {
        // The tool bar stays visible on selection; it is hidden only on the next exit from it.
        setToolBarVisible(true);
        new WriteAFileAsString("web/Settings/" + System.getProperty("user.name") + "/tbautohide.dat",  "hide", false);
      }
      else {
        setToolBarVisible(true);

        new WriteAFileAsString("web/Settings/" + System.getProperty("user.name") + "/tbautohide.dat",  "doNotHide", false);

      }
      System.gc();
      repaint();
    }

  }
  public static void main(String[] args) {
    JFrame frame = new JFrame();
    JMenuBar mainMenuBar = new JMenuBar();
    frame.getContentPane().add(mainMenuBar);
    frame.setJMenuBar(mainMenuBar);





  }


}
