package com.privanex.commons.persistance.queryBuilder;

import com.privanex.commons.ui.DataLimit;

/**
 * The LIMIT clause of a select, from a start row and a page size.
 */
public class LimitPart implements SqlPart {

	private DataLimit dataLimit;

	public LimitPart(DataLimit dataLimit) {
		this.dataLimit = dataLimit;
	}

	public String getSqlPart() {
		// For example, page size 20 and start 40 give "LIMIT 20 OFFSET 40"; the start counts rows,
		// not pages.
		return "LIMIT " + dataLimit.getPageSize() + " OFFSET " + dataLimit.getStart();
	}
}
