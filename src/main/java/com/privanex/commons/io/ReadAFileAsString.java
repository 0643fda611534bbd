package com.privanex.commons.io;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ReadAFileAsString {
	
		 private static final ReadAFileAsString instance = new ReadAFileAsString();

	     public static ReadAFileAsString getInstance() {
	          return instance;
	     }
		static Logger logger = LogManager.getLogger(ReadAFileAsString.class); 

	  
	public String readAFileAsString(String fileName){
		logger.debug("readAFileAsString readAFileAsString");
		String fileText = "";
	    try{
	    	DataInputStream input = new DataInputStream(new FileInputStream(fileName));
			logger.debug("readAFileAsString readAFileAsString input stream got");
	    	try{
	    		while(true){
	    			// Each byte is widened to a char on its own, so multi-byte text such as UTF-8
	    			// does not come back as the original characters.
	    			byte b = input.readByte();
	    			char ch = (char)b;   			
	    			fileText += ch;
	    		}
	    	}catch(EOFException eof){
	    	      // end of file reached
	    	}
		    
	    }catch(IOException ioe){
			// A missing file ends up here and the method returns an empty string, not null.
			logger.debug("readAFileAsString Exception");
	    } 
		logger.debug("readAFileAsString "+fileName+"="+fileText);
	    return fileText;
	}

	  


}
