package com.privanex.commons.persistance.queryBuilder;

/**
 * One column of a select list, with an optional alias.
 */
public class SelectColumn implements SqlPart {

	private String columnName;
	private String alias;

	public SelectColumn(String columnName) {
		this.columnName = columnName;
	}

	public SelectColumn(String columnName, String alias) {
		this.columnName = columnName;
		this.alias = alias;
	}

	public String getSqlPart() {
		if (alias == null || alias.isEmpty()) {
			return columnName;
		}
		// A space, not AS, separates column and alias, e.g. "name n"; a null or empty alias gives
		// the bare column.
		return columnName + " " + alias;
	}
}
