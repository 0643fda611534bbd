/*
 * Provides a file tool bar whose actions work either on a text component or on a table, depending
 * on which constructor built it; the other field stays null, and each handler picks its branch by
 * testing table. Each button and its matching menu item call one shared handler method, so tool
 * bar and menu behave alike, and getMenusItems hands three of the items to a caller's menu.
 * Opening and saving are delegated to FileOperations, with the table's text built here first.
 */
package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

import com.privanex.commons.text.TextToHTML;

public class ToolBarFileSaveOpen extends JToolBar {

	public JTextComponent textComponent;
	public JTable table;

	public JButton openButton, saveButton, saveAsButton, saveAsHTMLButton;	
	public JMenuItem openMenuItem, saveMenuItem, saveAsMenuItem, saveAsHTMLMenuItem;

	public ToolBarFileSaveOpen(JTextComponent textComponent) 
	{
		this.textComponent = textComponent;
		initUI();
	}
	/**
	 * Table variant: Open fills the table from a tab-delimited file, Save As saves it in that form
	 * and Save As Web Page saves it as an HTML table.
	 */
	public ToolBarFileSaveOpen(JTable table) 
	{
		this.table = table;
		initUI();
	}

	private void initUI()
	{
		setFloatable(true);
		setFloatable(true);
		setRollover(true);
		setBorder(new EtchedBorder());
		
		// Icons are loaded from files under a path relative to the working directory; the Save As
		// Web Page button reuses the Save As icon.
		openButton = new JButton(new ImageIcon("web/Images/Open.gif"));
		saveButton = new JButton(new ImageIcon("web/Images/Save.gif"));
		saveAsButton = new JButton(new ImageIcon("web/Images/SaveAs.gif"));
		saveAsHTMLButton = new JButton(new ImageIcon("web/Images/SaveAs.gif"));
		
		openMenuItem = new JMenuItem("Open");
		saveMenuItem = new JMenuItem("Save");
		saveAsMenuItem = new JMenuItem("Save As");
		saveAsHTMLMenuItem = new JMenuItem("Save As Web Page"); 

		// Only Open, Save As and Save As Web Page are placed on the bar; saveButton and
		// saveMenuItem are wired below but reached only through the public fields.
		add(openButton);
		add(saveAsButton);		
		add(saveAsHTMLButton);
		
		openButton.setToolTipText("Open a document");
		saveButton.setToolTipText("Save document");
		saveAsButton.setToolTipText("Save As Document");
		saveAsHTMLButton.setToolTipText("Save As Web Page (HTML File)");
		
		openMenuItem.setToolTipText("Open a document");
		saveMenuItem.setToolTipText("Save document");
		saveAsMenuItem.setToolTipText("Save As Document");
		saveAsHTMLMenuItem.setToolTipText("Save As Web Page (HTML File)");

		
		openMenuItem.setMnemonic('O');
		saveMenuItem.setMnemonic('S');
		saveAsMenuItem.setMnemonic('A');
		saveAsHTMLMenuItem.setMnemonic('H');

		openButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt){ openMenuItemActionPerformed(evt);	} }    	);
		openMenuItem.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt){ openMenuItemActionPerformed(evt);	} });    

		saveButton.addActionListener(new ActionListener()
    	{
    		public void actionPerformed(ActionEvent evt) { saveMenuItemActionPerformed(evt); }
    	}    	);

		saveMenuItem.addActionListener(new ActionListener()
    	{
	    	public void actionPerformed(ActionEvent evt)
	    	{
	    		saveMenuItemActionPerformed(evt);
	    	}
    	});    

		// Save As runs the same handler as Save, so both end in the same FileOperations call.
		saveAsButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent evt) { saveMenuItemActionPerformed(evt); } }    	);
		saveAsMenuItem.addActionListener(new ActionListener() {	public void actionPerformed(ActionEvent evt) {	saveMenuItemActionPerformed(evt);	}	});    

    	saveAsHTMLButton.addActionListener(new ActionListener() {	public void actionPerformed(ActionEvent evt) {		saveAsHTMLMenuItemActionPerformed(evt);	}	}    	);
    	saveAsHTMLMenuItem.addActionListener(new ActionListener()
    	{
	    	public void actionPerformed(ActionEvent evt)
	    	{
	    		saveAsHTMLMenuItemActionPerformed(evt);
	    	}
    	});            
	}

	private void openMenuItemActionPerformed(ActionEvent evt)                                 
	{
		// A new FileOperations is made for each action, so this class keeps no file state between
		// calls.
		if (table != null)
			new FileOperations().openFile(table);
		else
			new FileOperations().openFile(textComponent);
	}                                           

	private void saveMenuItemActionPerformed(ActionEvent evt)                               
	{
		if (table != null)
		{
			// Cells joined by tabs and rows by newlines, the form that Open reads back.
			StringBuilder text = new StringBuilder();
			// For rows [a, b] and [null, d] the loop yields "a\tb\n\td": a null cell becomes an
			// empty field, a tab follows each cell but the last in its row, and a newline follows
			// each row but the last; an empty table gives an empty string.
			for (int i = 0; i < table.getRowCount(); i++)
				for (int j = 0; j < table.getColumnCount(); j++)
				{
					Object cell = table.getValueAt(i, j);
					text.append(cell == null ? "" : cell).append(j < table.getColumnCount() - 1 ? "\t" : i < table.getRowCount() - 1 ? "\n" : "");
				}
			new FileOperations().saveFile(text.toString());
		}
		else
			new FileOperations().saveFile(this.textComponent);
	}                                           

	private void saveAsHTMLMenuItemActionPerformed(ActionEvent evt)                               
	{
		// The table is converted to HTML text by TextToHTML, and that text is saved like plain
		// text; the text variant passes the component itself to FileOperations.saveFileAsHTML.
		if (table != null)
			new FileOperations().saveFile(new TextToHTML().textToHTML(table, "").toString());
		else
			new FileOperations().saveFileAsHTML(this.textComponent);
	}                                           

	public JMenuItem[] getMenusItems()
	{
		// Returns a new array on each call, in the order Open, Save As, Save As Web Page.
		JMenuItem[] menus = {openMenuItem, saveAsMenuItem, saveAsHTMLMenuItem};
		return menus;
	}
	public static void main(String[] args) 
	{
		 // Demo: a text area under this tool bar in a frame placed by ShowWindowAt.
		 JTextArea textComponent = new JTextArea();
		 ToolBarFileSaveOpen etb = new ToolBarFileSaveOpen(textComponent);
	     JFrame f = new JFrame();
	     f.setLayout(new BorderLayout());
	     f.getContentPane().add(new JScrollPane(textComponent), BorderLayout.CENTER);
	     f.getContentPane().add(etb, BorderLayout.NORTH);
	     new ShowWindowAt(f, 300, 100);
	}

}
