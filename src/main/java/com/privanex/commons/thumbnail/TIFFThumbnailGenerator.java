/*
 * Thumbnails tif and tiff files by passing convert the input path with [0], so only the first
 * image of a multi-page file is scaled to fit size by size.
 */
package com.privanex.commons.thumbnail;

import java.io.File;

public class TIFFThumbnailGenerator extends AbstractThumbnailGenerator {

	@Override
	public String[] getSupportedFileTypes() {
		return new String[] { "tif", "tiff" };
	}

	public String getExecuteCommand(File file, int size) {
		try {
			String baseCommand = "convert ";
			String scale = "-scale \"" + String.valueOf(size) + "x"
					+ String.valueOf(size) + ">\" ";
			String inputFile = "\"" + file.getCanonicalPath() + "[0]\" ";
			String command = baseCommand + scale + inputFile
					+ "\"" + getOutputFileName(file) + "\"";
			return command;
		} catch (Exception e) {
			return "";
		}
	}
}
