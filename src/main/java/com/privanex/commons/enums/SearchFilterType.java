/*
 * Four ways a search filter can match its terms, as named.
 */
package com.privanex.commons.enums;

public enum SearchFilterType {
	exact_terms, any_terms, starts_with, ends_with
}
