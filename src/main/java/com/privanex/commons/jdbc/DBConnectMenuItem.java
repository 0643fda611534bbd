/*
 * Menu item that passes each click to the given DBConnectToolBar's connectToActionPerformed, with
 * mnemonic c and a Ctrl+E accelerator.
 */
package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class DBConnectMenuItem extends JMenuItem implements ActionListener{
	DBConnectToolBar dbctb;
	
	public DBConnectMenuItem(DBConnectToolBar dbctb){
		try{
			setText("Connect to..");
			// The icon path is relative, so it is resolved against the working directory; a
			// missing file gives an empty icon rather than an exception.
			setIcon(new ImageIcon("web/Images/DB/CONNECT3.jpg"));
			setToolTipText("Connect to a database");
			setMnemonic('c');
			setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
			addActionListener(this);
			this.dbctb = dbctb;
		}catch(Exception e){
			new ErrorReport(e,"Exception while initializing menus.");
		}
	}
	public void actionPerformed(ActionEvent evt){
		try{	
			dbctb.connectToActionPerformed();
		}catch(Exception e){
			new ErrorReport(e,"Exception while initializing menus.");
		}
	}
}
