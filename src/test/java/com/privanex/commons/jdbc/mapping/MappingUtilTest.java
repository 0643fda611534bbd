/*
 * Checks that mapping a map onto a bean fills the given bean through its setter and returns that
 * same object, not a copy.
 */
package com.privanex.commons.jdbc.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Map;

import org.junit.jupiter.api.Test;

class MappingUtilTest {

	/**
	 * It must be public and static with a public setter, so that the mapper can set the name
	 * property from outside this test class.
	 */
	public static class Person {
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	@Test
	void mapFillsTheBeanPassedIn() throws Exception {
		Person bean = new Person();
		assertSame(bean, MappingUtil.getInstance().mapMapOnObject(Map.of("name", "Alex"), bean));
		assertEquals("Alex", bean.getName());
	}
}
