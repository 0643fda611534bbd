/*
 * Tests ThumbnailCreator on generated 200 by 100 images with random pixels. Each output must be
 * JPEG and scaled to fit a bounding box while keeping the 2:1 aspect ratio. The cases are the
 * default size, an explicit box, resizing a file in place, the quality setting and the
 * one-argument overload.
 */
package com.privanex.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThumbnailCreatorTest {

	@TempDir
	Path tmp;

	private File image(String name, int type, String format) throws Exception {
		BufferedImage img = new BufferedImage(200, 100, type);
		// A fixed seed gives the same pixels on every run, and noisy pixels make the JPEG size
		// depend on quality.
		Random r = new Random(1);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 100; y++) {
				img.setRGB(x, y, r.nextInt());
			}
		}
		File f = tmp.resolve(name).toFile();
		ImageIO.write(img, format, f);
		return f;
	}

	private static void assertJpeg(File f, int w, int h) throws Exception {
		// The format is detected from the file's content, not its name, so a .png file rewritten
		// as JPEG passes.
		assertTrue(ImageIO.getImageReaders(ImageIO.createImageInputStream(f)).next().getFormatName().equalsIgnoreCase("jpeg"));
		BufferedImage img = ImageIO.read(f);
		assertEquals(w, img.getWidth());
		assertEquals(h, img.getHeight());
	}

	@Test
	void rgbJpegAndTransparentPngBecomeJpegThumbnails() throws Exception {
		ThumbnailCreator t = ThumbnailCreator.getInstance();
		File jpg = image("in.jpg", BufferedImage.TYPE_INT_RGB, "jpg");
		File png = image("in.png", BufferedImage.TYPE_INT_ARGB, "png");
		t.createThumbnail(jpg.getPath(), tmp.resolve("a.jpg").toString());
		// The default size gives 64 by 32, the same result getScaledDimension gives below for a 64
		// by 64 box.
		assertJpeg(tmp.resolve("a.jpg").toFile(), 64, 32);
		t.createThumbnail(png.getPath(), tmp.resolve("b.jpg").toString(), 100, 100);
		// In a 100 by 100 box the width limits: 200 becomes 100, so the height halves from 100 to
		// 50.
		assertJpeg(tmp.resolve("b.jpg").toFile(), 100, 50);
		// resizeImage writes over the PNG path itself, and the next check expects JPEG content
		// there.
		t.resizeImage(png.getPath(), 64, 64, 80);
		assertJpeg(png, 64, 32);
		assertEquals(new Dimension(64, 32), t.getScaledDimension(new Dimension(200, 100), new Dimension(64, 64)));
	}

	@Test
	void qualityIsApplied() throws Exception {
		File in = image("q.jpg", BufferedImage.TYPE_INT_RGB, "jpg");
		File low = tmp.resolve("low.jpg").toFile();
		File high = tmp.resolve("high.jpg").toFile();
		ThumbnailCreator.getInstance().createThumbnail(in.getPath(), low.getPath(), 200, 100, 10);
		ThumbnailCreator.getInstance().createThumbnail(in.getPath(), high.getPath(), 200, 100, 100);
		// Quality 10 must give a smaller file than quality 100 at the same 200 by 100 size.
		assertTrue(low.length() < high.length(), low.length() + " vs " + high.length());
	}

	@Test
	void defaultOverloadUsesTheLoadedSuffixWithoutStackTrace() throws Exception {
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		File in = image("d.jpg", BufferedImage.TYPE_INT_RGB, "jpg");
		try {
			new ThumbnailCreator().createThumbnail(in.getPath());
		} finally {
			System.setErr(old);
		}
		// The overload must print nothing to standard error and must write its output to the input
		// path with Thumb.jpg appended.
		assertEquals("", err.toString());
		assertJpeg(new File(in.getPath() + "Thumb.jpg"), 64, 32);
	}
}
