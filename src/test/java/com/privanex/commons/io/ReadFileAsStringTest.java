/*
 * Creates small XLS, PPT and PDF files with POI and PDFBox and checks that ReadFileAsString
 * extracts their text, returning an empty string for a missing file. A second test makes a Word 97
 * file from plain text through DocumentConverter. It then reads that file between two reads of
 * another text file, so no call may return text left over from an earlier call on the shared
 * singleton.
 */
package com.privanex.commons.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.privanex.commons.office.DocumentConverter;

class ReadFileAsStringTest {

	@TempDir
	Path tmp;

	@Test
	void xlsPptAndPdfText() throws Exception {
		String xls = tmp.resolve("t.xls").toString();
		// Both resources share one try, so the workbook is written and the stream closed before
		// the file is read.
		try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
			wb.createSheet("s").createRow(0).createCell(0).setCellValue("cell-text-42");
			wb.write(out);
		}
		String ppt = tmp.resolve("t.ppt").toString();
		try (HSLFSlideShow show = new HSLFSlideShow(); FileOutputStream out = new FileOutputStream(ppt)) {
			show.createSlide().addTitle().setText("Slide-Hello");
			show.write(out);
		}
		String pdf = tmp.resolve("t.pdf").toString();
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage();
			doc.addPage(page);
			try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
				cs.beginText();
				// Helvetica is one of the standard 14 PDF fonts, so no font file needs embedding.
				cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
				// PDF coordinates count points from the lower-left corner, so 50, 700 places the
				// text near the top of the default page.
				cs.newLineAtOffset(50, 700);
				cs.showText("PDF-Hello");
				cs.endText();
			}
			doc.save(pdf);
		}
		ReadFileAsString r = ReadFileAsString.getInstance();
		assertTrue(r.readFileData(xls).contains("cell-text-42"));
		assertTrue(r.readFileData(ppt).contains("Slide-Hello"));
		// trim drops line breaks that extraction adds around the text; beyond that the text must
		// match exactly.
		assertEquals("PDF-Hello", r.readFileData(pdf).trim());
		// A missing file gives an empty string, not an exception.
		assertEquals("", r.readFileData(tmp.resolve("missing.pdf").toString()));
	}

	@Test
	@Timeout(120)
	void docTextNeverReturnsThePreviousFile() throws Exception {
		// Files.writeString returns the path it wrote, so txt holds that file's path as a string.
		String txt = Files.writeString(tmp.resolve("d.txt"), "Doc-Hello").toString();
		// The text file is converted to the "MS Word 97" format with a doc extension, and the new
		// file's path is returned.
		String doc = DocumentConverter.getInstance().convertDocument(txt, "MS Word 97", "doc");
		Files.writeString(tmp.resolve("other.txt"), "Other-Text");
		ReadFileAsString r = ReadFileAsString.getInstance();
		// Reads go other, doc, other. If the reader carried over the last file's text, one of
		// these reads would return the wrong content.
		assertEquals("Other-Text", r.readFileData(tmp.resolve("other.txt").toString()));
		assertEquals("Doc-Hello", r.readFileData(doc).trim());
		assertEquals("Other-Text", r.readFileData(tmp.resolve("other.txt").toString()));
		// readDOCFileAsString also gives an empty string for a missing file.
		assertEquals("", r.readDOCFileAsString(tmp.resolve("missing.doc").toString()));
	}
}
