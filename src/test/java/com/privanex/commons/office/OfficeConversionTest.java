/*
 * Converts office files with the project's converters and inspects the output with PDFBox, ImageIO
 * and POI. A text file is turned into a Word 97 document and then into a PDF through LibreOffice
 * export filters, and the document is also rendered to page images. A two-slide PowerPoint deck
 * built with POI is rendered to one image per slide at the deck's page size. Each output is
 * written next to its input in a JUnit temporary directory.
 */
package com.privanex.commons.office;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class OfficeConversionTest {

	@TempDir
	Path tmp;

	@Test
	@Timeout(180)
	void documentConvertsThroughLibreOfficeAndToPageImages() throws Exception {
		// Only the LibreOffice round trip gets a timeout, and a longer one than the other test.
		String txt = Files.writeString(tmp.resolve("t.txt"), "Doc-Hello").toString();
		String doc = DocumentConverter.getInstance().convertDocument(txt, "MS Word 97", "doc");
		// The converter writes its output beside the input with the new extension, so t.txt
		// becomes t.doc.
		assertEquals(tmp.resolve("t.doc").toString(), doc);
		assertTrue(new File(doc).length() > 0);
		assertEquals(tmp.resolve("t.pdf").toString(), DocumentConverter.getInstance().convertDocument(doc, "writer_pdf_Export", "pdf"));
		try (PDDocument pdf = Loader.loadPDF(tmp.resolve("t.pdf").toFile())) {
			assertTrue(new PDFTextStripper().getText(pdf).contains("Doc-Hello"));
		}
		File dir = Files.createDirectory(tmp.resolve("img")).toFile();
		assertTrue(DOCConversionUtil.getInstance().convertToImages(doc, dir.getPath()));
		// Page images are named from the base name plus a page number starting at 1, so the first
		// page is t1.png.
		BufferedImage page = ImageIO.read(new File(dir, "t1.png"));
		// A portrait page is taller than it is wide, which shows the image is a whole page.
		assertTrue(page.getHeight() > page.getWidth());
		assertTrue(DOCConversionUtil.getInstance().convertToImages(doc, dir.getPath(), DOCConversionUtil.FILE_TYPE_JPG));
		assertTrue(ImageIO.read(new File(dir, "t1.jpg")).getHeight() > 0);
	}

	@Test
	void slidesBecomeImagesAtThePageSize() throws Exception {
		File ppt = tmp.resolve("deck.ppt").toFile();
		Dimension size;
		try (HSLFSlideShow show = new HSLFSlideShow(); FileOutputStream out = new FileOutputStream(ppt)) {
			show.createSlide().addTitle().setText("One");
			show.createSlide().addTitle().setText("Two");
			// The page size is read before writing, so each rendered slide can be compared with
			// it.
			size = show.getPageSize();
			show.write(out);
		}
		assertTrue(PPTConversionUtil.getInstance().convertToImages(ppt.getPath(), tmp.toString(), "s", PPTConversionUtil.FILE_TYPE_PNG));
		for (String name : new String[] { "s1.png", "s2.png" }) {
			BufferedImage img = ImageIO.read(tmp.resolve(name).toFile());
			assertEquals(size, new Dimension(img.getWidth(), img.getHeight()));
		}
		// A two-slide deck must give exactly two images, so there is no s3.png.
		assertFalse(tmp.resolve("s3.png").toFile().exists());
		// A missing input file makes the conversion return false instead of throwing.
		assertFalse(PPTConversionUtil.getInstance().convertToImages(tmp.resolve("missing.ppt").toString(), tmp.toString()));
	}
}
