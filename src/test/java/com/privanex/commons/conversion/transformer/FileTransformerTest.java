/*
 * Tests FileTransformer: converting images between formats, converting to a gray color space,
 * rendering HTML into an image, and writing a table-like document map as text. Each test writes
 * its input into a fresh JUnit temporary folder, converts it, and reads the output back to check
 * size, color or content. convertImageFile and convertHtmlToImage report failure by returning
 * false, as failedWritesReturnFalse checks.
 */
package com.privanex.commons.conversion.transformer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileTransformerTest {

	@TempDir
	Path tmp;

	@Test
	void transparentPngToJpgAndBmpInANewFolder() throws Exception {
		File png = tmp.resolve("t.png").toFile();
		// An ARGB source makes both outputs conversions from an image with an alpha channel into
		// formats that have none.
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB), "png", png);
		// Both outputs go into folders that do not exist yet, so the conversion must create the
		// parent folders itself.
		for (String out : new String[] { "new/dir/out.jpg", "new/dir/out.bmp" }) {
			File f = tmp.resolve(out).toFile();
			// The third argument is chosen per output, 2 for the .jpg path and 4 for the .bmp
			// path, and both results must keep the 20 by 10 size.
			FileTransformer.getInstance().convertImageFile(png.getPath(), f.getPath(), out.endsWith("jpg") ? 2 : 4);
			BufferedImage img = ImageIO.read(f);
			assertEquals(20, img.getWidth());
			assertEquals(10, img.getHeight());
		}
	}

	@Test
	void jpgToGrayscaleGif() throws Exception {
		BufferedImage src = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		src.createGraphics().setColor(Color.RED);
		src.getGraphics().fillRect(0, 0, 20, 10);
		File jpg = tmp.resolve("c.jpg").toFile();
		ImageIO.write(src, "jpg", jpg);
		File gif = tmp.resolve("g.gif").toFile();
		// The extra argument requests the gray color space from ColorSpace.
		FileTransformer.getInstance().convertImageFile(jpg.getPath(), gif.getPath(), 1, ColorSpace.CS_GRAY);
		Color c = new Color(ImageIO.read(gif).getRGB(5, 5));
		// A gray pixel has equal red, green and blue, whatever the source color was.
		assertTrue(c.getRed() == c.getGreen() && c.getGreen() == c.getBlue(), c.toString());
	}

	@Test
	void failedWritesReturnFalse() throws Exception {
		File png = tmp.resolve("t.png").toFile();
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
		FileTransformer t = FileTransformer.getInstance();
		assertTrue(t.convertImageFile(png.getPath(), tmp.resolve("o.gif").toString(), 1));
		// A source file that does not exist gives false instead of an exception.
		assertFalse(t.convertImageFile(tmp.resolve("missing.png").toString(), tmp.resolve("m.gif").toString(), 1));
		// Unlike convertImageFile, convertHtmlToImage must return false when the target folder
		// does not exist.
		assertFalse(t.convertHtmlToImage(new Dimension(20, 20), "x", tmp.resolve("no/dir/h.png").toString()));
	}

	@Test
	void labelsHtmlImageAndText() throws Exception {
		// Looking up transformers by the MIME type image/png must return exactly 13 entries.
		assertEquals(13, FileTransformer.getTransformers("image/png").length);
		File png = tmp.resolve("h.png").toFile();
		// The rendered image takes the given Dimension exactly, 200 wide by 300 high.
		FileTransformer.getInstance().convertHtmlToImage(new Dimension(200, 300), "<h1>Hi</h1>", png.getPath());
		BufferedImage img = ImageIO.read(png);
		assertEquals(200, img.getWidth());
		assertEquals(300, img.getHeight());
		// columnHeads holds the column names and documentData the rows, each row a list of values
		// in column order.
		Map<String, Object> doc = new HashMap<String, Object>();
		doc.put("columnHeads", List.of("head", "other"));
		doc.put("documentData", List.of(List.of("v1", "w1"), List.of("v2", "w2")));
		File txt = tmp.resolve("t.txt").toFile();
		FileTransformer.getInstance().convertToText(doc, txt.getPath());
		String text = Files.readString(txt.toPath());
		// Each row is written as one "head: value" line per column. For example, the row v1, w1
		// gives "head: v1\nother: w1\n".
		assertTrue(text.contains("head: v1\nother: w1\n") && text.contains("head: v2\nother: w2\n"), text);
	}
}
