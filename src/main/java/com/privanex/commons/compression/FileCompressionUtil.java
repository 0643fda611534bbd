/*
 * Packs a list of files into one ZIP or JAR archive and cleans up the folder an archive lives in.
 * Each file is stored flat, under its bare file name. createZip and createJar follow the same
 * steps: make the archive's parent folder, open the archive stream, copy each input through one
 * shared buffer, then close. Any failure in those steps is logged and rethrown as a
 * RuntimeException. deleteAllTempFiles removes copies of the inputs that sit next to the archive,
 * and zip files older than 30 days. One shared instance comes from getInstance and holds no state,
 * so each call works only on its arguments and the file system.
 */
package com.privanex.commons.compression;

import com.privanex.commons.dev.SysOut;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileCompressionUtil {
	static Logger logger = LogManager.getLogger(FileCompressionUtil.class);
	private static final FileCompressionUtil instance = new FileCompressionUtil(); 
    public static FileCompressionUtil getInstance() { 
         return instance; 
    } 
	// To zip the selected input files and creates an output zip file.
	public void createZip(String[] inputFiles, String outputFileName) {
		logger.debug("ZipCreator");
		logger.debug("ZipCreator inputFiles=" + inputFiles);
		SysOut.print(inputFiles, "ZipCreator.ZipCreator.InputFiles");

		logger.debug("ZipCreator Copying files from source to destination.");
		byte[] buffer = new byte[18024];
		try {

			File destFile = new File(outputFileName);
			if (destFile != null) {
				try {
					// For a bare file name such as "Test.zip", getParent gives null and new
					// File(null) throws NullPointerException. That exception is only logged, and
					// the archive is then created relative to the working directory.
					FileUtils.forceMkdir(new File(destFile.getParent()));
				} catch (Exception e) {
					logger.debug(" createZip .forceMkdir Exception " + e);
				}
			}
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outputFileName));
			out.setLevel(Deflater.DEFAULT_COMPRESSION);
			for (int i = 0; i < inputFiles.length; i++) {
				// Each input keeps only its name, so "A/x.txt" and "B/x.txt" both become entry
				// "x.txt". The second putNextEntry then throws ZipException, which surfaces as a
				// RuntimeException.
				FileInputStream in = new FileInputStream(new File(inputFiles[i])); // Add ZIP entry
				// to output stream.
				ZipEntry ze = new ZipEntry(new File(inputFiles[i]).getName());
				out.putNextEntry(ze); // Transfer bytes from
				// the file to the ZIP file
				int len;
				// read returns -1 at end of file, so the loop copies each file in chunks of at
				// most 18024 bytes. An empty file gives an entry with no data.
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				} // Complete the entry
				out.closeEntry(); // Complete the ZIP file
				in.close();
			}
			out.close();
		} catch (Exception e) {
			logger.debug("ZipCreator Exception " + e);
			throw new RuntimeException(e);
		}
	}

	// To jar the selected input files and creates an output jar file.
	public void createJar(String[] inputFiles, String outputFileName) {
		logger.debug("JarCreator");
		logger.debug("JarCreator inputFiles=" + inputFiles);
		SysOut.print(inputFiles, "JarCreator.JarCreator.InputFiles");

		logger.debug("JarCreator Copying files from source to destination.");
		byte[] buffer = new byte[18024];
		try {

			File destFile = new File(outputFileName);
			if (destFile != null) {
				try {
					FileUtils.forceMkdir(new File(destFile.getParent()));
				} catch (Exception e) {
					logger.debug(" JarCreator .forceMkdir Exception " + e);
				}
			}
			JarOutputStream out = new JarOutputStream(new FileOutputStream(outputFileName));
			out.setLevel(Deflater.DEFAULT_COMPRESSION);
			for (int i = 0; i < inputFiles.length; i++) {
				FileInputStream in = new FileInputStream(new File(inputFiles[i])); // Add JAR entry
				// to output stream.
				JarEntry ze = new JarEntry(new File(inputFiles[i]).getName());
				out.putNextEntry(ze); // Transfer bytes from
				// the file to the JAR file
				int len;
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				} // Complete the entry
				out.closeEntry(); // Complete the JAR file
				in.close();
			}
			out.close();
		} catch (Exception e) {
			logger.debug("JarCreator Exception " + e);
			throw new RuntimeException(e);
		}
	}

	// To get file name from file path.
	public String getFileNameFromFilePath(String filePath) {
		return new File(filePath).getName();
	}

	/**
	 * Creates des and any missing parents as directories when des does not exist yet. src is not
	 * read.
	 */
	public void createFile(final String src, final String des) {
		logger.debug("createFile");
		logger.debug("createFile des>>=" + des);
		if (!new File(des).exists()) {
			new File(des).mkdirs();
		}
	}

	public void deleteAllTempFiles(final String[] files, String des) {
		// des is expected to be a file path, such as the archive itself, so the work happens in
		// its parent folder. For "E:/ZIP_CREATOR/Test.zip" that is "E:/ZIP_CREATOR".
		des = new File(des).getParent();
		for (int i = 0; i < files.length; i++) {
			try {
				// Deletes the same-named copy of each input in that folder. A failure for one file
				// is swallowed so the rest are still tried.
				File temFile = new File(des, getFileNameFromFilePath(files[i]));
				if (temFile.exists()) {
					temFile.delete();
				}
			} catch (Exception e) {

			}
		}

		// delete zip files older than 30 days.
		try {
			// list gives null when the folder is missing. The resulting NullPointerException is
			// caught below and printed.
			String[] array = new File(des).list();
			Date currentDate = new Date();
			long MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
			for (int i = 0; i < array.length; i++) {
				// Matches any name ending in "zip", with or without a dot before it.
				if (array[i].endsWith("zip")) {
					File file = new File(des, array[i]);
					Date dateCreated = new Date(file.lastModified());
					long deltaMillis = new Date().getTime() - dateCreated.getTime();
					// Integer division drops partial days. A file 30.9 days old gives diff 30 and
					// is kept, while one 31 days old gives 31 and is deleted. MILLIS_PER_DAY is
					// 86,400,000, which still fits in an int before widening.
					long diff = deltaMillis / MILLIS_PER_DAY;
					if (diff > 30) {
						new File(des, array[i]).delete();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String args[]) {
		String filesToZip2[] = { "E:/1.bmp", "E:/2.gif", "E:/3.jpg" };
		String zipOutputFileName = "E:/ZIP_CREATOR/Test.zip";
		String jarOutputFileName = "E:/ZIP_CREATOR/Test.jar";
		getInstance().createZip(filesToZip2, zipOutputFileName);
		getInstance().createJar(filesToZip2, jarOutputFileName);
	}
}
