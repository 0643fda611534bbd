package com.privanex.commons.testutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

/**
 * Stands in for a printer: the JDK's PostScript stream print service, writing to a file, is
 * registered as a print service that PrinterJob and the print dialog list.
 */
public final class PrintToFile extends PrintServiceLookup {

	/**
	 * Registered with PrintServiceLookup once per JVM. Later calls only replace the service it
	 * hands out.
	 */
	private static PrintToFile lookup;

	private PrintService service;

	private PrintToFile() {
	}

	/** Registers the stand-in once; each call makes it write to the given file from then on. */
	public static synchronized PrintService register(File out) throws IOException {
		OutputStream stream = new FileOutputStream(out);
		// Takes the first PostScript factory; if none exists, the indexing throws.
		PrintService service = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
				DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0].getPrintService(stream);
		if (lookup == null) {
			lookup = new PrintToFile();
			PrintServiceLookup.registerServiceProvider(lookup);
		}
		lookup.service = service;
		return service;
	}

	@Override
	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
		// Flavor and attributes are ignored, so the one service is offered for any request.
		return getPrintServices();
	}

	@Override
	public PrintService[] getPrintServices() {
		// An empty array, not null, while no service is set.
		return service == null ? new PrintService[0] : new PrintService[] { service };
	}

	@Override
	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
		return new MultiDocPrintService[0];
	}

	@Override
	public PrintService getDefaultPrintService() {
		return service;
	}
}
