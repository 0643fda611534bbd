/*
 * Writes one sample file per type: four images through ImageIO, a blank one-page PDF from PDFBox,
 * a small EPS and a three-second MPEG made by the ffmpeg command. It then asks ThumbnailFactory
 * for each file's generator and checks the PNG it writes at 64 pixels.
 */
package com.privanex.commons.thumbnail;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class ThumbnailFactoryTest {

	@TempDir
	Path tmp;

	@Test
	@Timeout(120)
	void generatorsWriteSmallPngsIntoTheTempFolder() throws Exception {
		// The blank in the prefix goes into every input name; the check below expects the output
		// name to end in "_x.<type>.png".
		String prefix = "tf" + System.nanoTime() + " x";
		BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		for (String type : new String[] { "jpg", "png", "gif", "tif" }) {
			// ImageIO names the TIFF writer "tiff", while the file keeps its "tif" extension.
			ImageIO.write(img, type.equals("tif") ? "tiff" : type, tmp.resolve(prefix + "." + type).toFile());
		}
		try (PDDocument pdf = new PDDocument()) {
			pdf.addPage(new PDPage());
			pdf.save(tmp.resolve(prefix + ".pdf").toFile());
		}
		Files.writeString(tmp.resolve(prefix + ".eps"), "%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 200 100\n"
				+ "newpath 10 10 moveto 190 90 lineto stroke\nshowpage\n%%EOF\n");
		Process ffmpeg = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=3:rate=25",
				tmp.resolve(prefix + ".mpg").toString()).inheritIO().start();
		// ffmpeg must be on the path; a non-zero exit fails here, before any generator runs.
		assertTrue(ffmpeg.waitFor() == 0);
		for (String type : new String[] { "jpg", "png", "gif", "tif", "pdf", "eps", "mpg" }) {
			File in = tmp.resolve(prefix + "." + type).toFile();
			AbstractThumbnailGenerator generator = ThumbnailFactory.getGenerator(in);
			File out = generator.generateThumbnail(in, 64, false);
			try {
				assertTrue(out.getParentFile().equals(new File(System.getProperty("java.io.tmpdir"))) && out.getName().endsWith("_x." + type + ".png"), out.getPath());
				BufferedImage thumb = ImageIO.read(out);
				assertNotNull(thumb, type);
				assertTrue(Math.max(thumb.getWidth(), thumb.getHeight()) <= 64, type);
			} finally {
				// Thumbnails go to the shared temp folder rather than the TempDir, so each is
				// deleted even when a check fails.
				out.delete();
			}
		}
	}

	@Test
	void generatorByExtension() {
		// The extension match ignores case, and an unknown extension gives null.
		assertInstanceOf(TIFFThumbnailGenerator.class, ThumbnailFactory.getGenerator(new File("x.TIF")));
		assertNull(ThumbnailFactory.getGenerator(new File("x.xyz")));
	}
}
