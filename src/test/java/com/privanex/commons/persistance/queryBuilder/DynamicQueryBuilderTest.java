/*
 * Pins the exact SQL fragments DynamicQueryBuilder produces for numbers, booleans, strings, dates,
 * lists, arrays and filter types. The checks compare whole strings, so any change to spacing or
 * quoting fails them.
 */
package com.privanex.commons.persistance.queryBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.privanex.commons.enums.SearchFilterType;
import com.privanex.commons.persistance.domain.DomainObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class DynamicQueryBuilderTest {

	private final DynamicQueryBuilder qb = DynamicQueryBuilder.getInstance();

	@Test
	void conditionsForEachValueKind() {
		// A Long is appended unquoted straight after the operator, with no space between them and
		// no trailing space.
		assertEquals(" and AGE >5", qb.getCondition("and", "AGE", ">", 5L, "", false));
		assertEquals(" and OK = '1' ", qb.getCondition("and", "OK", "=", Boolean.TRUE, "", false));
		// A single quote inside a string is doubled, so O'Brien is emitted as 'O''Brien'.
		assertEquals(" and NAME = 'O''Brien' ", qb.getCondition("and", "NAME", "=", "O'Brien", "", false));
		// A null string drops the whole condition and leaves an empty fragment, not a comparison
		// with null.
		assertEquals("", qb.getCondition("and", "NAME", "=", (String) null, "", false));
		// For a list, the operator and the closing text passed last wrap the comma-separated
		// quoted items.
		assertEquals(" and NAME in ( 'a', 'b')", qb.getCondition("and", "NAME", "in (", Arrays.asList("a", "b"), ")", false));
		assertEquals(" and NAME in ( 'a')", qb.getCondition("and", "NAME", "in (", new String[] { "a" }, ")", false));
		assertEquals(" 'x', 'y''z'", qb.toCommaSeparated(new String[] { "x", "y'z" }));
		// With any_terms the value gets a percent sign on both sides for a like comparison.
		assertEquals(" '%ab%' ", qb.getQuryParamValueSql("like", "ab", SearchFilterType.any_terms));
		assertEquals("A, B", qb.getColumnNames(Arrays.asList("A", "B")));
		assertEquals("?, ?", qb.getColumnParams(Arrays.asList("A", "B")));
		assertEquals("=,!=,LIKE,NOT LIKE,IS NULL,IS NOT NULL",
				qb.getOperators().stream().map(DomainObject::getRcode).collect(Collectors.joining(",")));
	}

	@Test
	void startsWithAndEndsWithPutTheWildcardOnTheRightSide() {
		assertEquals(" and NAME like 'ab%' ", qb.getCondition("and", "NAME", "like", "ab", "", false, SearchFilterType.starts_with));
		assertEquals(" and NAME like '%ab' ", qb.getCondition("and", "NAME", "like", "ab", "", false, SearchFilterType.ends_with));
	}

	@Test
	void notEqualQuotesItsValueAndIsNullTakesNone() {
		assertEquals(" and NAME != 'O''Brien' ", qb.getCondition("and", "NAME", "!=", "O'Brien", "", false));
		assertEquals(" and NAME IS NULL", qb.getCondition("and", "NAME", "IS NULL", "x", "", false));
	}

	@Test
	void dateValueIsAnUnquotedTimestampExpression() {
		Calendar c = new GregorianCalendar(2024, Calendar.MARCH, 5, 6, 7, 8);
		// Dates are written to the second, and both the column and the value are wrapped in
		// timestamp calls.
		assertEquals(" and TIMESTAMP( D ) = timestamp('2024-03-05 06:07:08') ",
				qb.getCondition("and", "D", "=", c.getTime(), "", false));
	}
}
