/*
 * Holds one page of rows plus the paging figures a view needs: total records, page size, current
 * page, base link and pagination links. getTotalPages rounds the page count up, and getPageHeader
 * builds a US-formatted "Page x of y. Displaying a to b of n" line from the DataLimit window.
 * setDataLimit must be called before getPageHeader whenever totalRecords is non-zero.
 */
package com.privanex.commons.ui;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class DataTable implements Serializable {

	private long totalRecords;
	private long totalItemsPerPage;
	private long currentPage;
	private String baseLink;
	private String htmlFormId;
	private List<PaginationLink> paginationLinks;
	private String paginationLinksHtml;

	private List data;

	/**
	 * The constructor does not set this field, and getPageHeader reads its start and pageSize.
	 */
	private DataLimit dataLimit;

	/**
	 * Returns a new US-locale formatter on each call, so for example 12345 prints as 12,345.
	 */
	public NumberFormat getNumberFormat() {
		return NumberFormat.getInstance(Locale.US);
	}

	public DataTable(long totalRecords, long totalItemsPerPage, long currentPage, String baseLink, List data) {
		super();
		this.totalRecords = totalRecords;
		this.totalItemsPerPage = totalItemsPerPage;
		this.currentPage = currentPage;
		this.baseLink = baseLink;
		this.data = data;
	}

	public long getTotalPages() {
		// Both counts are narrowed to int, and totalItemsPerPage must be non-zero because it is
		// the divisor.
		int totalRecords = (int) this.totalRecords;
		int totalItemsPerPage = (int) this.totalItemsPerPage;

		// Example: 25 records at 10 per page leaves a remainder of 5, so 2 + 1 = 3 pages, while 20
		// records give exactly 2.
		if (totalRecords % totalItemsPerPage == 0) {
			return totalRecords / totalItemsPerPage;
		}
		return totalRecords / totalItemsPerPage + 1;
	}

	public String getPageHeader() {
		// Returns null when there are no records, so views must handle a missing header.
		if (this.totalRecords == 0)
			return null;

		// This is the exclusive end of the window, shown as the 1-based last index and clamped for
		// the final page. Example: start 20, pageSize 10 and 25 records give 30, clamped to 25, so
		// the header reads "Displaying 21 to 25 of 25".
		long currentPageLastItemIndex = dataLimit.getStart() + dataLimit.getPageSize();

		if (currentPageLastItemIndex > totalRecords) {
			currentPageLastItemIndex = totalRecords;
		}

		return "Page " + getNumberFormat().format(this.currentPage)
				+ " of " + getNumberFormat().format(this.getTotalPages()) + ". Displaying "
				+ getNumberFormat().format(dataLimit.getStart() + 1) + " to " + getNumberFormat().format(currentPageLastItemIndex)
				+ " of " + getNumberFormat().format(this.totalRecords);
	}

	/**
	 * @return the totalRecords
	 */
	public long getTotalRecords() {
		return totalRecords;
	}

	/**
	 * @param totalRecords
	 *            the totalRecords to set
	 */
	public void setTotalRecords(long totalRecords) {
		this.totalRecords = totalRecords;
	}

	/**
	 * @return the totalItemsPerPage
	 */
	public long getTotalItemsPerPage() {
		return totalItemsPerPage;
	}

	/**
	 * @param totalItemsPerPage
	 *            the totalItemsPerPage to set
	 */
	public void setTotalItemsPerPage(long totalItemsPerPage) {
		this.totalItemsPerPage = totalItemsPerPage;
	}

	/**
	 * @return the currentPage
	 */
	public long getCurrentPage() {
		return currentPage;
	}

	/**
	 * @param currentPage
	 *            the currentPage to set
	 */
	public void setCurrentPage(long currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * @return the baseLink
	 */
	public String getBaseLink() {
		return baseLink;
	}

	/**
	 * @param baseLink
	 *            the baseLink to set
	 */
	public void setBaseLink(String baseLink) {
		this.baseLink = baseLink;
	}

	/**
	 * @return the paginationLinks
	 */
	public List<PaginationLink> getPaginationLinks() {
		return paginationLinks;
	}

	/**
	 * @param paginationLinks
	 *            the paginationLinks to set
	 */
	public void setPaginationLinks(List<PaginationLink> paginationLinks) {
		this.paginationLinks = paginationLinks;
	}

	/**
	 * @return the paginationLinksHtml
	 */
	public String getPaginationLinksHtml() {
		return paginationLinksHtml;
	}

	/**
	 * @param paginationLinksHtml
	 *            the paginationLinksHtml to set
	 */
	public void setPaginationLinksHtml(String paginationLinksHtml) {
		this.paginationLinksHtml = paginationLinksHtml;
	}

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	public DataLimit getDataLimit() {
		return dataLimit;
	}

	public void setDataLimit(DataLimit dataLimit) {
		this.dataLimit = dataLimit;
	}

	public String getHtmlFormId() {
		return htmlFormId;
	}

	public void setHtmlFormId(String htmlFormId) {
		this.htmlFormId = htmlFormId;
	}
}
