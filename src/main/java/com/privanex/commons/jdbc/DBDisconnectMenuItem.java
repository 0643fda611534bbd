/*
 * A Swing menu item that, when clicked or triggered with Ctrl+D, hands the disconnect request to
 * the DBConnectToolBar it was built with. It keeps no connection state of its own, and it reports
 * any exception through ErrorReport.
 */
package com.privanex.commons.jdbc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * This class represents a MenuItem for DB Disconnect.
 */
public class DBDisconnectMenuItem extends JMenuItem implements ActionListener{
	//reference to Database Connect Tool Bar
	DBConnectToolBar dbctb;
	/**
	 * Constructor.
	 */
	public DBDisconnectMenuItem(DBConnectToolBar dbctb){
		try{
			setText("Disconnect");
			setIcon(new ImageIcon("web/Images/DB/DISCONNECT.jpg"));
			setToolTipText("Disconnect a conneciton to database");
			setMnemonic('d');
			// CTRL_MASK with VK_D makes the shortcut Ctrl+D, alongside the plain 'd' mnemonic.
			setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK));	
		 	addActionListener(this);
		 	this.dbctb = dbctb;
		}catch(Exception e){
			new com.privanex.commons.swing.ErrorReport(e, "Exception while initializing menus.");
		}
	}	
	//Action Performed
	public void actionPerformed(ActionEvent evt){
		try{
			dbctb.disconnectActionPerformed();
		}catch(Exception e){
			new com.privanex.commons.swing.ErrorReport(e, "Exception while initializing menus.");
		}
	}
}
