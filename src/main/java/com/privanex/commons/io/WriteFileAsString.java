/*
 * Writes a string to a file, replacing what it held, through a FileWriter in the platform charset.
 * The writeFile that takes a path runs on the shared instance and hands the File to the other
 * overload. With giveErrorMessage true, an existing file is replaced only after Yes in a Swing
 * dialog and an IOException is shown in a message dialog; with it false, both happen silently.
 */
package com.privanex.commons.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WriteFileAsString {
	 private static final WriteFileAsString instance = new WriteFileAsString();

     public static WriteFileAsString getInstance() {
          return instance;
     }

	static Logger logger = LogManager.getLogger(WriteFileAsString.class); 


	
	public void writeFile(String filePathAndName,String text, boolean giveErrorMessage){
		try{
			File fileN = new File(filePathAndName );
			// In a headless environment Swing throws HeadlessException here, which the outer catch
			// swallows, so nothing is written.
			if(fileN.exists() && giveErrorMessage){
				int confirm = JOptionPane.showConfirmDialog(null,
						"This directory/folder alrady contains a filePathAndName named '"+fileN.getName()+"'" +
					    "\nDo you want to replace the existing filePathAndName","Confirm File Replace.",JOptionPane.YES_NO_OPTION);
				// Any answer but Yes returns without writing.
				if(confirm != JOptionPane.YES_OPTION)return;
				writeFile(fileN,text,giveErrorMessage);
			}else {
				writeFile(fileN,text,giveErrorMessage);
			}
		}catch(Exception e){}
	}


	public void writeFile(File fileN,String text,boolean giveErrorMessage){
		try{
		    FileWriter output = new FileWriter(fileN);
		    BufferedWriter bufout = new BufferedWriter( output );
		    // A null text throws NullPointerException, which the IOException catch does not take;
		    // coming from the path overload, it is swallowed by that method's outer catch.
		    bufout.write(text ,0,text.length());
		    bufout.close();
		    output.close();
	    }catch(IOException ie){
	    	// Without the flag an IOException leaves no trace: no dialog and no log entry.
	    	if(giveErrorMessage){
	    		JOptionPane.showMessageDialog(null,
			    "Unable to Write filePathAndName on the disk." +ie.toString() +
			    "Possibly the disk is Write Protected or is full." ,"Disk Write Error...",JOptionPane.OK_OPTION);
	    	}
	    }
	}
	
	
 
}
