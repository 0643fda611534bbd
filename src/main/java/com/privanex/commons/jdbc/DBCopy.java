package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;
import com.privanex.commons.swing.ShowWindowAt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

/**
 * Window for copying data between two databases. It holds two DBConnectToolBar panels, one for the
 * source and one for the destination; Copy hands both to a new DBCopyProgress, while Commit and
 * Rollback act only on the destination connection. Closing the window asks both toolbars to
 * disconnect before ending the JVM, whereas the Exit button ends it directly.
 */
public class DBCopy extends JFrame {
	JToolBar toolBar1;
	private JButton aboutButton;
	private JButton helpButton;
	public static String previousFileChooserPath = "";
	DBConnectToolBar dbctbs,dbctbd;
	JToolBar toolBar2;
	private JButton copyButton,commitButton,rollbackButton,exitButton;
	
	public static DBCopy med;
	public DBCopy(){
			try{
				this.setTitle("DBxCopy");
				getContentPane().setLayout(new BorderLayout(5,5));
				
				toolBar1 = new JToolBar();
				toolBar1.setLayout(new FlowLayout(FlowLayout.RIGHT,5,0));
				toolBar1.setFloatable(true);
				getContentPane().add(toolBar1,BorderLayout.NORTH);
				
				helpButton = new JButton("Help");
			    aboutButton = new JButton("About DB Copy");
			    
			    helpButton.setToolTipText("Open a file to upload...");
			    aboutButton.setToolTipText("Open a file to upload...");
			   
			    toolBar1.add(helpButton);
			    toolBar1.addSeparator();
			    toolBar1.add(aboutButton);
			    
			    helpButton.addActionListener(new java.awt.event.ActionListener(){
					public void actionPerformed(ActionEvent evt){
						helpActionPerformed(evt);
					}});
				aboutButton.addActionListener(new java.awt.event.ActionListener(){
					public void actionPerformed(ActionEvent evt){
						aboutActionPerformed(evt);
					}});
				
				JPanel centerPanel = new JPanel();
				// Two equal rows: the source panel on top, the destination panel below.
				centerPanel.setLayout(new GridLayout(2,1,5,5));
				
				JPanel sTBPanel = new JPanel();
				// Five equal rows but only a label and a toolbar are added, so each takes a fifth
				// of its half and the lower three rows stay empty.
				sTBPanel.setLayout(new GridLayout(5,1,5,5));
				JPanel dTBPanel = new JPanel();
				dTBPanel.setLayout(new GridLayout(5,1,5,5));
				
				dbctbs = new DBConnectToolBar("DBCTBS",true);
				dbctbd = new DBConnectToolBar("DBCTBD",true);
				
				toolBar2 = new JToolBar();
				// With one fixed row, GridLayout makes as many columns as components; four buttons
				// plus four separators give eight equal cells.
				toolBar2.setLayout(new GridLayout(1,5));
				toolBar2.setFloatable(true);
				
				Label srcLabel = new Label("Select Source Database and specify a table name.");
				Label destLabel = new Label("Select Destination Database and specify a table name.");
				Label promptLabel = new Label("Click Copy to start copying process.");
				Font labelFont = new java.awt.Font("Verdana",Font.PLAIN, 12);
				Color labelColor = new Color(10,10,220);
				srcLabel.setFont(labelFont);
				destLabel.setFont(labelFont);
				promptLabel.setFont(labelFont);
				sTBPanel.add(srcLabel);
				sTBPanel.add(dbctbs);
				dTBPanel.add(destLabel);
				dTBPanel.add(dbctbd);
				
				centerPanel.add(sTBPanel);
				centerPanel.add(dTBPanel);
				getContentPane().add(centerPanel,BorderLayout.CENTER);
				
				JPanel southPanel = new JPanel();
				southPanel.setLayout(new GridLayout(2,1,3,3));
				copyButton = new JButton("Copy");
				commitButton = new JButton("Commit");
			    rollbackButton = new JButton("Rollback");
			    exitButton = new JButton("Exit");
			    
			    copyButton.setToolTipText("Open a file to upload...");
			    commitButton.setToolTipText("Permanantly saves all the records copied in the destination database");
			    rollbackButton.setToolTipText("Discards all the records copied in the destination database");
			    exitButton.setToolTipText("Discards all the records copied in the destination database");
			   
			    toolBar2.add(copyButton);
			    toolBar2.addSeparator();
			    toolBar2.add(commitButton);
			    toolBar2.addSeparator();
			    toolBar2.add(rollbackButton);
			    toolBar2.addSeparator();
			    toolBar2.add(exitButton);
			    toolBar2.addSeparator();
			    
			    southPanel.add(promptLabel);
			    southPanel.add(toolBar2);
			    
			    getContentPane().add(southPanel,BorderLayout.SOUTH);
			    
				
				copyButton.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent evt){
					copyActionPerformed(evt);
				}});
			    commitButton.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent evt){
					commitActionPerformed(evt);
				}});
			    rollbackButton.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent evt){
					rollbackActionPerformed(evt);
				}});
			    exitButton.addActionListener(new java.awt.event.ActionListener(){
				public void actionPerformed(ActionEvent evt){
					exitActionPerformed(evt);
				}});
			   
				addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent evt) {
						// The frame's default close action runs after listeners, so it is set to
						// do nothing here and exitForm alone decides how the window ends.
						setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
						exitForm();
					}});
			new ShowWindowAt(this,790,560);
			this.setResizable(false);
			this.repaint();System.gc();this.repaint();System.gc();this.repaint();System.gc();
			}catch(Exception e){
				new ErrorReport(e,true,null);
			}
			System.gc();this.repaint();System.gc();this.repaint();
	}//constructor DBCopy()
	/**
	 * Both toolbars are asked to disconnect before System.exit, which would otherwise end the JVM
	 * with them still connected.
	 */
	public void exitForm(){
		dbctbs.disconnectActionPerformed();
		dbctbd.disconnectActionPerformed();
		System.exit(0);
	}
	private void helpActionPerformed(ActionEvent evt){
	
	}
	
	private void aboutActionPerformed(ActionEvent evt){
		JTextArea errorText = new JTextArea();
		errorText.setRows(5);
		errorText.setForeground(Color.red);
		errorText.setText("DB Copy Version 1.0 (Beta)");
		errorText.setEditable(false);
		errorText.setLineWrap(true);
		errorText.setWrapStyleWord(true);
		errorText.setFont(new java.awt.Font("Verdana",Font.BOLD,errorText.getFont().getSize()));
		errorText.setMargin(new Insets(4,4,4,4));
		JOptionPane.showMessageDialog(this,new JScrollPane(errorText),"About!",JOptionPane.PLAIN_MESSAGE);
	}
	/**
	 * Each click builds a new DBCopyProgress from the current source and destination toolbars.
	 */
	private void copyActionPerformed(ActionEvent evt){
		DBCopyProgress cp = new DBCopyProgress(dbctbs,dbctbd);
		System.gc();this.repaint();System.gc();this.repaint();
	}
	private void commitActionPerformed(ActionEvent evt){
		// Without a destination connection the click does nothing and shows no message.
		if(dbctbd.getConnection()!=null){
			try{
				dbctbd.getConnection().commit();
				JOptionPane.showMessageDialog(this,"Commit Complete.");
			}catch(Exception e){
				new ErrorReport(e,true,null);
			}
		}
		System.gc();this.repaint();System.gc();this.repaint();
	}
	/**
	 * Discards the destination's uncommitted copied rows; with no destination connection nothing
	 * happens.
	 */
	private void rollbackActionPerformed(ActionEvent evt){
		if(dbctbd.getConnection()!=null){
			try{
				dbctbd.getConnection().rollback();
				JOptionPane.showMessageDialog(this,"Rollback Complete.");
			}catch(Exception e){
				new ErrorReport(e,true,null);
			}
		}
		System.gc();this.repaint();System.gc();this.repaint();
	}
	/**
	 * Unlike closing the window, this exits without asking either toolbar to disconnect.
	 */
	private void exitActionPerformed(ActionEvent evt){
		System.gc();this.repaint();System.gc();this.repaint();
		System.exit(0);
	}
	

	/**
	 * Larger top inset than the other sides, returned fresh on each call.
	 */
	public Insets getInsets(){
	Insets ins = new Insets(45,15,15,15);
	return ins;
	}
	
	public static void main(String[] args){
		new DBCopy();
	}
}
