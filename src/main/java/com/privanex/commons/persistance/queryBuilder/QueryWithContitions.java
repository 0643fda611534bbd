/*
 * Holds a table name, join parts, where conditions and a statement type, and renders the join and
 * where text that CountQuery places in its statement. Both renderers iterate their lists, so those
 * lists must be set before rendering. The statement type picks ? placeholders or inline literals.
 */
package com.privanex.commons.persistance.queryBuilder;

import java.util.List;

public class QueryWithContitions {

	private List<WhereClausePart> whereConditions;

	private String tableName;

	private List<JoinPart> joinParts;

	private StatementType statementType;
	
	public String getSelectJoinPart() {
		StringBuilder conditions = new StringBuilder();

		for (JoinPart joinPart : getJoinParts()) {
			conditions.append(joinPart.getSqlPart());
		}

		return conditions.toString();
	}

	public String getSelectWhereCondition() {
		StringBuilder conditions = new StringBuilder();

		for (WhereClausePart condition : getWhereConditions()) {
			// Each condition renders as " logical column operator [prefix] value [suffix]", with
			// prefix and suffix only when non-empty.
			conditions.append(" ").append(condition.getLogicalOperator());
			conditions.append(" ").append(condition.getColumnName());
			conditions.append(" ").append(condition.getOperator());

			if (condition.getPrefix() != null
					&& !condition.getPrefix().isEmpty()) {
				conditions.append(" ").append(condition.getPrefix());
			}
			
			// Prepared statements get one ? per condition in list order, so values must be bound
			// in that order. statementType must be set, or equals throws NullPointerException.
			if (getStatementType().equals(StatementType.prepared)) {
				conditions.append(" ? ");
			} else {
				if (condition.isColumnValuesQuotes()) {
					// Example: and, t.name, =, quoted O'Neil gives " and t.name = 'O''Neil' ".
					// Unquoted values go in raw.
					conditions.append(" '").append(escapeSqlLiteral(condition.getColumnValues())).append("' ");
				} else {
					conditions.append(" ").append(condition.getColumnValues()).append(" ");
				}
			}

			if (condition.getSuffix() != null && !condition.getSuffix().isEmpty()) {
				conditions.append(" ").append(condition.getSuffix());
			}
		}

		return conditions.toString();
	}

	private String escapeSqlLiteral(Object value) {
		if (value == null) {
			return null;
		}
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

	public List<WhereClausePart> getWhereConditions() {
		return whereConditions;
	}

	public void setWhereConditions(List<WhereClausePart> whereConditions) {
		this.whereConditions = whereConditions;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<JoinPart> getJoinParts() {
		return joinParts;
	}

	public void setJoinParts(List<JoinPart> joinParts) {
		this.joinParts = joinParts;
	}

	public StatementType getStatementType() {
		return statementType;
	}

	public void setStatementType(StatementType statementType) {
		this.statementType = statementType;
	}
	
}
