/*
 * An immutable page link holding its page number, the label shown and whether it can be chosen,
 * all fixed at construction.
 */
package com.privanex.commons.persistance.queryBuilder;

/**
 * One page link of a paged list.
 */
public class Page {

	private long pageNo;
	private String label;
	private boolean enabled;

	public Page(long pageNo, String label, boolean enabled) {
		this.pageNo = pageNo;
		this.label = label;
		this.enabled = enabled;
	}

	public long getPageNo() {
		return pageNo;
	}

	public String getLabel() {
		return label;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
