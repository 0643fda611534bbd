/*
 * Checks that XMLConvertor output parses as XML and that a DomainObject's value comes back
 * unchanged as the text of the first property element.
 */
package com.privanex.commons.xml.conversion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import com.privanex.commons.persistance.domain.DomainObject;

class XMLConvertorTest {

	/**
	 * Serialises a DomainObject built from the value and parses the result back; the tests expect
	 * the element's name attribute to be "name" and its text to equal the value.
	 */
	private static Element property(String name) throws Exception {
		String xml = XMLConvertor.getInstance().getXML(new DomainObject(name));
		return (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("property").item(0);
	}

	@Test
	void propertyValueIsWellFormedElementContent() throws Exception {
		Element p = property("x < y");
		assertEquals("name", p.getAttribute("name"));
		assertEquals("x < y", p.getTextContent());
	}

	@Test
	void cdataEndInAValueStaysInTheText() throws Exception {
		// "]]>" would end a CDATA section early, so this checks that the whole value stays in the
		// text.
		assertEquals("a]]>b", property("a]]>b").getTextContent());
	}
}
