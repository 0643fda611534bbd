/*
 * Holds one column's description as plain strings: table, column, data type, width and catalog,
 * filled by DBInfoTables from JDBC column metadata. toString lists all five fields in brackets
 * after the fully qualified class name, printing null for any unset field.
 */
package com.privanex.commons.jdbc.dbInfo;

public class DBTableColumn {
	private String tableName;

	private String columnName;

	private String columnDataType;

	/**
	 * Kept as text, as read with getString, rather than as a number.
	 */
	private String columnWidth;

	private String catalog;

	public String toString() {
		return "com.privanex.commons.jdbc.dbInfo.DBTableColumn.toString()=[" +
			"tableName=" + this.getTableName() +
			",columnName=" + getColumnName() +
			",columnDataType=" + getColumnDataType() +
			",columnWidth=" + getColumnWidth() +
			",catalog=" + getCatalog() +
			",]";
	}

	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getColumnDataType() {
		return columnDataType;
	}
	public void setColumnDataType(String columnDataType) {
		this.columnDataType = columnDataType;
	}
	public String getColumnWidth() {
		return columnWidth;
	}
	public void setColumnWidth(String columnWidth) {
		this.columnWidth = columnWidth;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

}
