package com.privanex.commons.persistance.queryBuilder;

/**
 * A join of another table; its SQL carries its own leading space.
 */
public class JoinPart implements SqlPart {

	private String joinType;
	private String tableName;
	private String onCondition;

	public JoinPart(String joinType, String tableName, String onCondition) {
		this.joinType = joinType;
		this.tableName = tableName;
		this.onCondition = onCondition;
	}

	public String getSqlPart() {
		// For example, ("left", "b", "a.id = b.a_id") gives " left join b on a.id = b.a_id".
		return " " + joinType + " join " + tableName + " on " + onCondition;
	}
}
