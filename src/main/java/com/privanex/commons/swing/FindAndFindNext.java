package com.privanex.commons.swing;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
* This class is used for finding an occurrence of the string in a the<br>
* document and move the cursor and the selected string on the found string.<br>
* This class displays the option as a small frame always on the top having a <br>
* textbox for the user the enter text to search.<br>
*/
public class FindAndFindNext extends JDialog
{
	JPanel centerPanel;
	private JLabel findWhat;
	private JTextField findField;
	private JCheckBox matchCase;
	private JCheckBox matchWholeWord;
    private JCheckBox findUp;
	 JPanel eastPanel;
	private JButton findButton;
	private JButton findNextButton;
	private JButton replaceButton;
	private JButton close;
	JTextComponent textComponent=null;
	JTable table;
	JTextField statusBar;
	private JMenuItem findMenuItem;

	public FindAndFindNext()
	{
	}

/**
* Constructor FindAndFindNext(). Instantiateds the class and displays as a dialog.<br>
* </br>
* @param textComponent is the JTextComponent in which the occurrence of string is to be searched<br>
*/
public FindAndFindNext(JTextComponent textComponent)
{
	this(textComponent,null);
}

/**
* Opens the same dialog on a table: Find and Find Next select the next cell, row by row after the
* selected one, whose text holds the string.<br>
*/
public FindAndFindNext(JTable table)
{
	this(null,table);
}

private FindAndFindNext(JTextComponent textComponent, JTable table)
{
	super.setTitle("Find...");
	this.setAlwaysOnTop(true);

	new LAndF(this,LAndF.THEME_WINDOWS);

	this.textComponent=textComponent;
	this.table=table;
	JComponent owner=table!=null ? table : textComponent;
	getContentPane().setLayout(new BorderLayout(5,5));

	centerPanel=new JPanel();
	centerPanel.setLayout(new GridLayout(5,1,3,3));
	findWhat=new JLabel("Find what:");
	centerPanel.add(findWhat);
	findField=new JTextField();
	findField.setMargin(new Insets(2,5,2,2));
	centerPanel.add(findField);
	// Uses == to compare strings, so this tests object identity, not equal text. With no selection
	// getSelectedText returns null, so the field is filled with null text and nothing is pasted.
	if(table!=null)
		findField.setText("");
	else if(textComponent.getSelectedText()=="")
		findField.paste();
	else
		findField.setText(textComponent.getSelectedText());
	findField.setCaretPosition(findField.getText().length());
	findField.setSelectionStart(0);findField.setSelectionEnd(findField.getText().length());
	findField.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			findButtonAction();
		}
	});

	matchCase=new JCheckBox("Match Case");
	matchCase.setSelected(true);
	centerPanel.add(matchCase);
	matchWholeWord=new JCheckBox("Match Whole Word");
	matchWholeWord.setSelected(false);// this is not yet implemented.
	centerPanel.add(matchWholeWord);
	findUp=new JCheckBox("Search Up");
	centerPanel.add(findUp);
	getContentPane().add(centerPanel,BorderLayout.CENTER);

	eastPanel=new JPanel();
	eastPanel.setLayout(new GridLayout(4,1,3,3));
	findButton=new JButton("Find");
	eastPanel.add(findButton);
	findNextButton=new JButton("Find Next (F3) ");
	eastPanel.add(findNextButton);
	replaceButton=new JButton("Replace");
	eastPanel.add(replaceButton);
	close=new JButton("Close");
	eastPanel.add(close);
	getContentPane().add(eastPanel,BorderLayout.EAST);
	
	statusBar = new JTextField();
	statusBar.setEditable(false);
	statusBar.setText("Enter some text and click Find to find.");
	getContentPane().add(statusBar,BorderLayout.SOUTH);

	setResizable(false);
	this.setSize(430,200);
	this.setVisible(true);
	// setVisible is called before setBounds, so the dialog appears first and then moves to the
	// bottom-right corner of the text component or table, measured in its parent coordinates.
	this.setBounds(owner.getX()+owner.getWidth()-getWidth(),
				owner.getY()+owner.getHeight()-getHeight(),
				getWidth(), getHeight());

	findButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			findButtonAction();
		}
	});

	findNextButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			findNextButtonAction();
		}
	});

	replaceButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			replaceButtonAction();
		}
	});

	close.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			dispose();
		}
	});
	//------------------------- END Constructor --------------------------------
  }//End constructor FindAndFindNext

	
	/**
	* Provides a margin of 10px from the bottom of the Frame, 10px fromthe left, 10px from the right and and 45px from the top
	*/
	public Insets getInsets() {
		// The 45px top inset leaves room for the title bar.
		return new Insets(45,10,10,10);
	} // end of getInsets()

	/**
	* Finds and selects the given string
	*/
	private void findButtonAction()
	{
		String findString = findField.getText();
		try
		{
				if(findString.equals("")){
					Toolkit.getDefaultToolkit().beep();
					statusBar.setText("No text entered to find...");
					return;
				}
				if(table!=null)
				{
					findCell(findString);
					return;
				}
				int ind=-1;
				if(!findUp.isSelected() )
				{
						// A forward search always starts at offset 0, not at the caret, so
						// pressing Find again keeps finding the first occurrence.
						ind=indexOf(textComponent.getText(),findString,0,false,matchCase.isSelected());
						statusBar.setText("  String \""+findString+"\" found at caret position "+ind);
						// When the text is not found, ind is -1 and setCaretPosition throws
						// IllegalArgumentException. The catch below turns that into the "not
						// found" message, so the status text set just above is replaced.
						textComponent.setCaretPosition(ind);
						textComponent.setSelectionStart(ind);
						textComponent.setSelectionEnd(ind+findString.length());
						textComponent.select(ind,ind+findString.length());
						textComponent.setCaretPosition(ind+findString.length());

				}
				else if(findUp.isSelected())
				{
						// Searching up looks at the text before the selection's start; with none
						// left, ind is -1 and setCaretPosition throws, as above.
						ind=indexOf(textComponent.getText(),findString,textComponent.getSelectionStart(),true,matchCase.isSelected());
						statusBar.setText("  String \""+findString+"\" found at caret position "+ind);
						textComponent.setCaretPosition(ind);
						textComponent.setSelectionStart(ind);
						textComponent.setSelectionEnd(ind+findString.length());
						textComponent.select(ind,ind+findString.length());
						textComponent.setCaretPosition(ind);
				}

				statusBar.setText("  String \""+findString+"\" found at caret position "+ind);
				textComponent.select(ind,ind+findString.length());

		}
		catch (IllegalArgumentException e)
		{
				// a caret position of -1 means the string was not found
				statusBar.setText("String \""+findString+"\" not found");
		}
		catch(Exception e){
			new ErrorReport(e);
		}
	}//end findButtonActionPerformed()

	
	/**
	* Finds and selects the occurrence of the given string in the<br>
	* document from the current caret position.<br>
	*/
	private void findNextButtonAction()
	{
		if(table!=null)
		{
			findCell(findField.getText());
			return;
		}
		try
		{
			String findString = findField.getText();
			// The search starts at the caret. After a forward Find the caret sits at the end of
			// the match, so the next call finds the following occurrence.
			int ind=indexOf(textComponent.getText(),findString,textComponent.getCaretPosition(),false,matchCase.isSelected());
			statusBar.setText(" String \" "+findString+"\" found at caret position "+ind);
			textComponent.setCaretPosition(ind);
			textComponent.setSelectionStart(ind);
			textComponent.setSelectionEnd(ind+findString.length());
		}
		catch (IllegalArgumentException e)
		{
			Toolkit.getDefaultToolkit().beep();
			statusBar.setText("String not found");
		}
		catch(Exception e){
		}
	}//end findNextButtonActionPerformed()

	/**
	* Table form of Find and Find Next: selects the next cell holding the string and says where.
	*/
	private void findCell(String findString)
	{
		if(findInTable(table,findString,matchCase.isSelected()))
			statusBar.setText("  String \""+findString+"\" found at row "+table.getSelectedRow()+", column "+table.getSelectedColumn());
		else
			statusBar.setText("String \""+findString+"\" not found");
	}

	/**
	* Index of the string in the text from the given index on or, searching up, of the last match
	* that ends by it; -1 when there is none. Case counts only when matchCase is true.
	*/
	static int indexOf(String text, String findString, int from, boolean up, boolean matchCase)
	{
		int last=text.length()-findString.length();
		for(int i=up ? Math.min(from-findString.length(),last) : Math.max(from,0); i>=0 && i<=last; i+=up ? -1 : 1)
			if(text.regionMatches(!matchCase,i,findString,0,findString.length()))
				return i;
		return -1;
	}

	/**
	* Selects the next cell, row by row after the selected one, whose text holds the string, and
	* returns whether there was one.
	*/
	static boolean findInTable(JTable table, String findString, boolean matchCase)
	{
		int columns=table.getColumnCount();
		for(int cell=Math.max(table.getSelectedRow(),0)*columns+table.getSelectedColumn()+1; cell<table.getRowCount()*columns; cell++)
		{
			Object value=table.getValueAt(cell/columns,cell%columns);
			if(value!=null && indexOf(value.toString(),findString,0,false,matchCase)>=0)
			{
				table.changeSelection(cell/columns,cell%columns,false,false);
				return true;
			}
		}
		return false;
	}

	
	/**
	* Shows a FindAndReplace() closing the current frame.
	*/
	private void replaceButtonAction()
	{
		try{
			this.dispose();
			FindAndReplace far=table!=null ? new FindAndReplace(table) : new FindAndReplace(textComponent);
			far.setTextInFindField(findField.getText());
		}
		catch(NullPointerException e){
		}
	} // end of replaceButtonAction()

	/**
	* return a menu with text Find Text
	* with Find Text as caption on Menu
	*/
	public JMenuItem getFindAndFindNextMenu(final JTextComponent textComponent) {
		initFindMenu();
		findMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				new FindAndFindNext(textComponent);
			}
		});
		return findMenuItem;
	}// end of getFindAndFindNextMenu()

	
	/**
	* return a menu with text Find Text
	* with Find Text as caption on Menu
	*/
	public JMenuItem getFindAndFindNextMenu(final JTable table) {
		initFindMenu();
		findMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				new FindAndFindNext(table);
			}
		});
		return findMenuItem;
	}// end of getFindAndFindNextMenu()

	private void initFindMenu() {
		findMenuItem = new JMenuItem();
		// Ctrl+F works only once the returned item has been added to a menu.
		findMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
			InputEvent.CTRL_MASK));
		findMenuItem.setText("Find Text");
		findMenuItem.setToolTipText("Search for a string");
		findMenuItem.setMnemonic('F');
	}
	
	public static void main(String[] args) {
		JTextPane t=new JTextPane();
		JFrame application=new JFrame();
		application.getContentPane().setLayout(new BorderLayout());
		application.getContentPane().add(t,BorderLayout.CENTER);
		new ShowWindowAt(application,1);

		new FindAndFindNext(t);
	}// end of main()

}
