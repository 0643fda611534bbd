/*
 * Chooses where-value rendering: prepared gives ? placeholders, any other constant gives inline
 * literals.
 */
package com.privanex.commons.persistance.queryBuilder;

public enum StatementType {
	sql_query, prepared, callable
}
