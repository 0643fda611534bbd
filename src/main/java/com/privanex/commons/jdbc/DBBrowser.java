/*
 * Shows a database's structure as a tree inside a scrollable panel. refreshBrowser rebuilds the
 * nodes from a connection: the root carries the connection URL, one child per table type holds
 * that type's table names, and a procedures node is added when any exist. It also stores the
 * connection in a field, which treeDoubleClick later uses to open a double-clicked table in its
 * own frame, so a refresh with a live connection must come before any table can be opened.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.string.StringToArray;
import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.ShowInFrame;
import com.privanex.commons.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class DBBrowser extends JPanel {
	private Connection connection;
	String tableNameOrTableDelQuery;
	private static StatusBar statusBar;
	/**
	 * Root node; refreshBrowser clears and refills it in place, so the tree keeps the same model
	 * throughout.
	 */
	DefaultMutableTreeNode ttop = null;
	private Object application;
	public DBBrowser(Object application){
		this.application = application;
		setLayout(new BorderLayout(5,5));
		ttop= new DefaultMutableTreeNode("");
			tree = new JTree(ttop);
		MouseListener ml = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int selRow = tree.getRowForLocation(e.getX(), e.getY());
                TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
                // getRowForLocation gives -1 when the press is not on a row, so presses on empty
                // space are ignored; a double-click arrives as two presses, first with count 1 and
                // then with count 2.
                if(selRow != -1) {
                    if(e.getClickCount() == 1) {
                       treeSingleSingleClick(selRow, selPath);
                    }
                    else if(e.getClickCount() == 2) {
                        treeDoubleClick(selRow, selPath);
                    }
                }
            }
        };
        tree.addMouseListener(ml);
        tree.setLargeModel(true);
        tree.setRootVisible(true);
        tree.setRootVisible(true);
        tree.doLayout();
		add(new JScrollPane(tree),BorderLayout.CENTER);
	}//constructor End DBBrowser
	
	public void treeSingleSingleClick(int selRow, TreePath selPath){
	}
	public void treeDoubleClick(int selRow, TreePath selPath){
		try{
			TreePath parentPath = selPath.getParentPath();
            System.out.println("treeDoubleClick.parentPath=" + parentPath);
            // TreePath.toString gives the path as "[root, type, table]"; stripping the brackets
            // and splitting on commas turns "[url, TABLE, EMP]" into "url", " TABLE" and " EMP",
            // hence the trim below.
            String[] selPathArr = new StringToArray().stringToArray(selPath.toString().substring(1,selPath.toString().length()-1),',');
            // Any type whose name contains TABLE qualifies; a double-click on the root or a type
            // node has no third part, and the resulting index exception goes to the catch.
            if(selPathArr[1].contains("TABLE")){
            	String tableName = selPathArr[2].trim();
            	System.out.println("developersisland.displayTable displaying table "+tableName);
            	new ShowInFrame(new TableDisplay(connection, tableName, null, true), tableName);
            }
		}catch(Exception e){
			new ErrorReport(e,false);
		}
	}
	JTree tree = null;
	public void refreshBrowser(final Connection connection){
		// Children are cleared first so a repeated refresh does not stack duplicate nodes.
		ttop.removeAllChildren();
		// A null connection leaves only a blank root and keeps whatever connection was stored
		// before.
		if(connection==null){
			ttop.setUserObject("");
			((DefaultTreeModel) tree.getModel()).reload();
			return;
		}
		doLayout();
		try{
				this.connection = connection;
				DatabaseMetaData dmd = null;
				try{
					dmd = connection.getMetaData();
				}catch(Exception e){
					new ErrorReport(e);
				}
			ttop.setUserObject(dmd.getURL());
			//***************Setting TableType***************************
			DBSupportableTableTypes dbstt = new DBSupportableTableTypes(connection);
			String[] tableTypes = dbstt.getDBSupportableTableTypes();
			DefaultMutableTreeNode[] tablesTypesNodes = new DefaultMutableTreeNode[tableTypes.length];
			for(int i=0;i<tableTypes.length;i++){
				tablesTypesNodes[i] = new DefaultMutableTreeNode(tableTypes[i]);
				ttop.add(tablesTypesNodes[i]);
				
				//*****************get and set Tables to TABLE nodes******************
				String[] tablesInCategoty = new DBSupportableTableTypes(connection).getTableTypesInCategory(tableTypes[i]);
				// Each type's table names come from a fresh DBSupportableTableTypes; a failure
				// adding a single table node is swallowed so the other tables still load.
				DefaultMutableTreeNode[] tablesNodes = new DefaultMutableTreeNode[tablesInCategoty.length];
				for(int j=0;j<tablesInCategoty.length;j++){
					try{
						tablesNodes[j] = new DefaultMutableTreeNode(tablesInCategoty[j]);
						tablesTypesNodes[i].add(tablesNodes[j]);
					}catch(Exception e){}
				}
			}//end for loop
			//***************Setting Procedures***************************
			String[] proceduresList = new ProcedureSelectCombo().getProcedres(connection);
			// The procedures node is labelled with the database's own procedure term and is added
			// only when the list is non-empty.
			if(proceduresList!= null && proceduresList.length>0){
				DefaultMutableTreeNode proceduresNode = new DefaultMutableTreeNode(dmd.getProcedureTerm());
				ttop.add(proceduresNode);
				
				DefaultMutableTreeNode[] proceduresNodes = new DefaultMutableTreeNode[proceduresList.length];
				for(int i=0;i<proceduresList.length;i++){
					proceduresNodes[i] = new DefaultMutableTreeNode(proceduresList[i]);
					proceduresNode.add(proceduresNodes[i]);
				}
			}
			((DefaultTreeModel) tree.getModel()).reload();
        	tree.doLayout();
			tree.doLayout();
			// getRowCount grows as rows expand, so this loop also reaches and expands nested
			// nodes, leaving the whole tree open.
			for (int i = 0; i < tree.getRowCount(); i++) {
		         tree.expandRow(i);
		    }
		} catch (Exception ex) {
			new ErrorReport(ex, true,"Exception while creating database." );
		}
	}//End Method refreshBrowser
	/**
	 * Standalone launcher: loads the JDBC-ODBC bridge driver, connects to the DMSA data source and
	 * shows a browser with no application object.
	 */
	public static void main(String[] args){
		try{
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			java.sql.Connection connection = DriverManager.getConnection("jdbc:odbc:DMSA","scott","<password>");
			DBBrowser panel = new DBBrowser(null);
			panel.refreshBrowser(connection);
			new ShowInFrame(panel,"");
		}catch(Exception e){
			new ErrorReport(e,true,"Eeception while establishing conneciton.");
		}
	}
}//End Class
