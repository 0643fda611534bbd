/*
 * Tests the XML helpers by parsing a small document, printing it and one element back to strings
 * with non-ASCII text, and writing into a directory that does not exist.
 */
package com.privanex.commons.xml;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.file.Path;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XMLUtilTest {

	@Test
	void buildsAndPrintsADocument(@TempDir Path tmp) throws Exception {
		Document doc = XMLUtil.buildDocument(new ByteArrayInputStream("<a><b/></a>".getBytes()));
		assertNotNull(doc);
		// Whitespace is stripped before comparing, so any indentation the printer adds does not
		// matter; the empty b element is expected as an open and close tag pair.
		assertTrue(XMLUtil.getDocumentStr(doc).replaceAll("\\s", "").contains("<a><b></b></a>"));
		doc.getRootElement().setText("caf\u00e9");
		// The é must appear as the character itself rather than as an escape sequence.
		assertTrue(XMLUtil.getDocumentStr(doc).contains("<a>caf\u00e9</a>"));
		assertTrue(XMLUtil.getElementStr(doc.getRootElement()).contains("<a>caf\u00e9</a>"));
		// The parent directory "no" does not exist under the temporary folder, so writing the file
		// must fail with a RuntimeException.
		assertThrows(RuntimeException.class, () -> XMLUtil.writeToFile(new Element("a"), tmp.resolve("no/a.xml").toString(), null));
	}
}
