/*
 * Contract for objects that render themselves as a fragment of SQL text.
 */
package com.privanex.commons.persistance.queryBuilder;

public interface SqlPart {

	public String getSqlPart();
	
}
