/*
 * A modal dialog that gathers JVM memory figures, every Java system property, installed font
 * family names and the screen size and resolution as text, and shows each on its own tab. The
 * constructor fills four static strings first and only then builds the tab panels, which are inner
 * classes that copy those strings into read-only text panes, so the strings must be filled before
 * any panel is created. A progress window at the lower right of the screen advances as each step
 * finishes and is disposed before the dialog appears. Save writes three of the texts to a file the
 * user picks; Close disposes the dialog.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

public class SystemProperties extends JDialog {
  JPanel eastPanel ;
  private JButton saveButton;
  private JButton closeButton;
  /**
   * These are static, so every dialog shares them and a newer dialog overwrites what an earlier
   * one gathered.
   */
  public static String JVMMemoryProperties="";
  public static String softwareProperties="";
  public static String fontProperties="";
  public static String ScreenProperties="";

  public SystemProperties(){
    setTitle("System Properties");
    ProgressStatusBar pb =
			new ProgressStatusBar("System Properties",
					"Initializing ...     Please Wait!  ",
							10);
	// Every four-argument ShowWindowAt overload pins the window to the lower right, 35 pixels
	// above the screen bottom, using the progress window's current width and height.
	new ShowWindowAt(pb , pb.getWidth() , pb.getHeight() , 2 );
	pb.setValue( 10 );
    getContentPane().setLayout(new BorderLayout( 10,10 ) );
    // Modality must be set before the dialog becomes visible; ShowWindowAt at the end calls
    // setVisible(true), which then blocks this constructor until the dialog closes.
    setModal(true);
    pb.setValue( 20 );
    JVMMemoryProperties=getJVMMemoryProperties();
    pb.setValue( 30 );
    softwareProperties=getSoftwareProperties();
    pb.setValue( 50 );
    fontProperties=getFontProperties();
    ScreenProperties=getScreenProperties();
    pb.setValue( 80 );
    // Scroll tab layout keeps the four tabs on one row and scrolls them if the dialog is too
    // narrow.
    JTabbedPane jtp = new JTabbedPane( JTabbedPane.TOP , JTabbedPane.SCROLL_TAB_LAYOUT ) ;
    jtp.addTab ( "JVM Memory" , new MemoryPanel()) ;
    jtp.addTab ( "Software Properties" , new SoftwarePanelPanel() ) ;
    jtp.addTab ( "Fonts" , new FontsPanel() ) ;
    jtp.addTab ( "Monitor Screen" , new ScreenPanel() ) ;

    getContentPane().add( jtp , BorderLayout.CENTER );
    eastPanel = new JPanel();
   eastPanel.setLayout( new  FlowLayout( FlowLayout.RIGHT ,  10 , 10 ));
   saveButton = new JButton( "Save" ) ;
   eastPanel.add( saveButton ) ;
      saveButton.setToolTipText("Make default the Currently Entered Values for a newly created document");
   saveButton.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
           saveButtonActionPerformed();
          }
   });
   closeButton = new JButton( "Close" ) ;
   eastPanel.add( closeButton ) ;
    closeButton.setToolTipText("Apply the Currently Entered Values");
   closeButton.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
           closeButtonActionPerformed();
       }
   });
    pb.setValue( 100 );
    getContentPane().add(eastPanel, BorderLayout.SOUTH);
    // The progress window must be disposed here, before the final ShowWindowAt call, because that
    // call blocks for the whole life of the modal dialog.
    pb.dispose();
    super.setResizable(false);
    new ShowWindowAt(this , 460 , 380 , 0 , 0 );
  }

  /**
   * Also stores the result in the static field that MemoryPanel reads. Megabytes come from integer
   * division, so 268435456 bytes shows as 256 MB and 100000000 bytes as 95 MB.
   */
  public String getJVMMemoryProperties(){
    System.getProperties();
    Runtime r1 = Runtime.getRuntime();
    JVMMemoryProperties = "********************** Memory ******************************\n"+
    				 	  "Total Available Memory for Java Virtual Machine (JVM) :  " + r1.totalMemory() +"   ( "+ r1.totalMemory()/(1024L * 1024L) +" MB )"+
    					  "\nTotal Available Free Memory for Java Virtual Machine (JVM) :  " + r1.freeMemory() +"   ( "+ r1.freeMemory()/(1024L * 1024L) +" MB )";
    return  JVMMemoryProperties ;
  }
  public String  getSoftwareProperties(){
     Properties props = System.getProperties();
     Runtime.getRuntime();
     softwareProperties= "\n********** Software Related Properties ***************\n";
     // Appends one name=value line per property, in whatever order the Properties enumeration
     // yields them.
     for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
			String name = (String)e.nextElement();
			softwareProperties += "\n"+name +"="+ props.getProperty(name);
     }
     return softwareProperties ;
  }

	public String getFontProperties(){
	 System.getProperties();
     Runtime.getRuntime();
     GraphicsEnvironment ge =
            GraphicsEnvironment.getLocalGraphicsEnvironment();
    String fontList[] = ge.getAvailableFontFamilyNames();
     fontProperties="\n************* Available Fonts on this System ****************\n"+
                    "\nTotal Number of fonts avalabe on this system are "+ fontList.length +".\n";
	// Fonts are numbered from 1, each on its own line after the total count.
	for (int i=0; i<fontList.length;i++){
      fontProperties=fontProperties + "\n "+(i+1)+".  "+ fontList[i] ;
    }
    return fontProperties ;
    }
  public String getScreenProperties(){
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension ss = toolkit.getScreenSize();
    // getWidth and getHeight return doubles, so the text reads like 1920.0 X 1080.0.
    String screenProperties = "Screen Size = "+ ss.getWidth()+" X "+ ss.getHeight() ;
    int i= toolkit.getScreenResolution();
    screenProperties= screenProperties + "\n\nScreen Resolution: "+ i +" (Dots per inch)" ;
     return    screenProperties ;
    }

	   /**
	    * The saved text holds the memory, software and font sections only; the screen text is not
	    * included.
	    */
	   void saveButtonActionPerformed() {
		 String line = "\n*********** System Properties **********\n"
	     + "  " +"------ Java Virtual Machine Memory Properties ----------"+JVMMemoryProperties
		 + "\n-------- Software Properties -------------" + softwareProperties
		 + "\n-------- Fonts Related Properties ---------"+fontProperties;
		 String file = "SystemProperties.txt" ;
         JFileChooser fileChooser = new JFileChooser();
         File f = new File( "UserFiles/gg" );
         f.getParent() ;
         int result = fileChooser.showSaveDialog(new JPanel());
         // Nothing is written unless the user approves the save dialog; cancelling leaves no file.
         if (result == JFileChooser.APPROVE_OPTION) {
		 String fileN=String.valueOf(fileChooser.getSelectedFile() ) ;
		 file = String.valueOf(fileChooser.getSelectedFile() ) ;
		 // Writing a new text file .
		 try  {
			 FileWriter output = new FileWriter(fileN);
			 FileWriter output1 = new FileWriter(file);
			 BufferedWriter bufout = new BufferedWriter( output );
			 // Writes the whole text; closing the buffered writer flushes it to the file.
			 bufout.write(line, 0, line.length());
			 bufout.close();
			 output.close();
			 output1.close();
	       }
		 catch (IOException ioe){
		  // Any IOException is reported in a message dialog and its stack trace printed; no retry
		  // follows.
		  JOptionPane.showMessageDialog(this, "Fatal exception...\n * Either the disk is write protected"+
			 										" or disk is full.\n * There is not enough space on the disk.\n"+
                                                    " * The file you are saving is read only.");
		  ioe.printStackTrace();
		 }
       }
  }

  void closeButtonActionPerformed(){
    dispose();
  }
  public Insets getInsets() {
   return new Insets(45, 15, 15, 15) ;
 }



    /**
     * Declared as an inner, non-static class so it can call the dialog's getJVMMemoryProperties
     * and read the shared static text.
     */
    public class MemoryPanel extends JPanel {
      JTextPane jtext;
      JButton collectGarbageButton ;
      JPanel eastPanel;
      MemoryPanel(){
        super();
        super.setLayout ( new BorderLayout( 10 , 10 ) ) ;
        jtext=new JTextPane ();
        jtext.setEditable(false) ;
        jtext.setMargin(new Insets(10,10,10,10));
        add(new JScrollPane(jtext,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),BorderLayout.CENTER);
        jtext.setText(JVMMemoryProperties);
        eastPanel = new JPanel() ;
        eastPanel.setLayout( new GridLayout( 1 , 5 )) ;
        collectGarbageButton = new JButton( "Collect Garbage" ) ;
        collectGarbageButton.addActionListener(new ActionListener() {
       		public void actionPerformed(ActionEvent evt) {
           		collectGarbageButtonActionPerformed();
       		}
        });
        eastPanel.add(collectGarbageButton) ;
        add( eastPanel,
            BorderLayout.EAST);
      }
      public Insets getInsets() {
        return new Insets(10, 10, 10, 10);
      }

      /**
       * System.gc is only a request to the JVM; the figures are read again afterwards and both the
       * static text and the pane are refreshed, so a later Save writes the new figures.
       */
      public void collectGarbageButtonActionPerformed(){
      	System.gc() ;
      	System.gc() ;
      	System.gc() ;
      	JVMMemoryProperties = getJVMMemoryProperties() ;
        jtext.setText(JVMMemoryProperties);

      }
    }

   public class SoftwarePanelPanel extends JPanel {
      JTextPane jtext;
      SoftwarePanelPanel(){
        super();
        // GridLayout ignores the CENTER constraint; with one row and one child the column count
        // works out to 1, so the scroll pane fills the whole panel.
        super.setLayout ( new GridLayout( 1 , 2 ) ) ;
        jtext=new JTextPane ();
        jtext.setEditable(false) ;
        jtext.setMargin(new Insets(10,10,10,10));
        add(new JScrollPane(jtext,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),BorderLayout.CENTER);
        jtext.setText(softwareProperties);
      }
      public Insets getInsets() {
        return new Insets(10, 10, 10, 10);
      }
    }

    public class FontsPanel extends JPanel {
      JTextPane jtext;
      FontsPanel(){
        super();
        // Gaps are 1 pixel horizontal and 2 vertical; the single scroll pane in the centre fills
        // the panel.
        super.setLayout ( new BorderLayout( 1 , 2 ) ) ;
        jtext=new JTextPane ();
        jtext.setEditable(false) ;
        jtext.setMargin(new Insets(10,10,10,10));
        add(new JScrollPane(jtext,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),BorderLayout.CENTER);
        jtext.setText(fontProperties);
      }
      public Insets getInsets() {
        return new Insets(10, 10, 10, 10);
      }
    }

    public class ScreenPanel extends JPanel {
      JTextPane jtext;
      ScreenPanel(){
        super();
        super.setLayout ( new BorderLayout( 1 , 2 ) ) ;
        jtext=new JTextPane ();
        jtext.setEditable(false) ;
        jtext.setMargin(new Insets(10,10,10,10));
        add(new JScrollPane(jtext,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),BorderLayout.CENTER);
        jtext.setText(ScreenProperties);
      }
      public Insets getInsets() {
        return new Insets(10, 10, 10, 10);
      }
    }

  /**
  *  Main Method
  */
  public static void main(String args[]) {
  new SystemProperties() ;
 }
}
