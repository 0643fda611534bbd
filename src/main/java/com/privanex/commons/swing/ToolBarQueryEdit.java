/*
 * Toolbar that offers a fixed set of SQL statement templates for insertion into the text component
 * passed to the constructor. Its insert button opens a modal OK/Cancel dialog around a list of the
 * templates, and on OK each selected template is handed to InsertInJTextComponent in list order.
 * Double-clicking a row inserts that one template straight away. Both paths share one JList built
 * in initUI, so a selection made in one opening of the dialog is still there the next time.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

public class ToolBarQueryEdit
    extends JToolBar {
  /**
   * Added to the tool bar in initUI; its action opens the template-selection dialog.
   */
  public JButton insertQuery;
  public JButton checkQuery;
  /**
   * List row i shows queries[i], and both insertion paths rely on that to turn a selected index
   * back into text; placeholder words such as userName are inserted literally.
   */
  public  String[] queries = {

      "CREATE USER userName IDENTIFIED BY userPassword",
      "GRANT CREATE SESSION, CREATE TABLE, DROP TABLE, UNLIMITED TABLESPACE, CREATE USER, GRANT ANY PRIVILEGE, CREATE ANY TABLE, DROP ANY TABLE TO userName",
      "CREATE ROLE oracle_user",
      "GRANT CREATE TABLE TO oracle_user",
      "REVOKE CREATE TABLE FROM user_name",
      "GRANT CREATE TABLE TO user_name WITH ADMIN OPTION",
      "CREATE TABLE tablename \n fieldname1 data_type_specification, \n fieldname2 data_type_specification, .....)",

    "SELECT * FROM TABLE_NAME",
      "SELECT * FROM TABLE_NAME WHERE WHERE_CLAUSE",

      "SELECT TABLE_NAME.COLUMN_NAME FROM TABLE_NAME",
      "SELECT TABLE_NAME.COLUMN_NAME FROM TABLE_NAME WHERE WHERE_CLAUSE",
      "SELECT TABLE_NAME.COLUMN_NAME FROM TABLE_NAME WHERE WHERE_CLAUSE ORDER BY COLUMN_NAME ASC",
  "",
};


  /**
   * Built once in initUI and reused by the dialog and the double-click listener.
   */
  JList queryList;
  /**
   * Target of every insertion, read only when a listener fires.
   */
  JTextComponent textComponent;
  public ToolBarQueryEdit(JTextComponent textComponent) {
    this.textComponent = textComponent;
    initUI();

  }

 private void initUI(){
    this.setFloatable(true);

    this.setFloatable(true);
    this.setRollover(true);

       setBorder(new EtchedBorder());
       // Icon files are named by relative paths, so they resolve against the working directory.
       insertQuery = new JButton(new ImageIcon( "web/Images/DB/text_marked.png"));
       checkQuery = new JButton(new ImageIcon("web/Images/Save.gif"));
       add(insertQuery);


       insertQuery.setToolTipText("Insert a SQL Query");
       checkQuery.setToolTipText("Save document");





       insertQuery.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            insertActionPerformed();
            }
          });
      checkQuery.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            }
          });

queryList = new JList(queries);
// A fixed preferred size sets how large the list appears inside the dialog's scroll pane.
queryList.setPreferredSize(new Dimension(650,200));
queryList.addMouseListener(new MouseAdapter() {
       public void mouseClicked(MouseEvent e) {
         // Only double clicks insert at once; single clicks just change the selection that the
         // dialog's OK path reads.
         if (e.getClickCount() == 2) {
           listDoubleClickActionPerformed(e);
         }
       }
     });





 }
  private void listDoubleClickActionPerformed(MouseEvent mouseEvent)
  {
    // locationToIndex picks the row closest to the point, so a double click below the last row
    // still maps to the last template.
    int i=queryList.locationToIndex(mouseEvent.getPoint());
    // Wrapped in one leading and two trailing newlines, while the dialog path uses two of each.
    new InsertInJTextComponent(textComponent, "\n"+queries[i]+"\n\n");
  }


private void insertActionPerformed(){
try {
 // The dialog has no parent and blocks until closed, showing the shared list with both scroll bars
 // always on.
 int okCxl = JOptionPane.showConfirmDialog(null, new JScrollPane(queryList,
              JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
              JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS), "Please select queries", JOptionPane.OK_CANCEL_OPTION); 
              
 // Cancel and closing the window both return without inserting anything.
 if (okCxl!=JOptionPane.OK_OPTION){
   return;
 }
// Indices come back in ascending order, so selecting rows 3 and 0 inserts template 0 first, then
// template 3.
int[] arr=queryList.getSelectedIndices();

for( int i=0; i<arr.length; i++){
 new InsertInJTextComponent(textComponent, "\n\n"+queries[arr[i]]+"\n\n");
}

} catch (Exception e) {new ErrorReport(e);}
      
}

  /**
   * Demo: a text pane with the tool bar above it, plus one sample insertion.
   */
  public static void main( String args[] )
  {
    JFrame frame = new JFrame( "ContextSenetiveToolTip" );
    frame.setLayout(new BorderLayout());
    JTextPane textPane=new JTextPane();
    textPane.setText("123456789");
    frame.getContentPane().add(textPane, BorderLayout.CENTER);

    frame.getContentPane().add(new ToolBarQueryEdit(textPane), BorderLayout.NORTH);
    new ShowWindowAt(frame, 300, 300);

    frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
    new InsertInJTextComponent(textPane, "hshdjsahdaj");

}


}
