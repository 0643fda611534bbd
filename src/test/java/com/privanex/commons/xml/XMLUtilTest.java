package com.privanex.commons.xml;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;

import org.jdom.Document;
import org.junit.jupiter.api.Test;

class XMLUtilTest {

	@Test
	void buildsAndPrintsADocument() throws Exception {
		Document doc = XMLUtil.buildDocument(new ByteArrayInputStream("<a><b/></a>".getBytes()));
		assertNotNull(doc);
		// Whitespace is stripped because the printer may indent. The empty <b/> is expected to
		// print as <b></b>.
		assertTrue(XMLUtil.getDocumentStr(doc).replaceAll("\\s", "").contains("<a><b></b></a>"));
	}
}
