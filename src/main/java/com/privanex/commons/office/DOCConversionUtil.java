package com.privanex.commons.office;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DOCConversionUtil {
	private static final DOCConversionUtil instance = new DOCConversionUtil();
	static Logger logger = LogManager.getLogger(DOCConversionUtil.class);	

    /**
     * Get the instance of this class.
     * @return instance
     */
    public static DOCConversionUtil getInstance(){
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
		logger.debug(".convertToImages before doc to pdf conversion");
		DocumentConverter.getInstance().convertDocument(officeFile, "writer_pdf_Export", "pdf");
		logger.debug(".convertToImages after doc to pdf conversion");
		
		logger.debug(".convertToImages before pdf to images conversion");
		logger.debug(".convertToImages after pdf to images conversion");
		
		logger.debug(".convertToImages end");
		return false;
	}
	
	public static void main(String[] args){
		DOCConversionUtil.getInstance().convertToImages("C:/temp/Struts.doc", "C:/temp/", "", DOCConversionUtil.FILE_TYPE_PNG);		
	}
}
