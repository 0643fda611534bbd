/*
 * Thumbnails mpg, mov and avi files by converting frame index 50, set with [50] on the input path.
 * It also lowers the size limit to 4,500,000 bytes, and larger files get no thumbnail.
 */
package com.privanex.commons.thumbnail;

import java.io.File;

public class MPEGThumbnailGenerator extends AbstractThumbnailGenerator {

	@Override
	public String[] getSupportedFileTypes() {
		return new String[] { "mpg", "mov", "avi" };
	}

	public String getExecuteCommand(File file, int size) {
		try {
			String baseCommand = "convert ";
			String scale = "-scale \"" + String.valueOf(size) + "x"
					+ String.valueOf(size) + ">\" ";
			String inputFile = "\"" + file.getCanonicalPath() + "[50]\" ";
			String command = baseCommand + scale + inputFile
					+ "\"" + getOutputFileName(file) + "\"";
			return command;
		} catch (Exception e) {
			return "";
		}
	}

	public long getMaxFileSize() {
		return 4500 * 1000;
	}
}
