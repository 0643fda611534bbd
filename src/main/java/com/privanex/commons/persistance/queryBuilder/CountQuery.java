/*
 * Builds a select count(...) statement from the table, join and where parts held by
 * QueryWithContitions. The constructor's statement type decides whether where values render as ?
 * placeholders or as inline literals.
 */
package com.privanex.commons.persistance.queryBuilder;

public class CountQuery extends QueryWithContitions {

	private String countColumn;

	public CountQuery(StatementType statementType) {
		super.setStatementType(statementType);
	}

	public String getSqlQuery() {
		StringBuilder sql = new StringBuilder();
		sql.append("select count( ");
		sql.append(getCountColumn());
		sql.append(" ) ");
		// The table name is repeated as its own alias, e.g. "from orders orders".
		sql.append("\nfrom ").append(getTableName()).append(" ")
				.append(getTableName());
		sql.append("\n").append(getSelectJoinPart());
		// 1=1 lets every where part begin with its own logical operator.
		sql.append("\nwhere 1=1 ");
		sql.append("\n").append(getSelectWhereCondition());

		return sql.toString();
	}

	public String getCountColumn() {
		return countColumn;
	}

	public void setCountColumn(String countColumn) {
		this.countColumn = countColumn;
	}

}
