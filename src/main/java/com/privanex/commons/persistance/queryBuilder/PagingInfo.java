/*
 * Derives paging figures and a list of page links once, in the constructor, from the current page,
 * page size and record count. The links are first and previous when not on page 1, then a window
 * of page numbers around the current page, then next and last when not on the final page. The
 * setters only overwrite single fields and recompute nothing.
 */
package com.privanex.commons.persistance.queryBuilder;

import java.util.ArrayList;
import java.util.List;

public class PagingInfo {

	private long currentPage;
	private long pageSize;
	private long countPages;
	private long countRecords;
	private long recordStart;
	private long recordEnd;
	private int countVisiblePages;
	
	private List<Page> pages;
	
	public PagingInfo(long currentPage, long pageSize, long countRecords, int countVisiblePages) {
		super();
		this.currentPage = currentPage;
		this.pageSize = pageSize;
		this.countRecords = countRecords;
		this.countVisiblePages = countVisiblePages;
		
		// Ceiling division: 23 records at 10 per page give 2 remainder 3, so 3 pages. pageSize
		// must be non-zero, or long division throws ArithmeticException.
		this.countPages = countRecords / pageSize;
		
		if (countRecords % pageSize != 0) {
			++this.countPages;
		}
		
		// The record range is 1-based: page 2 of size 10 covers 11 to 20. recordEnd is not capped,
		// so page 3 of 23 records reports 30.
		this.recordStart = ((currentPage - 1) * pageSize) + 1;
		this.recordEnd = currentPage * pageSize;
		
		pages = new ArrayList<Page>();
		if (currentPage != 1) {
			pages.add(new Page(1, "<<", currentPage != 1));
			
			pages.add(new Page(currentPage - 1, "<", currentPage != 1));
		}
		
		// Show up to five pages on each side of the current page
		long startPage = currentPage - 5;
		// With currentPage 8 of 10 pages, the window runs from 3 to 13, clipped to 10.
		if (startPage < 1) {
			startPage = 1;
		}

		long lastPage = currentPage + 5;
		if (lastPage > countPages) {
			lastPage = countPages;
		}
		
		for (long i = startPage; i <= lastPage; i++) {
			pages.add(new Page(i, i + "", i != currentPage));
		}
		
		if (currentPage != countPages) {
			pages.add(new Page(currentPage + 1, ">", currentPage != countPages));
			
			pages.add(new Page(countPages, ">>", currentPage != countPages));
		}
		
		
	}
	
	public long getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(long currentPage) {
		this.currentPage = currentPage;
	}

	public long getPageSize() {
		return pageSize;
	}

	public void setPageSize(long pageSize) {
		this.pageSize = pageSize;
	}

	public long getCountPages() {
		return countPages;
	}

	public void setCountPages(long countPages) {
		this.countPages = countPages;
	}

	public long getCountRecords() {
		return countRecords;
	}

	public void setCountRecords(long countRecords) {
		this.countRecords = countRecords;
	}

	public long getRecordStart() {
		return recordStart;
	}

	public void setRecordStart(long recordStart) {
		this.recordStart = recordStart;
	}

	public long getRecordEnd() {
		return recordEnd;
	}

	public void setRecordEnd(long recordEnd) {
		this.recordEnd = recordEnd;
	}
	
	public int getCountVisiblePages() {
		return countVisiblePages;
	}

	public void setCountVisiblePages(int countVisiblePages) {
		this.countVisiblePages = countVisiblePages;
	}

	public List<Page> getPages() {
		return pages;
	}

	public void setPages(List<Page> pages) {
		this.pages = pages;
	}
	
}
