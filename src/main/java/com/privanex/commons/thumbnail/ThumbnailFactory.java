package com.privanex.commons.thumbnail;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the thumbnail generators by the file extensions they handle. The generators register
 * themselves when they are created; the first look-up creates one of each.
 */
public class ThumbnailFactory {

	private static final Map<String, AbstractThumbnailGenerator> generators = new HashMap<String, AbstractThumbnailGenerator>();

	private static boolean loaded = false;

	public static synchronized void registerGenerator(AbstractThumbnailGenerator generator, String[] extensions) {
		for (String extension : extensions) {
			generators.put(extension.toLowerCase(), generator);
		}
	}

	/**
	 * @return the generator for the file's extension, or null when none handles it
	 */
	public static synchronized AbstractThumbnailGenerator getGenerator(File file) {
		if (!loaded) {
			// The flag is set before the generators are built because their constructors call
			// registerGenerator; both methods share this lock, and the lock is reentrant on this
			// thread.
			loaded = true;
			new ImageThumbnailGenerator();
			new GifThumbnailGenerator();
			new TIFFThumbnailGenerator();
			new PDFThumbnailGenerator();
			new EPSThumbnailGenerator();
			new MPEGThumbnailGenerator();
		}
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return null;
		}
		// Extensions are matched lowercase, so "a.JPG" finds "jpg". A later registration of the
		// same extension replaces the earlier one.
		return generators.get(name.substring(dot + 1).toLowerCase());
	}
}
