package com.privanex.commons.office;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PPTConversionUtil {
	private static final PPTConversionUtil instance = new PPTConversionUtil();
	static Logger logger = LogManager.getLogger(PPTConversionUtil.class);	

    /**
     * Get the instance of this class.
     * @return instance
     */
    public static PPTConversionUtil getInstance(){
        return instance;
    }
    
    public static final Integer FILE_TYPE_PNG = 1;
    public static final Integer FILE_TYPE_JPG = 2;
    public static final Integer FILE_TYPE_GIF = 3;
    
	public boolean convertToImages(String officeFile, String imagesFolderPath){		
		return convertToImages(officeFile, imagesFolderPath, "", FILE_TYPE_PNG);
	}
		
	public boolean convertToImages(String officeFile, String imagesFolderPath, String conversionFileFileNamePattern){
		return convertToImages(officeFile, imagesFolderPath, conversionFileFileNamePattern, FILE_TYPE_PNG);
	}
	
	public boolean convertToImages(String officeFile, String imagesFolderPath, Integer conversionFileType){
		return convertToImages(officeFile, imagesFolderPath, "", conversionFileType);
	}
		
	public boolean convertToImages(String officeFile, String imagesFolderPath, String conversionFileFileNamePattern, Integer conversionFileType){
		logger.debug(".convertToImages start");

		// only checks that the file can be opened
	    try {
	        FileInputStream fs = new FileInputStream(officeFile);
	        fs.close();
	        return true;
	    }
	    catch (FileNotFoundException e1) {
	        logger.debug(".convertToImages e1=" + e1);	        
	    }
	    catch (IOException e) {
	        logger.debug(".convertToImages e=" + e);	        
	    }
		
		logger.debug(".convertToImages end");
		return false;
	}
	
	public static void main(String[] args){
		PPTConversionUtil.getInstance().convertToImages("C:/temp/JavaScript_AJAX.ppt", "C:/temp/", "", PPTConversionUtil.FILE_TYPE_PNG);		
	}
}
