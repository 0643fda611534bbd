/*
 * Creates a database view in two steps. The two-argument constructor builds a select for the
 * table, asks for a view name and a replace option, and lets the user edit the CREATE statement.
 * The three-argument constructor then executes that statement and reports the result in a dialog.
 * Both steps stop first if the database does not list VIEW as a table type.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.TextEditorPro;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 *  Creates a view from a select statement built for the specified table.
 *
 */
public class ViewCreate extends JPanel{
    private Connection connection;
    private String tableName;
	JCheckBox viewCreateOption;

    /**
     *  Constructor for the ViewCreate object
     *
     */
    public ViewCreate(Connection connection,String tableName){
    this.connection=connection;
	this.tableName=tableName;
	// checkForViewSupport reads the connection field, so it must come after the assignment above.
	if(checkForViewSupport()==false) return;
     	String selectQuery = (new SQLSelectStatementBuilder()).getSelectStatement(connection,tableName);
	if(selectQuery == null || selectQuery.equals(""))return;
	// The checkbox is added to this panel, and the panel is then passed as the message of the
	// input dialog, so the option appears beside the name field.
	viewCreateOption = new JCheckBox("Replace view if it already exists.");
	add(viewCreateOption);
	/*
	* Getting view name from the user
	*/
	String viewName = JOptionPane.showInputDialog(this,this,"Please enter view name! View Name (Creating a new View!).",JOptionPane.QUESTION_MESSAGE);

		// A null name comes from Cancel or from closing the dialog. Both that case and an empty
		// entry beep, show an error and create nothing.
		if(viewName == null || viewName.equals("")){
		Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog(this,"Invalid name"
				+ " entered for a view.\n"
				+ "Please enter a valid name for view.",
				"Invalid View Name!",
				JOptionPane.ERROR_MESSAGE);
			return;
		}

		// For example, with the option ticked and the name V1, the statement begins "CREATE OR
		// REPLACE VIEW V1 AS", followed by a newline and the select text.
		String query = (viewCreateOption.isSelected() ? "CREATE OR REPLACE VIEW " : "CREATE VIEW ")+viewName+" AS \n"+selectQuery;
        TextEditorPro qed = new TextEditorPro(query);
        int confirm = JOptionPane.showConfirmDialog(this, qed, "Create view using statement!", JOptionPane.OK_CANCEL_OPTION);
        // Only OK goes on; Cancel and closing the dialog stop here.
        if (confirm != JOptionPane.OK_OPTION){
    		return;
		}
		// Whatever the user typed in the editor replaces the built statement and is what gets
		// executed.
		query = qed.getText();
		new ViewCreate(connection,query,true);
    }


    /**
     *  Constructor for the ViewCreate object that executes the given statement
     *
     */
	public ViewCreate(Connection connection,String viewCreateQuery,boolean viewMessages){
    	this.connection=connection;
    	this.tableName=tableName;
	if(checkForViewSupport()==false) return;
    	try{
        	Statement statement = connection.createStatement();
        	// Success is reported whenever executeUpdate returns without throwing. Any exception
        	// goes to ErrorReport with its dialog turned on.
        	int result = statement.executeUpdate(viewCreateQuery);
			JOptionPane.showMessageDialog(this,"Vierw created successfully."
					,"View created!",JOptionPane.INFORMATION_MESSAGE);

    	}catch(Exception ex){
        	new ErrorReport(ex,true,"Exception while creating view.");
    	}

	}

/*
* Checks for the view support and display a message for error
*/
	private boolean checkForViewSupport(){
		// A false answer gives a beep and an error dialog, and both constructors return at once.
		DBSupportableTableTypes dbTableTypes = new DBSupportableTableTypes();
		boolean supportsViews = dbTableTypes.isSupportsTableType(connection,"VIEW");
		if(supportsViews==false){
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog(null,"The current database does not support views!","Views Not Supported!",JOptionPane.ERROR_MESSAGE);
			return(false);//if FALSE return
		}
		return(true);

	}

    /**
     *  For testing only.
     */
    public static void main(String args[]){
	// Load or connection failures only print a short message, so the view flow for DOWNLOADS can
	// start with a null connection.
	String driver = "sun.jdbc.odbc.JdbcOdbcDriver";
        Connection connection = null;
        try{
            //Load the JDBC-ODBC bridge driver
                Class.forName(driver);
                }
                catch (ClassNotFoundException e){
                        System.err.print("ClassNotFoundException: ");
                }
                try{
                connection = DriverManager.getConnection("jdbc:odbc:DMSO" ,"scott", "<password>");
                }catch (SQLException ex) {
                        System.err.print("SQLException: ");
                }
	new ViewCreate(connection,"DOWNLOADS");
    }
}
