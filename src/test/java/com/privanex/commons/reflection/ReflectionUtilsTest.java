/*
 * Checks the getter name ReflectionUtils derives for a property, and the text its describe and
 * print methods write for a DomainObject, by capturing System.out.
 */
package com.privanex.commons.reflection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import com.privanex.commons.persistance.domain.DomainObject;

class ReflectionUtilsTest {

	@Test
	void getterNameAndPrintedDetails() {
		assertEquals("getName", ReflectionUtils.getInstance().getGetterByProperty("name"));
		// Standard output goes to an in-memory stream so the printed lines can be searched, and
		// the finally block restores the old stream even if a call throws.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			ReflectionUtils.describeInstance(new DomainObject("n"));
			ReflectionUtils.getInstance().getMethodParamTypes(DomainObject.class, "setName");
			ReflectionUtils.getInstance().printMethods(DomainObject.class);
		} finally {
			System.setOut(old);
		}
		String s = out.toString();
		// Field names are searched only from the first "Details" onward, so matches in earlier
		// output don't count.
		String details = s.substring(s.indexOf("Details"));
		assertTrue(details.contains(".id\n") && details.contains(".rcode\n") && details.contains(".name\n"), s);
		assertTrue(s.contains(".getMethodParamTypes=setName(java.lang.String)\n"), s);
		assertTrue(s.contains("Method=setId(java.lang.Long)\n") && s.contains("Method=getId()\n"), s);
	}
}
