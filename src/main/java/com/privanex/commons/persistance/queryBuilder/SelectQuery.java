/*
 * Assembles a select statement as text from column parts, the inherited table, join and where
 * pieces, and an optional order-by and limit, one clause per line.
 */
package com.privanex.commons.persistance.queryBuilder;

import java.util.List;

public class SelectQuery extends QueryWithContitions {

	private List<SelectColumn> columns;

	private LimitPart limitPart;

	private String orderByClause;
	
	public SelectQuery(StatementType statementType) {
		super.setStatementType(statementType);
	}

	/**
	 * Columns must be set first; parts "id" and "name" give "id,name".
	 */
	private String getSelectColumns() {
		String[] cols = new String[getColumns().size()];
		int i = 0;
		for (SelectColumn column : getColumns()) {
			cols[i] = column.getSqlPart();
			++i;
		}

		return String.join(",", cols);
	}

	private String getLimitClause() {
		return limitPart == null ? "" : limitPart.getSqlPart();
	}

	public String getSqlQuery() {
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append(getSelectColumns());
		// The table name is repeated so it also acts as its own alias.
		sql.append("\nfrom ").append(getTableName()).append(" ")
				.append(getTableName());
		sql.append("\n").append(getSelectJoinPart());
		// The always-true test keeps the where clause valid even when no conditions follow.
		sql.append("\nwhere 1=1 ");
		sql.append("\n").append(getSelectWhereCondition());
		// A null order-by, like a null limit part, leaves an empty line.
		sql.append("\n").append(getOrderByClause() == null ? "" : getOrderByClause());
		sql.append("\n").append(getLimitClause());
		return sql.toString();
	}

	public List<SelectColumn> getColumns() {
		return columns;
	}

	public void setColumns(List<SelectColumn> columns) {
		this.columns = columns;
	}

	public LimitPart getLimitPart() {
		return limitPart;
	}

	public void setLimitPart(LimitPart limitPart) {
		this.limitPart = limitPart;
	}

	public String getOrderByClause() {
		return orderByClause;
	}

	public void setOrderByClause(String orderByClause) {
		this.orderByClause = orderByClause;
	}

}
