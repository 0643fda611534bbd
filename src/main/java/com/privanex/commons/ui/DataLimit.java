package com.privanex.commons.ui;

import java.io.Serializable;

/**
 * Paging window. `start` is a zero-based offset, since `DataTable` shows it plus one. Defaults are
 * start 0 and page size 10000.
 */
public class DataLimit implements Serializable {
	private long start = 0;
	private long pageSize = 10000;

	public DataLimit() {
		super();
	}

	public DataLimit(long pageSize) {
		super();
		this.pageSize = pageSize;
	}

	public DataLimit(long start, long pageSize) {
		super();
		this.start = start;
		this.pageSize = pageSize;
	}

	@Override
	public String toString() {
		return "start: " + getStart() + ", pageSize: " + getPageSize();
	}

	/**
	 * @return the start
	 */
	public long getStart() {
		return start;
	}

	/**
	 * @param start
	 *            the start to set
	 */
	public void setStart(long start) {
		this.start = start;
	}

	/**
	 * @return the pageSize
	 */
	public long getPageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize
	 *            the pageSize to set
	 */
	public void setPageSize(long pageSize) {
		this.pageSize = pageSize;
	}
}
