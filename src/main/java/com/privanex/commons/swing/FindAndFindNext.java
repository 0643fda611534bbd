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
	super.setTitle("Find...");
	this.setAlwaysOnTop(true);

	new LAndF(this,2);

	this.textComponent=textComponent;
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
	if(textComponent.getSelectedText()=="")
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
	// bottom-right corner of the text component, measured in that component's parent coordinates.
	this.setBounds(textComponent.getX()+textComponent.getWidth()-getWidth(),
				textComponent.getY()+textComponent.getHeight()-getHeight(),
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
				int ind=-1;
				if(!findUp.isSelected() )
				{
						StringBuffer sbufer=new StringBuffer(textComponent.getText());
						// A forward search always starts at offset 0, not at the caret, so
						// pressing Find again keeps finding the first occurrence.
						ind=sbufer.toString().indexOf(findString);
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
						String txt=textComponent.getText();
						// Searching up stops one character before the caret. With the caret at 0
						// the end index becomes -1, and substring throws
						// StringIndexOutOfBoundsException, which goes to the general catch and
						// opens an ErrorReport.
						String ss=txt.substring(0,textComponent.getCaretPosition()-1);
						StringBuffer sbufer=new StringBuffer(ss);
						ind=sbufer.toString().lastIndexOf(findString);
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
		catch (IllegalArgumentException npe)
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
		try
		{
			StringBuffer sbufer=new StringBuffer(textComponent.getText());
			String findString = findField.getText();
			// The search starts at the caret. After a forward Find the caret sits at the end of
			// the match, so the next call finds the following occurrence.
			int ind=sbufer.toString().indexOf(findString,textComponent.getCaretPosition());
			statusBar.setText(" String \" "+findString+"\" found at caret position "+ind);
			textComponent.setCaretPosition(ind);
			textComponent.setSelectionStart(ind);
			textComponent.setSelectionEnd(ind+findString.length());
		}
		catch (IllegalArgumentException npe)
		{
			Toolkit.getDefaultToolkit().beep();
			statusBar.setText("String not found");
		}
		catch(Exception e){
		}
	}//end findNextButtonActionPerformed()

	
	/**
	* Shows a FindAndReplace() closing the current frame.
	*/
	private void replaceButtonAction()
	{
		try{
			this.dispose();
			FindAndReplace far=new FindAndReplace(textComponent);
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
				// The table argument is ignored. This opens the dialog on this instance's
				// textComponent, which is null unless this instance was built with the
				// text-component constructor.
				new FindAndFindNext(textComponent);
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
