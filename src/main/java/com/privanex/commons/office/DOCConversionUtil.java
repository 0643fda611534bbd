/*
 * Converts an office document into one image file per page, in two stages: DocumentConverter first
 * turns the document into a PDF next to the source file, then PDFBox renders each PDF page and
 * writeImage saves it. The three shorter overloads fill in an empty name pattern or the PNG type
 * before handing off to the four-argument method. writeImage is package-visible, so
 * PPTConversionUtil reuses the same naming and format rules.
 */
package com.privanex.commons.office;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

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
    
    /**
     * These are the type codes read by writeImage; any other value, including null, yields PNG.
     */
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
		String pdfFile = DocumentConverter.getInstance().convertDocument(officeFile, "writer_pdf_Export", "pdf");
		logger.debug(".convertToImages after doc to pdf conversion");
		// A null path means the PDF conversion failed; DocumentConverter has already logged the
		// cause, and no images are written.
		if (pdfFile == null) {
			return false;
		}
		
		logger.debug(".convertToImages before pdf to images conversion");
		try (PDDocument document = Loader.loadPDF(new File(pdfFile))) {
			PDFRenderer renderer = new PDFRenderer(document);
			// The renderer's page indexes start at zero, but i + 1 is passed so that the first
			// page is saved with number 1.
			for (int i = 0; i < document.getNumberOfPages(); i++) {
				writeImage(renderer.renderImage(i), officeFile, imagesFolderPath, conversionFileFileNamePattern, conversionFileType, i + 1);
			}
		} catch (IOException e) {
			// Pages written before a render or write error stay on disk; the method only reports
			// false.
			logger.debug(".convertToImages e=" + e);
			return false;
		}
		logger.debug(".convertToImages after pdf to images conversion");
		
		logger.debug(".convertToImages end");
		return true;
	}

	/**
	 * Writes one page as &lt;pattern&gt;&lt;n&gt;.&lt;ext&gt; into the folder; an empty pattern takes
	 * the document's base name.
	 */
	static void writeImage(BufferedImage image, String officeFile, String imagesFolderPath, String conversionFileFileNamePattern,
			Integer conversionFileType, int n) throws IOException {
		String name = conversionFileFileNamePattern;
		if (name == null || name.equals("")) {
			name = FilenameUtils.getBaseName(officeFile);
		}
		String format = FILE_TYPE_JPG.equals(conversionFileType) ? "jpg" : FILE_TYPE_GIF.equals(conversionFileType) ? "gif" : "png";
		// For example, officeFile C:/temp/Report.doc with an empty pattern, type 2 and n 3 gives
		// Report3.jpg inside imagesFolderPath.
		ImageIO.write(image, format, new File(imagesFolderPath, name + n + "." + format));
	}
	
	public static void main(String[] args){
		DOCConversionUtil.getInstance().convertToImages("C:/temp/Struts.doc", "C:/temp/", "", DOCConversionUtil.FILE_TYPE_PNG);		
	}
}
