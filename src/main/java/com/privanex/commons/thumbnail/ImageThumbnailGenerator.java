/*
 * Handles jpg, jpeg and png files with the default convert command, unchanged.
 */
package com.privanex.commons.thumbnail;

public class ImageThumbnailGenerator extends AbstractThumbnailGenerator {

	@Override
	public String[] getSupportedFileTypes() {
		return new String[] { "jpg", "jpeg", "png" };
	}

}
