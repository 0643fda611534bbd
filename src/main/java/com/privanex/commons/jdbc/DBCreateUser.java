package com.privanex.commons.jdbc;

import java.awt.GridLayout;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * This class asks for a user name and password
 * and creates a new database user.
 */
public class DBCreateUser extends JPanel {
	/**
	 * Panel that, during construction, asks for a user name and password and runs CREATE USER with
	 * the text as typed.
	 */
	Connection connection;;
	public DBCreateUser(Connection connection){
		System.out.println("**************************************************");
		//Connection
		this.connection = connection;
		//grid panel
		this.setLayout(new GridLayout(4, 1,5,5));
		//user name
		this.add(new JLabel("Please enter user name"));
		JTextField uNameF = new JTextField();
		uNameF.setColumns(5);
		uNameF.setMargin(new Insets(1,5,1,5));
		this.add(uNameF);
		//password
		this.add(new JLabel("Please enter user password"));
		JPasswordField uPassF = new JPasswordField();
		uPassF.setColumns(5);
		uPassF.setMargin(new Insets(1,5,1,5));
		this.add(uPassF);
		//Show the panel
		int confirm = JOptionPane.showConfirmDialog(this,this,"Enter information for new user.",JOptionPane.OK_CANCEL_OPTION);
		if(confirm == JOptionPane.OK_OPTION){
			
			try{
				//Get the metadata of the connection to be used
				connection.getMetaData();
				//Statement select
				Statement statement = connection.createStatement();
				// Both fields are quoted as identifiers where needed, so spaces or quotes stay part of
				// the name or password.
				String query = "CREATE USER "+statement.enquoteIdentifier(uNameF.getText(), false)+" IDENTIFIED BY "+statement.enquoteIdentifier(uPassF.getText(), false);
				//Execute the query
				int result = statement.executeUpdate(query);
				//Check the result value
				if(result== Statement.EXECUTE_FAILED){
					JOptionPane.showMessageDialog(null,"Unable create new user..","Operation Failed!",JOptionPane.ERROR_MESSAGE);
			  }
			  else
			  //Operation Successful.
				JOptionPane.showMessageDialog(null,"User created successfully ... ","New user created!",JOptionPane.INFORMATION_MESSAGE);
			}catch(Exception e){
				new com.privanex.commons.swing.ErrorReport(e, true, "Exception while deleting records.");
			}
		}
	}
	public Insets getInsets(){
		return new Insets(15, 15, 15, 15);
	}
	public static void main(String []ar){
		
	}
}
