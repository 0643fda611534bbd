/*
 * Checks that getRandomFont called with true returns one of the five names CommonFontNames lists.
 * Only one draw is checked.
 */
package com.privanex.commons;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.privanex.commons.font.CommonFontNames;

class RandomObjectGeneratorTest {

	@Test
	void randomCommonFontComesFromCommonNames() {
		assertTrue(Arrays.asList(CommonFontNames.getInstance().getFontNames()).contains(RandomObjectGenerator.getInstance().getRandomFont(true)));
	}
}
