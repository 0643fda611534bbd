package com.privanex.commons.office;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DocumentConverter {
	private static final DocumentConverter instance = new DocumentConverter();
	static Logger logger = LogManager.getLogger(DocumentConverter.class);	

    /**
     * Get the instance of this class.
     * @return instance
     */
    public static DocumentConverter getInstance(){
        return instance;
    }
    
	private String stringHost="localhost";
	private String stringPort="9000";
	
	public String convertDocument(String stringDocumentName, String stringConvertType, String stringExtension) {
		return null;
	}	
		
	public static void main(String[] args) {  
		String stringSourceFile = "E:/POGINATO-REPO/TEST/Test.doc";				
		DocumentConverter.getInstance().convertDocument(stringSourceFile, "writer_pdf_Export", "pdf");
	}
}
