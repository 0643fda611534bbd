package com.privanex.commons;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ThumbnailCreator {

	private static final ThumbnailCreator instance = new ThumbnailCreator();
	public static ThumbnailCreator getInstance() {
		return instance;
	}
	
	/**
	 * Must stay declared before the singleton can log anything; it is only used in methods called
	 * after construction.
	 */
	static Logger logger = LogManager.getLogger(ThumbnailCreator.class);
	
    public static final String PROPERTIES_FILE = "/properties/thumbnailCreator.properties";
    
	private String thumbnailFileNameSuffix = "Thumb.jpg";
	private Integer thumbnailFileWidth = new Integer(64);
	private Integer thumbnailFileHeight = new Integer(64);
	private Integer thumbnailFileQuality = new Integer(100);
	
	public ThumbnailCreator() {
		loadProperties();
	}
	
	/**
	 * The defaults above remain only for keys read before a failure. A missing file or a bad
	 * number aborts the method at that point, and a missing suffix key sets the suffix to null.
	 */
	private void loadProperties() {
    	try{
    		System.out.println(">>>>ThumbnailCreator.loadProperties Loading properties");
    		Properties properties = new Properties();
    		properties.load(this.getClass().getResourceAsStream(PROPERTIES_FILE));
    		System.out.println(">>>>ThumbnailCreator.loadProperties Loading properties done");
    		
    		thumbnailFileNameSuffix = properties.getProperty("thumbnailFileNameSuffix");
    		thumbnailFileWidth = new Integer(properties.getProperty("thumbnailFileWidth"));
    		thumbnailFileHeight = new Integer(properties.getProperty("thumbnailFileHeight"));
    		thumbnailFileQuality = new Integer(properties.getProperty("thumbnailFileQuality"));
    		
    		System.out.println(">>>>ThumbnailCreator.loadProperties properties");
    		System.out.println("thumbnailFileNameSuffix=" + thumbnailFileNameSuffix);
    		System.out.println("thumbnailFileQuality=" + thumbnailFileQuality);
    		System.out.println("thumbnailFileWidth=" + thumbnailFileWidth);
    		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	
	/**
	 * Overloaded method.
	 */
	public void createThumbnail(String inFile){
		createThumbnail(inFile,inFile+thumbnailFileNameSuffix,thumbnailFileWidth,thumbnailFileHeight,thumbnailFileQuality);
	}
	
	
	/**
	 * Overloaded method.
	 */
	public void createThumbnail(String inFile,String outFile){
		createThumbnail(inFile,outFile,thumbnailFileWidth,thumbnailFileHeight,thumbnailFileQuality);
	}
	

	/**
	 * Overloaded method.
	 */
	public void createThumbnail(String inFile,String outFile,Integer width, Integer height){
		createThumbnail(inFile, outFile, width, height, new Integer(100));
	}

	
	
	
    /**
     * This method takes the source image and resizes it and writes it to the same file name.
     * Provisions for width and height of the resized image needs to be specified.
     * (With parameter for quality of the resized image)
     * @param inFile
     * @param width
     * @param height
     * @param thumbQuality
     *  
     */
    public void resizeImage(String inFile,Integer width, Integer height, Integer thumbQuality) {
        try {
            if (logger.isDebugEnabled()){
                logger.debug("createThumbnail");
                logger.debug("createThumbnail Properties of File:");
                logger.debug("createThumbnail inFile      =" + inFile);
                logger.debug("createThumbnail width       =" + width);
                logger.debug("createThumbnail height      =" + height);
                logger.debug("createThumbnail thumbQuality=" + thumbQuality);
            }
            
            
            //create new file object
            File file = new File(inFile);
            //create BufferedImage from source file
            BufferedImage originalImage = ImageIO.read(file);
            // The JPEG writer takes no alpha, so the image is resized into an opaque one.
            int type = BufferedImage.TYPE_INT_RGB;
            //resize image
            BufferedImage resizeImageJpg = resizeImage(originalImage, type, width, height);
            // overwrite the old image
            writeJpg(resizeImageJpg, file, thumbQuality);
            
            logger.debug("createThumbnail Done.");
        } catch (Exception e) {
            logger.debug("createThumbnail Exception "+ e.getMessage());
            e.printStackTrace();
        }
    }
	


	/**
	 * This method creates an image which is a resized/thumbnail of the source image. 
	 * Provisions for width and height of the thumbnail image needs to be specified.
	 * (With parameter for quality of the thumbnail)
	 * 
	 * @param inFile
	 * @param outFile
	 * @param width
	 * @param height
	 * @param thumbQuality
	 *  
	 */
	public void createThumbnail(String inFile,String outFile,Integer width, Integer height,Integer thumbQuality){
		try {
			if (logger.isDebugEnabled()){
				logger.debug("createThumbnail");
				logger.debug("createThumbnail Properties of File:");
				logger.debug("createThumbnail inFile      =" + inFile);
				logger.debug("createThumbnail outFile     =" + outFile);
				logger.debug("createThumbnail width       =" + width);
				logger.debug("createThumbnail height      =" + height);
				logger.debug("createThumbnail thumbQuality=" + thumbQuality);
			}
			
			
			//copy source file to destination file
			FileUtils.copyFile(new File(inFile), new File(outFile));
			//create new file object
			File file = new File(outFile);
			//create BufferedImage from source file
			BufferedImage originalImage = ImageIO.read(file);
			int type = BufferedImage.TYPE_INT_RGB;
			//resize image
			BufferedImage resizeImageJpg = resizeImage(originalImage, type, width, height);
			// overwrite the old image
			writeJpg(resizeImageJpg, file, thumbQuality);
			
			logger.debug("createThumbnail Done.");
		} catch (Exception e) {
			logger.debug("createThumbnail Exception "+ e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the image as a JPEG with compression quality thumbQuality/100.
	 */
	private void writeJpg(BufferedImage image, File file, Integer thumbQuality) throws IOException {
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpg").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		param.setCompressionQuality(thumbQuality.floatValue() / 100);
		try (FileOutputStream stream = new FileOutputStream(file); ImageOutputStream out = ImageIO.createImageOutputStream(stream)) {
			writer.setOutput(out);
			writer.write(null, new IIOImage(image, null, null), param);
		} finally {
			writer.dispose();
		}
	}

	/**
	 * Resizes / creates a scaled image of the given image to fit within the specified width and height
	 * @param originalImage
	 * @param type
	 * @param img_width
	 * @param img_height
	 * @return the resized image
	 */
	private BufferedImage resizeImage(BufferedImage originalImage, int type,Integer img_width, Integer img_height){
		
		// fit the original size into the bounds, keeping its aspect ratio
		Dimension dim = getInstance().getScaledDimension(new Dimension(originalImage.getWidth(), originalImage.getHeight()),
		        new Dimension(img_width.intValue(), img_height.intValue()));
		
	    // Integer scaling can reach 0 for very thin images, and BufferedImage rejects a zero size.
	    BufferedImage resizedImage = new BufferedImage(new Double(dim.getWidth()).intValue(), new Double(dim.getHeight()).intValue(), type);
	    
	    Graphics2D g = resizedImage.createGraphics();
	    // A null observer is enough because the source is an already loaded BufferedImage.
	    g.drawImage(originalImage, 0, 0, resizedImage.getWidth(), resizedImage.getHeight(), null);
	    g.dispose();
	    
	    return resizedImage;
	}
	
	
    /**
     * Scales imgSize to fit within boundary, keeping the aspect ratio.
     * This is useful when integers are used. 
     * (Then the usual aspect ratio functions may not give 100% correct results)
     * @param imgSize
     * @param boundary
     * @return the scaled dimension
     */
    public Dimension getScaledDimension(Dimension imgSize, Dimension boundary) {

	    int original_width = imgSize.width;
	    int original_height = imgSize.height;
	    int bound_width = boundary.width;
	    int bound_height = boundary.height;
	    int new_width = original_width;
	    int new_height = original_height;
	
	    // first check if we need to scale width
	    if (original_width > bound_width) {
	        //scale width to fit
	        new_width = bound_width;
	        //scale height to maintain aspect ratio
	        new_height = (new_width * original_height) / original_width;
	    }
	
	    // then check if we need to scale even with the new height
	    if (new_height > bound_height) {
	        //scale height to fit instead
	        new_height = bound_height;
	        //scale width to maintain aspect ratio
	        new_width = (new_height * original_width) / original_height;
	    }
	
	    // Images already inside the boundary are returned at their original size and never
	    // enlarged.
	    return new Dimension(new_width, new_height);
	}
	
	
	
	public static void main(String[] args) throws Exception {
		getInstance().createThumbnail("E:/Projects/sampleproject/web/userFiles/account/1/sample_4_1024.jpg");
		System.exit(0);
	}
}
