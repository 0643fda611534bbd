/*
 * Extracts text from a file by choosing a reader from the suffix of its path. Plain-text suffixes,
 * and by default any unrecognised suffix, are read as raw bytes decoded in the platform charset.
 * Binary Word, Excel, PowerPoint and Visio files go through Apache POI extractors, and PDF goes
 * through PDFBox. Each reader catches its read or parse failure and returns an empty string, while
 * null means an unknown type was refused. Two small helpers test for a non-empty string and apply
 * Unicode NFC normalization.
 */
package com.privanex.commons.io;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.Normalizer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hdgf.extractor.VisioTextExtractor;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.sl.extractor.SlideShowExtractor;

public class ReadFileAsString {
	
		 private static final ReadFileAsString instance = new ReadFileAsString();

	     public static ReadFileAsString getInstance() {
	          return instance;
	     }
		static Logger logger = LogManager.getLogger(ReadFileAsString.class); 

	  
	/**
	 * Same read as ReadAFileAsString, decoded in the platform charset; an unreadable file returns "".
	 */
	public String readAFileAsString(String fileName){
		logger.debug("readAFileAsString readAFileAsString");
		String fileText = "";
	    try(DataInputStream input = new DataInputStream(new FileInputStream(fileName))){
			logger.debug("readAFileAsString readAFileAsString input stream got");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    	try{
	    		while(true){
	    			// readByte signals the end of the file by throwing EOFException, which is
	    			// itself an IOException; catching it here, inside, ends the loop normally and
	    			// keeps the collected bytes instead of falling to the outer catch.
	    			byte b = input.readByte();
	    			bytes.write(b);
	    		}
	    	}catch(EOFException eof){
	    	      // end of file reached
	    	}
	    	fileText = bytes.toString();
		    
	    }catch(IOException ioe){
			logger.debug("readAFileAsString Exception");
	    } 
		// The whole file text goes to the debug log.
		logger.debug("readAFileAsString "+fileName+"="+fileText);
	    return fileText;
	}

	  
	public String readFileData(String filePathAndName){
		// Defaults readIfUnknownType to true, so an unrecognised suffix is still read as text.
		return readFileData( filePathAndName,true);
	}
	
	/**
	 * Read File data by detecting File Type Extension  <br>
	 * It can be extended for any file type 
	 * 
	 * @param filePathAndName file to read
	 * @param readIfUnknownType if the extension type is not recognised, read the data when true, otherwise return null
	 * @return String data of the Read File
	 */
	public String readFileData(String filePathAndName, boolean readIfUnknownType){
		
		// Plain Text Files
		if(
				filePathAndName.endsWith(".txt")
				||filePathAndName.endsWith(".css")
				||filePathAndName.endsWith(".js")
				||filePathAndName.endsWith(".jsp")
				||filePathAndName.endsWith(".java")
				||filePathAndName.endsWith(".htm")
				||filePathAndName.endsWith(".html")
				||filePathAndName.endsWith(".asp")
				||filePathAndName.endsWith(".c")
				||filePathAndName.endsWith(".cpp")
				||filePathAndName.endsWith(".php")
		  )
		  return readAFileAsString(filePathAndName);
		
		// Microsoft Word
		if(	
				filePathAndName.endsWith(".doc")
		  )
		  return readDOCFileAsString(filePathAndName);
		
		// The earlier test is case-sensitive, so "REPORT.DOC" reaches only this lowercased one;
		// plain-text suffixes get no such second test, so "NOTES.TXT" is read only through the
		// unknown-type branch and yields null when readIfUnknownType is false, and "report.docx"
		// matches no test and by default has its raw bytes returned as text.
		if(filePathAndName.toLowerCase().endsWith(".doc"))
			  return readDOCFileAsString(filePathAndName);
		
		// Microsoft Excel
		if(filePathAndName.toLowerCase().endsWith(".xls"))
		  return readXLSFileAsString(filePathAndName);
		
		//Microsoft PowerPoint
		if(filePathAndName.toLowerCase().endsWith(".ppt")){
			// HSLFSlideShow parses the binary .ppt format; try-with-resources closes the extractor
			// and then the stream, in reverse order of opening, even when extraction fails.
			try (FileInputStream input = new FileInputStream(filePathAndName);
					SlideShowExtractor<?, ?> extractor = new SlideShowExtractor<>(new HSLFSlideShow(input))) {
				return extractor.getText();
			} catch (Exception e) {
				// Any failure, from a missing file to content that is not a binary slide show,
				// yields an empty string.
				return "";
			}
		}
		//MicrosoftVisio
		if(filePathAndName.toLowerCase().endsWith(".vsd")){
			// VisioTextExtractor reads the binary .vsd format straight from the stream.
			try (FileInputStream input = new FileInputStream(filePathAndName); VisioTextExtractor extractor = new VisioTextExtractor(input)) {
				return extractor.getText();
			} catch (Exception e) {
				return "";
			}
		}
		//Adobe Acrobat pdf
		if(filePathAndName.toLowerCase().endsWith(".pdf")){
			// Loader.loadPDF opens the file and PDFTextStripper returns the text of all its pages
			// as one string; the document is closed on leaving the block.
			try (PDDocument document = Loader.loadPDF(new File(filePathAndName))) {
				return new PDFTextStripper().getText(document);
			} catch (Exception e) {
				return "";
			}
		}
		
		// With the default of true, unknown types are read as plain text.
		if(readIfUnknownType)
			return readAFileAsString(filePathAndName);	
		else 
			return null; // -- reject the type
	}
	
	//DOC
	public String readDOCFileAsString(String filePathAndName){
		// Prints a marker line to standard output, not to the logger, on every call.
		System.out.println(">>>>"+getClass().getName()+ "readAWordFileAsString ");
		// WordExtractor reads the binary .doc format; any failure, including content that is not a
		// binary Word document, returns an empty string.
		try (FileInputStream input = new FileInputStream(new File(filePathAndName)); WordExtractor extractor = new WordExtractor(input)) {
			return extractor.getText();
		} catch (Exception e) {
			return "";
		}
	}
	
	//XLS
	public String readXLSFileAsString(String filePathAndName){
		System.out.println(">>>>"+getClass().getName()+ "readXLSFileAsString ");
		// HSSFWorkbook parses the binary .xls workbook and ExcelExtractor flattens its sheets into
		// text; the stream is closed along with the extractor.
		try (FileInputStream input = new FileInputStream(new File(filePathAndName)); ExcelExtractor extractor = new ExcelExtractor(new HSSFWorkbook(input))) {
			return extractor.getText();
		} catch (Exception e) {
			return "";
		}
	}
	
	
	public boolean isString(String checkStr) {
	    try {
	        // Succeeds only for a non-null string of at least one character: null throws
	        // NullPointerException and "" throws StringIndexOutOfBoundsException, both turned into
	        // false, while "a" gives true.
	        checkStr.substring(0, 1);
	    } catch (Exception ex) {
	        return false;
	    }

	    return true;
	}//isString
	
	
	/**
	 * Normalize a String<br>
	 * <b>The operation is</b>
	 * <li>java.text.Normalizer.normalize(String, Normalizer.Form.NFC);</li>
	 * 
	 * @param inputData to be normalized
	 * @return normalized String, or the input if normalization fails
	 */
	 public String normailzeString(String inputData){
		try {
			 inputData.replaceAll("'", "'");
			// NFC composes sequences such as "e" followed by a combining acute accent into the
			// single character é, so strings entered in different ways compare equal.
			return Normalizer.normalize(inputData, Normalizer.Form.NFC);
		} catch (Exception e) {
			logger.debug(".normailzeString Exception "+e);
		}
		 // Reached only after an exception; a null input fails inside the try, is logged, and
		 // comes back as null.
		 return inputData;

	 }
	 
	 
	 
	 public static void main(String[] args) {
		 // Runs the suffix dispatch on one sample of each binary type and prints the texts; the
		 // PDF text is extracted but not kept.
		 String data = getInstance().readFileData("E:/ASSET UPLOAD SAMPLE FILES/SET1/Ant (EXAMPLECO).doc");
		 System.out.println("Done doc");
		 String data2 = getInstance().readFileData("E:/ASSET UPLOAD SAMPLE FILES/SET1/waiaria.ppt");
		 System.out.println("Done PPT");
		 String data3 = getInstance().readFileData("E:/ASSET UPLOAD SAMPLE FILES/SET1/My Eclipse HotKeys.xls");
		 System.out.println("Done XLS");
		 getInstance().readFileData("E:/ASSET UPLOAD SAMPLE FILES/SET1/Master1.pdf");
		 System.out.println("Done PDF");
		 System.out.println("data="+data);
		 System.out.println("data2="+data2);
		 System.out.println("data3="+data3);
	}
	  
}
