package com.privanex.commons.swing.tabbedPane;

import com.privanex.commons.swing.ShowInFrame;
import com.privanex.commons.swing.textcomponent.FileEditor;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panel holding one FileEditor tab per regular file; the tab title is the file's bare name, so two
 * files with the same name in different folders get identical titles.
 */
public class OpenFilesInTabs extends JPanel {

	/**
	 * Constructor which takes a file or directory name as parameter and opens the file(s) in a tab pane
	 * @param file File or directory name to be opened in a tab pane
	 */
	public OpenFilesInTabs(String file) {
		File fileTemp = new File(file);
		// A path that does not exist leaves the panel empty, with no layout and no tabbed pane
		// added.
		if (fileTemp.exists()) {
			if (fileTemp.isDirectory()) {
				String[] names = fileTemp.list();
				// list() only gives the bare names, so resolve them against the directory
				if (names != null)
					for (int i=0; i<names.length; i++)
						names[i] = new File(fileTemp, names[i]).getPath();
				// If list() returned null (an I/O error), null is passed on and gives an empty
				// tabbed pane; subdirectories are skipped later by the isFile check.
				processOpenFilesInTabs(names);
			} else 
				processOpenFilesInTabs(new String[] { file });
		}
	}
	
	/**
	 * Constructor which takes file path as a parameter and opens the files in a tab pane
	 * @param files String array of files containing path of files to open in a tabbed pane
	 */
	public OpenFilesInTabs(String files[]) {
			this.processOpenFilesInTabs(files);
	}
	
	/**
	 * Process request for Open files in tabs
	 * @param files String Array of files displaying the path of the file requested
	 */
	private void processOpenFilesInTabs(String files[]) {
		System.out.println(">>>" + this.getClass().getName() + ".processOpenFilesInTabs");
		
		// Set Layout Manager
		setLayout(new BorderLayout());
		
		JTabbedPane jtp = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		File currentFile;
		
		// Null or empty input still adds an empty tabbed pane, so the panel always shows one.
		if (files != null && files.length != 0) {
			for (int i=0; i<files.length; i++) {
				currentFile = new File(files[i]);
				// Only regular files get a tab; directories and missing paths are silently
				// skipped.
				if (currentFile.isFile())
					jtp.addTab(currentFile.getName(), new FileEditor(files[i]));
			}
		}
		add(jtp, BorderLayout.CENTER);
		
	}
	
	/**
	 * Main Method
	 * @param args String array of arguments passed
	 */
	public static void main(String args[]) {
		new ShowInFrame( new OpenFilesInTabs("E:/Projects/sample/"), "Open Files in Tabs Demo");
	}
	
}
