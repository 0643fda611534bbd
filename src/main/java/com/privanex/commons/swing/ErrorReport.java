package com.privanex.commons.swing;

import com.privanex.commons.io.ReadAFileAsString;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

/**
* This class is use to display a detailed message on exception caught.<br>
* This class logs the exception<br>
* in a dated log file under "web/logs/"
*
* It is recommended to use try catch statments in your program to trap<br>
* any exception raised during a program run.<br>
* A try catch code segment is given below.
*
* <pre>
*    import javax.swing.JApplet;
*    public class TestApplet extends JApplet {
*
*       public TestApplet() {
*    	    try{
*     		    // Your Code here
*       	}catch(Exception e) {
*      	    new ErrorReport(e);
*      	}finally{
*    		   setVisible(false);
*      	}
*   	}
* 	}
* </pre>
**/
public class ErrorReport extends JDialog
{
	public static Frame f;
	JLabel errorLabel;
	JPanel centerPanel;
	JTextArea errorText;
	JPanel southPanel;
	JLabel detailLabel;
	JTextArea detailText;
	JTextComponent logField;
	JLabel requestLabel;
	JButton viewLogButton,exitButton,closeButton;

	public final int GIVE_FULL_DETAIL=0;
	public final int GIVE_ONLY_COMMAND_LINE_MESSAGE=1;


/**
* @see ErrorReport#ErrorReport(Exception,boolean,String,JTextComponent logField)
*/
	public ErrorReport(Exception exception)
	{
		// This constructor and the other short ones build a second, separate ErrorReport that does
		// the logging and display; the instance being constructed here is never set up or shown.
		new ErrorReport(exception,true,null,null);
	}

/**
* @see ErrorReport#ErrorReport(Exception,boolean,String,JTextComponent logField)
*/
	public ErrorReport(Exception exception, boolean displayMessage)
	{
		new ErrorReport(exception,displayMessage,null,null);
	}

/**
* @see ErrorReport#ErrorReport(Exception,boolean,String,JTextComponent logField)
*/
	public ErrorReport(Exception exception,boolean displayMessage,String exceptionDesc)
	{
		new ErrorReport(exception,displayMessage,exceptionDesc,null);
	}

/**
* @see ErrorReport#ErrorReport(Exception,boolean,String,JTextComponent logField)
*/
	public ErrorReport(Exception exception,String exceptionDesc)
	{
		new ErrorReport(exception,true,exceptionDesc,null);
	}


	Date logDate = new Date();
	/**
	 * The calendar month (1-12) is used, so a report made on 5 March 2024 goes to
	 * "web/logs/2024-3-5.log". All reports from one day are appended to the same file.
	 */
	String pathOfLogFile = "web/logs/"+(logDate.getYear()+1900)+"-"+(logDate.getMonth()+1)+"-"+logDate.getDate()+".log";



/**
* Constructs a error frame with all the details about the exception caught. It will<br>
* also log the error in an error log file in the web/logs directory.<br>
* The stack trace is always printed; if displayMessage is set to true<br>
* this method also shows a user friendly GUI for the exception.
*
* @param exception the exception occured
* @param displayMessage boolean type to display friendly GUI for the describled error
* @param exceptionDesc description of the exception specified by the developer
* @param logField text component to which the exception text is appended
*/
	public ErrorReport(Exception exception,boolean displayMessage, String exceptionDesc,JTextComponent logField)
	{
	    // The title is set again after the early return, so it is set twice when the dialog is
	    // shown.
	    this.setTitle(exception.toString());
	    this.setModal(true);

	    if(exceptionDesc==null)
	    	exceptionDesc="";

		System.out.println("===========================================================");
		System.out.println("Inside of ErrorReport.");
		System.out.println();
		exception.printStackTrace();
		System.out.println();

		String stack = "\n*****************************************************************";
		stack += "\n"+new Date().toString();		// Add date  time for log
		stack += "\nHere is the stack trace:\n";
		stack += "\nFile Name\tClass Name\tMethod Name\tLine No.";

		StackTraceElement[] traceElements =exception.getStackTrace();
		for (int i=0;i<traceElements.length;i++)
			stack += "\n"+traceElements[i].getFileName()+"\t"+traceElements[i].getClassName()+"\t"+traceElements[i].getMethodName()+"\t"+traceElements[i].getLineNumber();
		stack+="\n*****************************************************************";

		File fd = new File(pathOfLogFile);
		// Creates a missing "web/logs" directory (and its parents) before the write below.
		fd.getParentFile().mkdirs();

		try							
		{
			// The file is opened in append mode, so each report adds one block to the day's log.
			// Any IOException is ignored, so a failed write never stops the dialog from showing.
			BufferedWriter out = new BufferedWriter(new FileWriter(pathOfLogFile,true));
			out.write(stack);
			out.close();
		}
		catch (IOException  ioe){
		}


	// With displayMessage false, the report goes only to the console and the log file, and no
	// dialog is built.
	if(displayMessage==false)
		return;

	getContentPane().setLayout(new BorderLayout(4,5));
	setResizable(false);
	super.setTitle(exception.toString());

	JPanel northPanel=new JPanel();
	northPanel.setLayout(new GridLayout(2,1,3,3));
	JLabel dateLabel=new JLabel(new Date().toString());
	dateLabel.setPreferredSize(new Dimension(550,25));
	errorLabel=new JLabel("An exception has occured. Here is the detailed report:");

	northPanel.add(dateLabel);
	northPanel.add(errorLabel);
	dateLabel.setHorizontalAlignment(JLabel.LEFT);
	getContentPane().add(northPanel,BorderLayout.NORTH);

	centerPanel=new JPanel();
	centerPanel.setLayout(new GridLayout(2,1,3,3));
	errorText=new JTextArea();
	errorText.setRows(4);
	errorText.setForeground(Color.red);
	errorText.setText(exceptionDesc+"\n"+exception.toString());
	errorText.setEditable(false);
	errorText.setLineWrap(true);
	errorText.setWrapStyleWord(true);
	errorText.setFont(new Font("Verdana",Font.PLAIN,12));
	errorText.setMargin(new Insets(4,4,4,4));
	errorText.setCaretPosition(0);
	new JTextComponentPopup(errorText);

	centerPanel.add(new JScrollPane(errorText));

	if(logField!=null)
	{
		// This appends to the caller's component without a separator before the description, and
		// then moves the caret to the end so the newest text is visible.
		logField.setText(logField.getText()+exceptionDesc+"\n"+exception.toString());
		logField.setCaretPosition(logField.getText().length());
	}

	detailLabel=new JLabel("And here is the error detail:");
	requestLabel=new JLabel("Please report this error to the author of this program.");


	new ModifiedTableModel();
	ModifiedTableModel table_model = new ModifiedTableModel();
	JTable table = new JTable(table_model);

	
	table_model.addColumn(new String("File Name"));
	table_model.addColumn(new String("Class Name"));
	table_model.addColumn(new String("Method Name"));
	table_model.addColumn(new String("Line No."));
	
	table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	table.setRowHeight(25);
	new JTextComponentPopup(table);

    TableColumnModel table_column_model = table.getColumnModel();
	table_column_model.setColumnSelectionAllowed(false);
	table.setRowSelectionAllowed(false);
	DefaultTableModel defaultModel = (DefaultTableModel) 	table.getModel();

	// Each stack frame becomes one table row, in the same four columns as the log block above. A
	// frame without a line number shows a negative number.
	StackTraceElement[] stackElements =exception.getStackTrace();
	for (int i=0;i<stackElements.length;i++)
		table_model.addRow(new Object[]{stackElements[i].getFileName(),stackElements[i].getClassName(),stackElements[i].getMethodName(),stackElements[i].getLineNumber()});

	centerPanel.add(new JScrollPane(table));

	getContentPane().add(centerPanel,BorderLayout.CENTER);

	southPanel=new JPanel();
	southPanel.setLayout(new GridLayout(2,1,3,3));
	southPanel.add(requestLabel);


	JPanel buttonPanel=new JPanel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,25,5));
	viewLogButton=new JButton("View Log");
	exitButton=new JButton("Exit to System");
	closeButton=new JButton("Close");

	viewLogButton.setMnemonic('L');
	exitButton.setMnemonic('E');
	closeButton.setMnemonic('C');
	closeButton.setSelected(true);
	closeButton.setFocusable(false);
	closeButton.setDefaultCapable(true);
	closeButton.setRolloverEnabled(true);
	buttonPanel.add(viewLogButton);
	buttonPanel.add(exitButton);
	buttonPanel.add(closeButton);

	southPanel.add(buttonPanel);

	viewLogButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			viewLogAction();
		}
	});

	exitButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			// Exits the whole JVM with status 1, not just this dialog.
			System.exit(1);
		}
	});

	closeButton.addActionListener(new ActionListener()
	{
		public void actionPerformed(ActionEvent evt)
		{
			closeAction();
		}
	});

	getContentPane().add(southPanel,BorderLayout.SOUTH);

	Toolkit.getDefaultToolkit().beep();
	new ShowWindowAt(this,580,370);
	java.lang.System.gc();
	super.repaint();
  }

	/**
	* Hides the dialog
	*/
	private void closeAction(){
		setVisible(false);
		java.lang.System.gc();
		super.repaint();
	} // end of closeAction()

	/**
	* Opens the log file in a modal dialog.
	*/
	private void viewLogAction()
	{
 	    java.lang.System.gc();
		super.repaint();

		// Reads the log path fixed when this instance was created, so a dialog left open past
		// midnight still shows the earlier day's file.
		String data=new ReadAFileAsString().readAFileAsString(pathOfLogFile);
		JPanel panel=new TextEditorPro(data);
		new ShowInModalDialog(panel,"Log of Exceptions!",650,400);
	}

	public static void main(String []args)
	{
		try {
			// f is never assigned, so this call always throws NullPointerException, and the catch
			// then shows the two demo reports.
			f.show();
	    }catch(NullPointerException npe){

		new ErrorReport(npe,true,"Here is the detail specified by authorIt is a multiple line text spreaded in more than one rows and many columns",null);
	    	new ErrorReport(npe,true,null,null);
	    }
	}


}
