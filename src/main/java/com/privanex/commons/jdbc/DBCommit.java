/*
 * Commits a connection's pending changes from within the constructor, after asking the user. An
 * auto-commit connection only gets an explanatory message; otherwise OK commits and Cancel returns
 * without changes.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.StatusBar;

import java.sql.Connection;

import javax.swing.JOptionPane;

public class DBCommit {
	private Connection connection;
	private static StatusBar statusBar;
	
	public DBCommit(Connection connection){
		try{
			this.connection = connection;
				if(connection.getAutoCommit()){
					JOptionPane.showMessageDialog(null,"The connection to the database is set to auto commit.\nWhen a connection is set to auto commit all the transactions are immediatly save,\nso there is no need to explicitly save the changes.");
					}else{
					int confirm = JOptionPane.showConfirmDialog(null,"Do tou want to commit all changes.","Commit",JOptionPane.OK_CANCEL_OPTION);
					if(confirm==JOptionPane.OK_OPTION){
						try{
							// A failed commit is reported here; failures reading the auto-commit
							// flag, including a null connection, reach the outer catch.
							connection.commit();
						}catch(Exception e){
							new ErrorReport(e,"Exception while commiting.");
						}
					}else{
						return;
					}//internal else
				}
		}catch(Exception e){
			new ErrorReport(e,"Exception while getting commit status.");
		}
	}//Constructor
}//DBCommit
