package com.privanex.commons.xml;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.adapters.DOMAdapter;
import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This class contains various methods that make use of the presentable XML 
 * functionality provided through the jdom.
 */
public class XMLUtil implements Serializable
{
	private static final XMLUtil instance = new XMLUtil();
	public static XMLUtil getInstance(){return instance;}
	
	/**
	 * Variable that holds the default serial version unique identifier.
	 */
	private static final long serialVersionUID = -2663516477411269096L;

	private static final String DOM_ADAPTER_CLASS =
		"org.jdom.adapters.XercesDOMAdapter";

	public static DOMAdapter domAdapter;

	public static DOMBuilder builder = new DOMBuilder(DOM_ADAPTER_CLASS);

	public static final String DEFAULT_XML_CHARACTER_ENCODING = "ISO-8859-1";
	public static final String UTF_XML_CHARACTER_ENCODING = "UTF-8";

		 
	/**
	 * Method that uses the jdom library to build a jdom document from 
	 * a stream.  
	 * 
	 * @param in The object that contains the input stream.
	 * 
	 * @return The jdom document constructed from the stream.
	 */
	public static synchronized Document buildDocument(InputStream in) 
	{
		
		try {
			Class<?> PARSER_CLASS = Class.forName(DOM_ADAPTER_CLASS);
			domAdapter = (DOMAdapter) PARSER_CLASS.newInstance();
			org.w3c.dom.Document w3cdoc = domAdapter.getDocument(in, false);
			return builder.build(w3cdoc);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static synchronized void writeToFile(
		Element e,
		String fileName,
		String characterEncoding) {
			
		try {
			
			Document doc = new Document();
			doc.setRootElement( e );			
			writeToFile( doc, fileName, characterEncoding );

		}		
		catch (Exception ex){
			throw new RuntimeException(ex);
		}

	}

	/**
	 * Method that uses the jdom library to write an xml document to an output stream.
	 * 
	 * @param doc The jdom xml document.
	 * @param out The outStream to write the xml document to.
	 * @throws Exception 
	 */
	public static synchronized void writeToStream(
		Document doc,
		OutputStream out, String characterEncoding) throws Exception {

		try{		
			
			Format format = Format.getPrettyFormat();
			
			if (characterEncoding == null || "".equals(characterEncoding) ) {
				characterEncoding = DEFAULT_XML_CHARACTER_ENCODING;
			}
			
			format.setEncoding( characterEncoding );
			format.setExpandEmptyElements( true );
			format.setOmitEncoding(false);
			
			XMLOutputter outputter = new XMLOutputter();
			outputter.setFormat(format);
						
			outputter.output(doc, out);
			out.close();	
		}
		catch (Exception ex){
			throw new Exception("Unable to save XML document", ex);			
		}
		

	}

	/**
	 * Method that uses the jdom library to write an xml document to a file.
	 * 
	 * @param doc The jdom xml document.
	 * @param filename The name of the file to write the document to.
	 * 
	 * @throws Exception
	 */
	public static synchronized void writeToFile(Document doc, String filename, String characterEncoding)
		throws Exception {
						
		try {
			
			writeToStream(doc, new FileOutputStream(filename), characterEncoding );
			
		}
		catch (FileNotFoundException e) {
			throw new Exception("Could not write to file: " + filename);
		}
		

	}

	/**Method that uses the jdom library to write an xml document to memory.
	  *
	  * @param doc The jdom xml document.
	  * 
	  * @return A byte array representing the xml document.
	  * 
	  * @throws Exception
	  */
	public static byte[] writeToRam(Document doc) throws Exception {

		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			writeToStream(doc, out,  null);
			out.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new Exception(e);
		}
	}

	/**
	 * Method that uses the jdom library to convert a Jdom Element to a String.
	 * 
	 * @param e The Jdom element
	 * @return The string representation of the Jdom element.
	 * @throws Exception
	 */
	public static synchronized String getElementStr(Element e) throws Exception {
		try{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			
			Format format = Format.getPrettyFormat();
			format.setEncoding("ISO-8859-1");
			format.setExpandEmptyElements(true);
			format.setOmitEncoding(false);
			
			XMLOutputter outputter = new XMLOutputter();
			outputter.setFormat(format);
			
			outputter.output(e, out);
			String str = out.toString("ISO-8859-1");
			out.close();
			return str;
		}
		catch(Exception ex){
			throw new Exception("Unable to get String from Element", ex);
		}
		
	}

	/**
	 * Method that uses the jdom library to convert a Jdom Document to a String.
	 * @param doc The jdom document.
	 * @return A String representation of the jdom document.
	 * @throws Exception
	 */
	public static synchronized String getDocumentStr(Document doc) throws Exception{
		try{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			
			Format format = Format.getPrettyFormat();
			format.setExpandEmptyElements(true);
			format.setEncoding("ISO-8859-1");
			
			XMLOutputter outputter = new XMLOutputter();
			outputter.setFormat(format);
			
			outputter.output(doc, out);
			String str = out.toString("ISO-8859-1");
			out.close();
			return str;
		}
		catch(Exception ex){
			throw new Exception("Unable to get String from Element", ex);
		}
		
	}

	/**
	 * Method that converts a Jdom xml document into a W3C document.
	 * 
	 * @param jdomDoc Jdom xml document.
	 * 
	 * @return org.w3c.dom.Document
	 * 
	 * @throws JDOMException
	 */
	public static synchronized org.w3c.dom.Document convertToDOM(Document jdomDoc)
		throws JDOMException {
		
		DOMOutputter outputter = new DOMOutputter();
		return outputter.output(jdomDoc);

	}
	
	/**
	 * Method that converts a Jdom element into a W3C document with it as root.
	 * 
	 * @param jdomElement Jdom element.
	 * 
	 * @return org.w3c.dom.Document
	 * 
	 * @throws JDOMException
	 */
	public static synchronized org.w3c.dom.Document convertToDOM(Element jdomElement)
		throws JDOMException {
		
		DOMOutputter outputter = new DOMOutputter();
		Document doc = new Document();
		doc.setRootElement( jdomElement );
		
		return outputter.output(doc);

	}
	
}
