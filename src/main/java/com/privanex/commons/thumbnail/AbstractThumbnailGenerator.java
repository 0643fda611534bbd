/*
 * Makes thumbnails by running ImageMagick's convert through sh -c and writing a PNG into
 * java.io.tmpdir. Each instance registers itself with ThumbnailFactory for its extensions when it
 * is constructed. Subclasses change the command, the extensions or the size limit, while
 * generateThumbnail checks the size, runs the command, waits for it and returns the output path.
 */
package com.privanex.commons.thumbnail;

import java.io.File;

public abstract class AbstractThumbnailGenerator {

	public AbstractThumbnailGenerator() {
		// Runs before subclass fields are set, so getSupportedFileTypes overrides must not depend
		// on instance state.
		ThumbnailFactory.registerGenerator(this, getSupportedFileTypes());
	}

	public File generateThumbnail(File file, int size, boolean bnw) throws Exception {
		// Returns null at or above the limit, which is 10,240,000 bytes by default.
		if (file.length() >= getMaxFileSize())
			return null;
		// The command wraps both paths in double quotes, so a quote inside either path gives null.
		if (file.getCanonicalPath().indexOf('"') >= 0 || getOutputFileName(file).indexOf('"') >= 0)
			return null;

		String command = getExecuteCommand(file, size);
		command = replace(command, "\\", "/");
		System.out.println("command: " + command);
		Process proc = Runtime.getRuntime().exec(new String[] { "sh", "-c", command });
		try {
			proc.waitFor();
		} catch(InterruptedException ie) {
		}
		return new File(getOutputFileName(file));
	}

	public abstract String[] getSupportedFileTypes();
	public long getMaxFileSize() {
		return 10 * 1024 * 1000;
	}

	public String getExecuteCommand(File file, int size) {
		try {
			String baseCommand = "convert ";
			String scale = "-scale \"" + String.valueOf(size) + "x" + String.valueOf(size) + ">\" ";
			String inputFile = "\"" + file.getCanonicalPath() + "\" ";
			String command = baseCommand + scale + inputFile + "\"" + getOutputFileName(file) + "\"";
			return command;
		} catch (Exception e) {
			return "";
		}
	}

	public String getOutputFileName(File file) {
		// Example: "my photo.jpg" becomes my_photo.jpg.png in the temp directory.
		String outputFile = file.getName() + ".png";

		outputFile = outputFile.replaceAll("\\s", "_");
		return new File(System.getProperty("java.io.tmpdir"), outputFile).getPath();

	}

	public String replace(String str, String from, String to) {
		StringBuffer retStr = new StringBuffer();
		int strLen = str.length();
		int fromLen = from.length();
		int pos0 = 0;
		int pos = str.indexOf(from);
		// Example: "a\" becomes "a/", and the loop stops once pos0 reaches the end.
		while (pos >= 0 && pos0 < strLen) {
			if (pos > pos0) {
				retStr.append(str.substring(pos0, pos));
			}
			retStr.append(to);

			pos0 = pos + fromLen;
			if (pos0 < strLen) {
				pos = str.indexOf(from, pos0);
			}
		}
		if (pos0 < strLen) {
			retStr.append(str.substring(pos0));
		}

		return retStr.toString();
	}

}
