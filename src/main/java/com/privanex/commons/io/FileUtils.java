/*
 * Checks uploaded multipart files through one shared instance: whether a file has content and an
 * original name, and whether its declared content type is in a fixed list of image types.
 */
package com.privanex.commons.io;

import org.springframework.web.multipart.MultipartFile;

/**
 * Checks of uploaded files.
 */
public class FileUtils {

	private static final FileUtils instance = new FileUtils();

	private static final String[] PICTURE_TYPES = { "image/gif", "image/jpeg", "image/pjpeg", "image/png", "image/bmp" };

	public static FileUtils getInstance() {
		return instance;
	}

	public boolean isValidFile(MultipartFile file) {
		return file != null && !file.isEmpty() && file.getOriginalFilename() != null && !file.getOriginalFilename().isEmpty();
	}

	public boolean isFilePicture(MultipartFile file) {
		if (file == null) {
			return false;
		}
		for (String type : PICTURE_TYPES) {
			// A null content type never equals a listed type, and the match is exact and
			// case-sensitive, so "image/PNG" gives false.
			if (type.equals(file.getContentType())) {
				return true;
			}
		}
		return false;
	}
}
