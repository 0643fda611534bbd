/*
 * Checks ListUtils and CollectionUtils helpers: list difference and intersection compared by a
 * named property, splitting, reversing, and conversions between lists, arrays, strings and maps.
 * The objects and ids helpers turn plain ids into DomainObject lists and results back into ids, so
 * every expectation is written as numbers.
 */
package com.privanex.commons.collection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.privanex.commons.persistance.domain.DomainObject;

class ListUtilsTest {

	/**
	 * Each id becomes an object with that id and the name "n" plus the id; for example, 3 gives
	 * (3, "n3").
	 */
	private static List<DomainObject> objects(long... ids) {
		List<DomainObject> l = new ArrayList<DomainObject>();
		for (long id : ids) {
			l.add(new DomainObject(id, "n" + id));
		}
		return l;
	}

	/**
	 * Every element is cast to DomainObject, so a result holding other types fails with
	 * ClassCastException.
	 */
	private static List<Long> ids(List<?> l) {
		return l.stream().map(o -> ((DomainObject) o).getId()).collect(Collectors.toList());
	}

	@Test
	void minusAndIntersectionByProperty() {
		ListUtils u = ListUtils.getInstance();
		// Matching uses the "id" property. Removing ids 3 and 4 from 1 to 5 leaves 1, 2 and 5 in
		// their original order, and the intersection keeps 3 and 4.
		assertEquals(Arrays.asList(1L, 2L, 5L), ids(u.getListAMinusListB(objects(1, 2, 3, 4, 5), objects(3, 4), "id")));
		assertEquals(Arrays.asList(3L, 4L), ids(u.getListAIntersectionListB(objects(1, 2, 3, 4, 5), objects(3, 4), "id")));
	}

	@Test
	void intersectionWithAnEmptyListIsEmpty() {
		// An empty second list gives an empty list, not null.
		assertEquals(List.of(), ListUtils.getInstance().getListAIntersectionListB(objects(1, 2), objects(), "id"));
	}

	@Test
	@SuppressWarnings("unchecked")
	void splitReverseAndConversions() {
		ListUtils<Integer> u = ListUtils.getInstance();
		List<Integer> l = new ArrayList<Integer>();
		for (int i = 0; i < 80; i++) {
			l.add(i);
		}
		// Eighty elements with a size of 10 give 8 sublists, so the second argument acts as the
		// size of each chunk.
		assertEquals(8, u.split(l, 10).size());
		assertEquals(Arrays.asList(3, 2, 1), u.reverseList(Arrays.asList(1, 2, 3)));
		// listToArray calls getId by its method name on each object, giving 1 and 2. These become
		// strings and are joined as "1, 2".
		assertEquals("1, 2", u.arrayToString(u.objectArrayToStringArray(u.listToArray(objects(1, 2), "getId"))));
		// Each map entry becomes a two-element list of key and value.
		assertEquals(List.of(List.of("k", "v")), u.convertMapToList(Map.of("k", "v")));
		assertEquals(Arrays.asList("a", "b"), CollectionUtils.getInstance().arrayToVector(new Object[] { "a", "b" }));
		// Every key gets the "p." prefix, and the values stay as they are.
		assertEquals(Map.of("p.k", "v"), CollectionUtils.getInstance().prefixMapKeys(Map.of("k", "v"), "p."));
	}
}
