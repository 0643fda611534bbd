/*
 * Thumbnails GIF files, where -flatten merges the frames or layers onto one image before output
 * and the > in the geometry only shrinks images larger than size by size.
 */
package com.privanex.commons.thumbnail;

import java.io.File;

public class GifThumbnailGenerator extends AbstractThumbnailGenerator {

	@Override
	public String[] getSupportedFileTypes() {
		return new String[] { "gif" };
	}

	public String getExecuteCommand(File file, int size) {
		try {
			String baseCommand = "convert ";
			String scale = "-scale \"" + String.valueOf(size) + "x"
					+ String.valueOf(size) + ">\" ";
			String flatten = "-flatten ";
			String inputFile = "\"" + file.getCanonicalPath() + "\" ";
			String command = baseCommand + scale + flatten + inputFile
					+ "\"" + getOutputFileName(file) + "\"";
			return command;
		} catch (Exception e) {
			return "";
		}
	}
}
