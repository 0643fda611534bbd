/*
 * Offers the conversions a caller can pick for a file by its MIME type, and carries out some of
 * them. It changes image formats, renders HTML to a PNG and writes table data as plain text.
 * getTransformers and getTransformersList map the same MIME types to the same label arrays, one as
 * raw strings and one wrapped in DomainObject, with unknown types falling back to
 * defaultTransformers. convertImageFile reads an image with ImageIO and may convert its color
 * space. It then flattens alpha for JPG and BMP and writes the format picked by a CONVERT_TO_*
 * code. One shared instance from getInstance holds no per-call state.
 */
package com.privanex.commons.conversion.transformer;

import com.privanex.commons.persistance.domain.DomainObject;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileTransformer {
	private static final FileTransformer instance = new FileTransformer();
	public static FileTransformer getInstance() {
		return instance;
	}
	
	static Logger logger = LogManager.getLogger(FileTransformer.class);
	/**
	 * These codes are Integer objects compared with equals, so any Integer of the same value
	 * matches. A value other than 1 to 4 makes convertImageFile write nothing and return false.
	 */
	private static final Integer CONVERT_TO_GIF = 1;
	private static final Integer CONVERT_TO_JPG = 2;
	private static final Integer CONVERT_TO_PNG = 3;
	private static final Integer CONVERT_TO_BMP = 4;

	//Document transformers

	public static final String docTransformers[] = { "Word to Text", "Word to Text and Add to Zip", "Add to Zip" };

	public static final String xlsTransformers[] = { "Excel to Text", "Excel to Text and Add to Zip", "Add to Zip" };

	public static final String pptTransformers[] = { "Powerpoint to Text", "Powerpoint to Text and Add to Zip", "Add to Zip" };

	public static final String mppTransformers[] = { "MS Project to Text", "MS Project to Text and Add to Zip", "Add to Zip" };

	public static final String pdfTransformers[] = { "PDF to Text", "PDF to Text and Add to Zip", "Add to Zip" };

	//Image Transformers
	public static final String gifTransformers[] = { "GIF to JPG", "GIF to JPG and Add to Zip", "GIF to JPG Grayscale", "GIF to JPG Grayscale and Add to Zip", "GIF to PNG", "GIF to PNG and Add to Zip",
			"GIF to PNG Grayscale", "GIF to PNG Grayscale and Add to Zip", "GIF to BMP", "GIF to BMP and Add to Zip", "GIF to BMP Grayscale", "GIF to BMP Grayscale and Add to Zip", "Add to Zip" };

	public static final String jpgTransformers[] = { "JPG to GIF", "JPG to GIF and Add to Zip", "JPG to GIF Grayscale", "JPG to GIF Grayscale and Add to Zip", "JPG to PNG", "JPG to PNG and Add to Zip",
			"JPG to PNG Grayscale", "JPG to PNG Grayscale and Add to Zip", "JPG to BMP", "JPG to BMP and Add to Zip", "JPG to BMP Grayscale", "JPG to BMP Grayscale and Add to Zip", "Add to Zip" };

	public static final String pngTransformers[] = { "PNG to GIF", "PNG to GIF and Add to Zip", "PNG to GIF Grayscale", "PNG to GIF Grayscale and Add to Zip", "PNG to JPG", "PNG to JPG and Add to Zip",
			"PNG to JPG Grayscale", "PNG to JPG Grayscale and Add to Zip", "PNG to BMP", "PNG to BMP and Add to Zip", "PNG to BMP Grayscale", "PNG to BMP Grayscale and Add to Zip", "Add to Zip" };

	public static final String bmpTransformers[] = { "BMP to GIF", "BMP to GIF and Add to Zip", "BMP to GIF Grayscale", "BMP to GIF Grayscale and Add to Zip", "BMP to JPG", "BMP to JPG and Add to Zip",
			"BMP to JPG Grayscale", "BMP to JPG Grayscale and Add to Zip", "BMP to PNG", "BMP to PNG and Add to Zip", "BMP to PNG Grayscale", "BMP to PNG Grayscale and Add to Zip", "Add to Zip" };

	//Other Transformers
	public static final String defaultTransformers[] = { "Text Data", "Text Data and Add to Zip", "Add to Zip" };

	/**
	 * Matching is exact and case-sensitive, so "IMAGE/GIF" falls through to defaultTransformers. A
	 * null mimeType throws NullPointerException at the first equals. Both "image/jpeg" and
	 * "image/pjpeg" give the JPG list.
	 */
	public static String[] getTransformers(String mimeType) {
		if (mimeType.equals("application/msword")) {
			return docTransformers;
		} else if (mimeType.equals("application/vnd.ms-excel")) {
			return xlsTransformers;
		} else if (mimeType.equals("application/vnd.ms-powerpoint")) {
			return pptTransformers;
		} else if (mimeType.equals("application/vnd.ms-project")) {
			return mppTransformers;
		} else if (mimeType.equals("application/pdf")) {
			return pdfTransformers;
		} else if (mimeType.equals("image/gif")) {
			return gifTransformers;
		} else if (mimeType.equals("image/jpeg") || mimeType.equals("image/pjpeg")) {
			return jpgTransformers;
		} else if (mimeType.equals("image/png")) {
			return pngTransformers;
		} else if (mimeType.equals("image/bmp")) {
			return bmpTransformers;
		} else {
			return defaultTransformers;
		}
	}

	/**
	 * Builds a new list on each call, with one DomainObject per label in array order, so the
	 * caller's list is separate from the shared arrays. It uses the same MIME rules and fallback
	 * as getTransformers.
	 */
	public ArrayList<DomainObject> getTransformersList(String mimeType) {
		ArrayList<DomainObject> transformerList = new ArrayList<DomainObject>();

		if (mimeType.equals("application/msword")) {
			for (int i = 0; i < docTransformers.length; i++) {
				transformerList.add(new DomainObject(docTransformers[i]));
			}
			return transformerList;
		} else if (mimeType.equals("application/vnd.ms-excel")) {
			for (int i = 0; i < xlsTransformers.length; i++) {
				transformerList.add(new DomainObject(xlsTransformers[i]));
			}
			return transformerList;
		} else if (mimeType.equals("application/vnd.ms-powerpoint")) {
			for (int i = 0; i < pptTransformers.length; i++) {
				transformerList.add(new DomainObject(pptTransformers[i]));
			}
			return transformerList;
		} else if (mimeType.equals("application/vnd.ms-project")) {
			for (int i = 0; i < mppTransformers.length; i++) {
				transformerList.add(new DomainObject(mppTransformers[i]));
			}
			return transformerList;
		} else if (mimeType.equals("application/pdf")) {
			for (int i = 0; i < pdfTransformers.length; i++) {
				transformerList.add(new DomainObject(pdfTransformers[i]));
			}
			return transformerList;
		} else if (mimeType.equals("image/gif")) {
			for (int i = 0; i < gifTransformers.length; i++) {
				transformerList.add(new DomainObject(gifTransformers[i]));
			}
			return transformerList;
		} else if (mimeType.equals("image/jpeg") || mimeType.equals("image/pjpeg")) {
			for (int i = 0; i < jpgTransformers.length; i++) {
				transformerList.add(new DomainObject(jpgTransformers[i]));
			}
			return transformerList;
		} else if (mimeType.equals("image/png")) {
			for (int i = 0; i < pngTransformers.length; i++) {
				transformerList.add(new DomainObject(pngTransformers[i]));
			}
			return transformerList;
		} else if (mimeType.equals("image/bmp")) {
			for (int i = 0; i < bmpTransformers.length; i++) {
				transformerList.add(new DomainObject(bmpTransformers[i]));
			}
			return transformerList;
		} else {
			for (int i = 0; i < defaultTransformers.length; i++) {
				transformerList.add(new DomainObject(defaultTransformers[i]));
			}
			return transformerList;
		}
	}

	public boolean convertImageFile(String sourceFile, String destFile, Integer conversion) {
		// -1 as colorSpace leaves the colors unchanged.
		return convertImageFile( sourceFile,  destFile,  conversion, -1);
	}
	/**
	 * Returns true only when the image was written; a failure is logged and gives false.
	 */
	public boolean convertImageFile(String sourceFile, String destFile, Integer conversion, Integer colorSpace) {
		logger.debug(".convertImageFile sourceFile=" + sourceFile);
		logger.debug(".convertImageFile destFile=" + destFile);
		try {
			File input = new File(sourceFile);
			File output = new File(destFile);

			// ImageIO.read returns null for an unreadable format, and the null image then fails in
			// the filter or write, which the catch logs before returning false.
			BufferedImage image = ImageIO.read(input);
			// colorSpace is a ColorSpace.CS_* constant; -1 keeps the original colors
			if(colorSpace != -1) {
				// An unknown colorSpace constant makes getInstance throw IllegalArgumentException,
				// which the catch turns into false. With ColorSpace.CS_GRAY the filter returns a
				// new single-channel gray image.
				ColorSpace cs = ColorSpace.getInstance(colorSpace);
				ColorConvertOp op = new ColorConvertOp(cs, null);
				image = op.filter(image, null);
			}	
			// The parent folders of destFile are created before ImageIO writes to it.
			FileUtils.forceMkdirParent(output);
			// The JPG and BMP writers take no alpha, so such an image is drawn onto an opaque one.
			if (image.getColorModel().hasAlpha() && (conversion.equals(CONVERT_TO_JPG) || conversion.equals(CONVERT_TO_BMP))) {
				// A new TYPE_INT_RGB image starts out all black. Fully transparent pixels of the
				// source therefore come out black, and partly transparent ones are blended toward
				// black.
				BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
				rgb.createGraphics().drawImage(image, 0, 0, null);
				image = rgb;
			}
			// Stays false when conversion matches none of the four codes.
			boolean written = false;
			if (conversion.equals(CONVERT_TO_GIF)) {
				logger.debug(".CONVERT_TO_GIF");
				// ImageIO.write returns false when no writer fits the image.
				written = ImageIO.write(image, "gif", output);
			} else if (conversion.equals(CONVERT_TO_JPG)) {
				logger.debug(".CONVERT_TO_JPG");
				written = ImageIO.write(image, "jpg", output);
			} else if (conversion.equals(CONVERT_TO_PNG)) {
				logger.debug(".CONVERT_TO_PNG");
				written = ImageIO.write(image, "png", output);
			} else if (conversion.equals(CONVERT_TO_BMP)) {
				written = ImageIO.write(image, "bmp", output);
			}

			// Logged whether or not a writer was found.
			logger.debug(".convert Done Converted.");
			return written;

		} catch (Exception e) {
			logger.debug(".convert Exception " + e);
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Lays the HTML out in a JEditorPane sized to convertedImageDimension and paints it into an
	 * ARGB image of the same size. It then writes that image as a PNG. For 200 by 300 the PNG is
	 * 200 by 300 pixels, and content beyond that area is cut off. Unlike convertImageFile, the
	 * parent folders of outputFilePath are not created here.
	 */
	public boolean convertHtmlToImage(Dimension convertedImageDimension, String html, String outputFilePath) {
		JEditorPane pane = new JEditorPane();
		pane.setEditable(false);
		pane.setContentType("text/html");
		pane.setText(html);
		pane.setSize(convertedImageDimension);
		BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		JPanel container = new JPanel();
		container.setSize(convertedImageDimension);
		// paintComponent briefly places the pane in the container to paint it, so the pane needs
		// no visible window.
		SwingUtilities.paintComponent(g, pane, container, 0, 0, image.getWidth(), image.getHeight());
		g.dispose();
		try {
			// A write error gives false, the sign that the file is missing.
			return ImageIO.write(image, "png", new File(outputFilePath));
		} catch (IOException e) {
			// Todo log exception
			return false;
		}
	}

	/**
	 * Writes the title, a blank line, then one "head: value" line per cell, with a newline closing
	 * each row. For documentName "Staff", columnHeads [Name, Age] and one row [Ann, 30], the file
	 * holds "Staff\n\n\nName: Ann\nAge: 30\n". A missing documentName gives an empty title. A null
	 * documentData throws NullPointerException, and a row longer than columnHeads throws
	 * IndexOutOfBoundsException.
	 */
	public void convertToText(Map<String, Object> documentMap, String outputFilePath) throws IOException {
		String docTitle = "";
		if (documentMap.get("documentName") != null) {
			docTitle = documentMap.get("documentName").toString();
		}

		StringBuilder docContent = new StringBuilder();
		// These casts are unchecked, so a map holding other element types fails only when an
		// element is used.
		List<String> columnHeads = (List<String>) documentMap.get("columnHeads");
		List<List<String>> documentData = (List<List<String>>) documentMap.get("documentData");
		docContent.append(docTitle);
		docContent.append("\n\n");
		for (List<String> rowData : documentData) {

			for (int j = 0; j < rowData.size(); j++) {
				docContent.append("\n");
				docContent.append(columnHeads.get(j));
				docContent.append(": ").append(rowData.get(j));
			}
			docContent.append("\n");
		}

		// This overload of writeStringToFile uses the platform's default charset.
		FileUtils.writeStringToFile(new File(outputFilePath), docContent.toString());
	}

	public void convertToDoc(Map<String, Object> documentMap, String outputFilePath) {

	}

	public void convertToRtf(Map<String, Object> documentMap, String outputFilePath) {

	}

	public void convertToXml(Map<String, Object> documentMap, String outputFilePath) {

	}

	/**
	 * Converts one sample JPG to each of the four formats without color conversion. The boolean
	 * results are ignored.
	 */
	public static void runTestCase1() {
		// Using no ColorSpace Conversion
		getInstance().convertImageFile("E:/JPG.jpg", "E:/ConGIF.gif", FileTransformer.CONVERT_TO_GIF, -1);
		getInstance().convertImageFile("E:/JPG.jpg", "E:/ConJPG.jpg", FileTransformer.CONVERT_TO_JPG, -1);
		getInstance().convertImageFile("E:/JPG.jpg", "E:/ConPNG.png", FileTransformer.CONVERT_TO_PNG, -1);
		getInstance().convertImageFile("E:/JPG.jpg", "E:/ConBMP.bmp", FileTransformer.CONVERT_TO_BMP, -1);		
	}
	
	/**
	 * Same four conversions as runTestCase1, but through ColorSpace.CS_GRAY first. A gray image
	 * has no alpha, so no flattening happens before JPG and BMP.
	 */
	public static void runTestCase2() {
		// Using gray scale
		getInstance().convertImageFile("E:/JPG.jpg", "E:/ConGIFGray.gif", FileTransformer.CONVERT_TO_GIF, ColorSpace.CS_GRAY);
		getInstance().convertImageFile("E:/JPG.jpg", "E:/ConJPGGray.jpg", FileTransformer.CONVERT_TO_JPG, ColorSpace.CS_GRAY);
		getInstance().convertImageFile("E:/JPG.jpg", "E:/ConPNGGray.png", FileTransformer.CONVERT_TO_PNG, ColorSpace.CS_GRAY);		
		getInstance().convertImageFile("E:/JPG.jpg", "E:/ConBMPGray.bmp", FileTransformer.CONVERT_TO_BMP, ColorSpace.CS_GRAY);
	}

	/**
	 * Renders a sample HTML fragment to a 200 by 300 PNG. The fragment's tags need not be balanced
	 * for JEditorPane to lay it out.
	 */
	public static void main(String[] args) {
		String html = "<a href=\"/p/java-html2image/wiki/Html2Image\">Html2Image</a></h1><p>This simple Java library converts plain HTML markup to image and provides client-side image-map using HTML <tt>&lt;map&gt;</tt> element. </p><h2><a name=\"What_Can_I_Do_With_It:_Use_Cases\"></a>What Can I Do With It: Use Cases<a href=\"#What_Can_I_Do_With_It:_Use_Cases\" class=\"section_anchor\"></a></h2><ul><li><strong>Programmatically compose images</strong> - Use case: You need to compose images from other images and texts. </li><ul><li><strong>Solution</strong> - Create a web page using plain HTML, CSS and image and use <a href=\"/p/java-html2image/wiki/Html2Image\">Html2Image</a> to convert it to an image. </li></ul></ul><ul><li><strong>Improve your spam</strong> - Use case: You need to send decorative HTML email. </li><ul><li>You craft your HTML using CSS, images and links. </li><li>Alas, your clients open their Outlook, Gmail or any other mail client mailbox, and find your mail all scrambled up (merely resembles the presentation of the same HTML in a browser). </li><li>That's because Outlook and other clients only support limited functionality of HTML and have different implementations and bugs.  </li><li><strong>Solution</strong> - Use <a href=\"/p/java-html2image/wiki/Html2Image\">Html2Image</a> to convert your original mail's HTML to a new HTML containing only image (<tt>&lt;img/&gt;</tt>) and client-side image-map (<tt>&lt;map/&gt;</tt>) for the links in the original HTML. </li><li>This also allow you to easily use unique fonts in your mail. </li></ul></ul><ul><li><strong>Prevent spamming</strong> - Use case: Your website has a list of contacts and their email addresses. </li><ul><li>The email addresses are in plain text, allowing robots and spiders to harvest these addresses and spam your team with Viagra ads. </li><li><strong>Solution</strong> - Use <a href=\"/p/java-html2image/wiki/Html2Image\">Html2Image</a> to convert those email addresses to images. </li>";
		getInstance().convertHtmlToImage(new Dimension(200, 300), html, "E:/temp1.png");

	}
}
