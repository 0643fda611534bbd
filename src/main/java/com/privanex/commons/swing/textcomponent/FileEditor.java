package com.privanex.commons.swing.textcomponent;

import com.privanex.commons.io.ReadFileAsString;
import com.privanex.commons.swing.ShowInFrame;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Panel showing the whole text of one file in a scrollable text pane, read once at construction.
 */
public class FileEditor extends JPanel {

	/**
	 * Constructor for Opening a file and parsing it as a String into a text component
	 * @param file File name to be opened 
	 */
	public FileEditor(String file) {
		openFile(file);
	}
	
	/**
	 * Process request for FileEditor
	 * @param file Path of the file to be opened
	 */
	private void openFile(String file) {
		System.out.println(">>>" + this.getClass().getName() + ".processFileEditor");
		
		// Set Layout Manager
		setLayout(new BorderLayout());
		
		JTextPane jtp = new JTextPane();
		// The entire file is loaded into memory as one string; what is shown for a missing or
		// unreadable file depends on ReadFileAsString.
		jtp.setText(ReadFileAsString.getInstance().readAFileAsString(file));
		
		// Both scrollbars appear only when needed, so long lines scroll sideways instead of being
		// cut.
		add(new JScrollPane(jtp,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);
		
	}
	
	/**
	 * Main Method
	 * @param args String array of arguments passed
	 */
	public static void main(String args[]) {
		new ShowInFrame( new FileEditor("E:/Projects/sample/WPComponent.java"), "Open Files in Tabs Demo");
	}
	
}
