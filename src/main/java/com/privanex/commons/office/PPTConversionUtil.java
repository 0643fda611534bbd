/*
 * Renders each slide of a legacy PowerPoint file into an image with Apache POI and saves it
 * through DOCConversionUtil.writeImage. File names and formats therefore follow the same rules as
 * the document converter. The overloads default the name pattern to empty and the type to PNG. Any
 * failure is logged and reported as false rather than thrown.
 */
package com.privanex.commons.office;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;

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

	    // Both the stream and the slide show are closed on every exit, including the early return.
	    try (FileInputStream fs = new FileInputStream(officeFile); HSLFSlideShow ppt = new HSLFSlideShow(fs)) {
	        // One page size applies to all slides, so every image has the same dimensions.
	        Dimension pageSize = ppt.getPageSize();
	        int n = 1;
	        for (HSLFSlide slide : ppt.getSlides()) {
	            BufferedImage image = new BufferedImage(pageSize.width, pageSize.height, BufferedImage.TYPE_INT_RGB);
	            Graphics2D graphics = image.createGraphics();
	            // A TYPE_INT_RGB image starts black, so the page is painted white before the slide
	            // is drawn over it.
	            graphics.setPaint(Color.WHITE);
	            graphics.fill(new Rectangle(pageSize));
	            slide.draw(graphics);
	            graphics.dispose();
	            DOCConversionUtil.writeImage(image, officeFile, imagesFolderPath, conversionFileFileNamePattern, conversionFileType, n++);
	        }
	        // A file with no slides still returns true, with no images written.
	        return true;
	    }
	    catch (FileNotFoundException e1) {
	        logger.debug(".convertToImages e1=" + e1);	        
	    }
	    catch (IOException | RuntimeException e) {
	        logger.debug(".convertToImages e=" + e);	        
	    }
		
		logger.debug(".convertToImages end");
		return false;
	}
	
	public static void main(String[] args){
		PPTConversionUtil.getInstance().convertToImages("C:/temp/JavaScript_AJAX.ppt", "C:/temp/", "", PPTConversionUtil.FILE_TYPE_PNG);		
	}
}
