/*
 * Checks that rows are joined with the given row separator and their fields with the given field
 * separator, and that no rows give an empty string.
 */
package com.privanex.commons.transform;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class TransformUtilTest {

	@Test
	void rowsToCsv() {
		assertEquals("a,b\nc,d", TransformUtil.getInstance().toCsv(List.of(List.of("a", "b"), List.of("c", "d")), '\n', ','));
		assertEquals("", TransformUtil.getInstance().toCsv(List.of(), '\n', ','));
	}
}
