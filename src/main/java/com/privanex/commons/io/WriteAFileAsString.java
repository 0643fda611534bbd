/*
 * Writes a string to a file, replacing what it held, through a FileWriter in the platform charset.
 * The constructor that takes arguments does the write at once. When the file exists and
 * giveErrorMessage is true, it first asks through a Swing Yes/No dialog. writeFile shows a dialog
 * on IOException only under the same flag, and other exceptions on the constructor's path are
 * dropped.
 */
package com.privanex.commons.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WriteAFileAsString {
	 private static final WriteAFileAsString instance = new WriteAFileAsString();

     public static WriteAFileAsString getInstance() {
          return instance;
     }
     
	static Logger logger = LogManager.getLogger(WriteAFileAsString.class); 

  
	/**
	 * Used by the shared instance; it writes nothing, so callers then use writeFile directly.
	 */
	public WriteAFileAsString(){}
	

	public WriteAFileAsString(String filePathAndName,String text, boolean giveErrorMessage){
		try{
			File fileN = new File(filePathAndName );
			// With giveErrorMessage false an existing file is overwritten without asking.
			if(fileN.exists() && giveErrorMessage){
				int confirm = JOptionPane.showConfirmDialog(null,
						"This directory/folder alrady contains a filePathAndName named '"+fileN.getName()+"'" +
					    "\nDo you want to replace the existing filePathAndName","Confirm File Replace.",JOptionPane.YES_NO_OPTION);
				// No, or closing the dialog, leaves the file untouched.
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
		    // Writes the whole string; closing the buffered writer flushes it and also closes the
		    // FileWriter beneath.
		    bufout.write(text ,0,text.length());
		    bufout.close();
		    output.close();
	    }catch(IOException ie){
	    	if(giveErrorMessage){
	    		JOptionPane.showMessageDialog(null,
			    "Unable to Write filePathAndName on the disk." +ie.toString() +
			    "Possibly the disk is Write Protected or is full." ,"Disk Write Error...",JOptionPane.OK_OPTION);
	    	}
	    }
	}

	  
}
