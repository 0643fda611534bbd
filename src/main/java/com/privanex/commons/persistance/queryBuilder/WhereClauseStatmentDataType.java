/*
 * Five constants, in order: bool, date, integer, longt and string.
 */
package com.privanex.commons.persistance.queryBuilder;

public enum WhereClauseStatmentDataType {
	bool, date, integer, longt, string
}
