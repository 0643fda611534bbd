/*
 * Checks the page links PagingInfo builds around the current page, with first, previous, next and
 * last markers, and its derived counts.
 */
package com.privanex.commons.persistance.queryBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PagingInfoTest {

	@Test
	void pagesAroundTheCurrentPageAndVisibleCount() {
		PagingInfo paging = new PagingInfo(5, 10, 200, 7);
		assertEquals(Arrays.asList("<<", "<", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", ">", ">>"),
				paging.getPages().stream().map(Page::getLabel).collect(Collectors.toList()));
		assertEquals(20, paging.getCountPages());
		// The expected values fit 200 records in pages of 10 with page 5 current: 200 / 10 = 20
		// pages, and (5 - 1) * 10 + 1 = 41.
		assertEquals(41, paging.getRecordStart());
		assertEquals(7, paging.getCountVisiblePages());
	}
}
