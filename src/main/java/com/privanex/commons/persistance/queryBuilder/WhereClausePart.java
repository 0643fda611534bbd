/*
 * Holds one WHERE condition: the logical operator that joins it to the conditions before it, the
 * column, the comparison operator, and the value text. The SQL it returns has a ? placeholder
 * instead of the value. The value and its quote flag, data type, prefix and suffix are only stored
 * here, for whatever code binds that placeholder.
 */
package com.privanex.commons.persistance.queryBuilder;

/**
 * One condition of a WHERE clause.
 */
public class WhereClausePart implements SqlPart {

	private String logicalOperator;
	private String columnName;
	private String operator;
	private String prefix;
	private String suffix;
	private String columnValues;
	private boolean columnValuesQuotes;
	private WhereClauseStatmentDataType whereClauseStatmentDataType;

	public WhereClausePart(String logicalOperator, String columnName, String operator, String columnValues,
			boolean columnValuesQuotes, WhereClauseStatmentDataType whereClauseStatmentDataType) {
		this.logicalOperator = logicalOperator;
		this.columnName = columnName;
		this.operator = operator;
		this.columnValues = columnValues;
		this.columnValuesQuotes = columnValuesQuotes;
		this.whereClauseStatmentDataType = whereClauseStatmentDataType;
	}

	public String getSqlPart() {
		// For example, ("AND", "age", ">", ...) gives " AND age > ? ". The spaces at both ends let
		// parts be joined by plain concatenation.
		return " " + logicalOperator + " " + columnName + " " + operator + " ? ";
	}

	public String getLogicalOperator() {
		return logicalOperator;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getOperator() {
		return operator;
	}

	public String getPrefix() {
		return prefix;
	}

	/**
	 * Prefix and suffix are the only fields that can be set after construction, and they stay null
	 * until set.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getColumnValues() {
		return columnValues;
	}

	public boolean isColumnValuesQuotes() {
		return columnValuesQuotes;
	}

	public WhereClauseStatmentDataType getWhereClauseStatmentDataType() {
		return whereClauseStatmentDataType;
	}
}
