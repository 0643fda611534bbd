/*
 * Converts a document through an office process reached over UNO at the configured host and port.
 * It connects to that process, loads the file hidden, stores it with the named export filter
 * beside the source, and returns the new path. Each call builds a fresh connection, and any error
 * gives null instead of an exception.
 */
package com.privanex.commons.office;

import java.io.File;

import com.sun.star.beans.PropertyValue;
import com.sun.star.bridge.XUnoUrlResolver;
import com.sun.star.comp.helper.Bootstrap;
import com.sun.star.frame.XComponentLoader;
import com.sun.star.frame.XStorable;
import com.sun.star.lang.XComponent;
import com.sun.star.uno.UnoRuntime;
import com.sun.star.uno.XComponentContext;
import com.sun.star.util.XCloseable;

import org.apache.commons.io.FilenameUtils;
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
	/**
	 * These are the address of the office listener that the resolve URL is built from; nothing in
	 * this class changes them.
	 */
	private String stringPort="9000";
	
	public String convertDocument(String stringDocumentName, String stringConvertType, String stringExtension) {
		try {
			XComponentContext localContext = Bootstrap.createInitialComponentContext(null);
			Object resolver = localContext.getServiceManager().createInstanceWithContext("com.sun.star.bridge.UnoUrlResolver", localContext);
			// Connects to an office process that is already running; if none is listening, resolve
			// throws and the method returns null.
			Object remote = UnoRuntime.queryInterface(XUnoUrlResolver.class, resolver)
					.resolve("uno:socket,host=" + stringHost + ",port=" + stringPort + ";urp;StarOffice.ComponentContext");
			XComponentContext context = UnoRuntime.queryInterface(XComponentContext.class, remote);
			Object desktop = context.getServiceManager().createInstanceWithContext("com.sun.star.frame.Desktop", context);
			XComponentLoader loader = UnoRuntime.queryInterface(XComponentLoader.class, desktop);

			File source = new File(stringDocumentName);
			// The target keeps the source folder and base name with the new extension, so
			// C:/temp/a.doc and pdf give C:/temp/a.pdf. Storing replaces any existing file there.
			File target = new File(source.getParent(), FilenameUtils.getBaseName(stringDocumentName) + "." + stringExtension);

			XComponent document = loader.loadComponentFromURL("file://" + source.getAbsoluteFile().toURI().getRawPath(), "_blank", 0,
					new PropertyValue[] { property("Hidden", Boolean.TRUE) });
			try {
				UnoRuntime.queryInterface(XStorable.class, document).storeToURL("file://" + target.getAbsoluteFile().toURI().getRawPath(),
						new PropertyValue[] { property("FilterName", stringConvertType), property("Overwrite", Boolean.TRUE) });
			} finally {
				// This runs whether or not storing succeeded, so the loaded document is closed
				// even when storing fails. close(true) is used when the document supports it,
				// dispose otherwise.
				XCloseable closeable = UnoRuntime.queryInterface(XCloseable.class, document);
				if (closeable != null) {
					closeable.close(true);
				} else {
					document.dispose();
				}
			}
			logger.debug(".convertDocument converted " + target.getPath());
			return target.getPath();
		} catch (Exception e) {
			logger.debug(".convertDocument Exception " + e);
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds a name/value pair in the form the UNO load and store calls take.
	 */
	private PropertyValue property(String name, Object value) {
		PropertyValue property = new PropertyValue();
		property.Name = name;
		property.Value = value;
		return property;
	}
		
	public static void main(String[] args) {  
		String stringSourceFile = "E:/POGINATO-REPO/TEST/Test.doc";				
		DocumentConverter.getInstance().convertDocument(stringSourceFile, "writer_pdf_Export", "pdf");
	}
}
