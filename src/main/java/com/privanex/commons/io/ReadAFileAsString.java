package com.privanex.commons.io;

import java.io.ByteArrayOutputStream;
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
	    try(DataInputStream input = new DataInputStream(new FileInputStream(fileName))){
			logger.debug("readAFileAsString readAFileAsString input stream got");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    	try{
	    		while(true){
	    			// The bytes are gathered and decoded together in the platform charset, the one
	    			// WriteAFileAsString writes with, so multi-byte text such as UTF-8 comes back whole.
	    			byte b = input.readByte();
	    			bytes.write(b);
	    		}
	    	}catch(EOFException eof){
	    	      // end of file reached
	    	}
	    	fileText = bytes.toString();
		    
	    }catch(IOException ioe){
			// A missing file ends up here and the method returns an empty string, not null.
			logger.debug("readAFileAsString Exception");
	    } 
		logger.debug("readAFileAsString "+fileName+"="+fileText);
	    return fileText;
	}

	  


}
