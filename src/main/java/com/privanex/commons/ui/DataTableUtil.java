/*
 * Turns request parameters into paging bounds, and builds the pagination state and button markup
 * for a table of results. Page number and page size come from the "page" and "pgsize" request
 * parameters. They are clamped and turned into a DataLimit made of a zero-based start offset and a
 * row count. initDataTable fills a DataTable with the counts, the data and that limit. When the
 * records exceed one page, it then computes the First, Previous, numbered, Next and Last links and
 * renders them as buttons that call dataTableNavigateTo. The request-based variant also stores the
 * table in the session and the request under the caller's id.
 */
package com.privanex.commons.ui;

import com.privanex.commons.persistance.domain.DomainObject;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class DataTableUtil {

	/**
	 * Single shared instance returned by getInstance; the class has no mutable fields, so every
	 * caller works with the same stateless object.
	 */
	private static final DataTableUtil instance = new DataTableUtil();

	/**
	 * These labels double as the visible button text, because getPaginationLinksHtml prints each
	 * link's label directly.
	 */
	public final static String BUTTON_TEXT_FIRST = "First";
	public final static String BUTTON_TEXT_PREVIOUS = "Previous";
	public final static String BUTTON_TEXT_NEXT = "Next";
	public final static String BUTTON_TEXT_LAST = "Last";

	/**
	 * Used by getPageNumbers as a threshold: with fewer total pages than this, every page number
	 * is listed; otherwise a window of up to five pages on either side of the current page is
	 * listed.
	 */
	public final static int MAX_PAGINATION_LINKS_PER_PAGE = 10;

	/**
	 * Upper bound for a requested page size, and the row count used to show all data; a pgsize of
	 * 9000 becomes 5000.
	 */
	private static final long SHOW_ALL_PAGE_SIZE = 5000;

	public static DataTableUtil getInstance() {
		return instance;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	////////
	////////
	////////					Start : GET DEFAULT PAGE SIZE
	////////
	////////
	/////////////////////////////////////////////////////////////////////////////////////////
	public long getDefaultPageSize() {
		// Used whenever the request carries no usable pgsize parameter.
		return 20;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	////////
	////////
	////////					End : GET DEFAULT PAGE SIZE
	////////
	////////
	/////////////////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////////////////
	////////
	////////
	////////					Start : GET CURRENT PAGE NUMBER FROM REQUEST
	////////
	////////
	//////////////////////////////////////////////////////////////////////////////////////////
	public long getCurrentPageFromRequest(HttpServletRequest request) {
		// The initial "1" is replaced by getParameter whenever a request is present, so a missing
		// parameter gives null and the page falls back to the default of 1 below.
		String pageNo = "1";

		if (request != null) {
			pageNo = request.getParameter("page");
		}

		long currentPage = 1L;

		if (pageNo != null && !pageNo.isEmpty()) {
			try {
				// Parsed as an Integer and widened to long; text that is not an int, such as "abc"
				// or a number beyond int range, throws, the exception is swallowed, and the page
				// stays 1.
				currentPage = new Integer(pageNo);
			} catch (Exception ex) {

			}
		}

		// Zero or negative values such as "-3" become 1, so the start offset computed from this
		// page is never negative.
		if (currentPage < 1L) {
			currentPage = 1L;
		}

		return currentPage;
	}

	public long getPageSizeFromRequest(HttpServletRequest request) {
		String pgsize = null;

		if (request != null) {
			pgsize = request.getParameter("pgsize");
		}

		long pageSize = getDefaultPageSize();

		if (pgsize != null && !pgsize.isEmpty()) {
			try {
				// Parsed the same way as the page number; invalid text keeps the default of 20.
				pageSize = new Integer(pgsize);
			} catch (Exception ex) {

			}
		}

		// Clamps the size into 1..5000, so "0" gives 1 and "10000" gives 5000.
		if (pageSize < 1L) {
			pageSize = 1L;
		}

		if (pageSize > SHOW_ALL_PAGE_SIZE) {
			pageSize = SHOW_ALL_PAGE_SIZE;
		}

		return pageSize;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	////////
	////////
	////////					End : GET CURRENT PAGE NUMBER FROM REQUEST
	////////
	////////
	//////////////////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////////////////
	////////
	////////
	////////					Start : GET ITEMS LIMIT START
	////////
	////////
	//////////////////////////////////////////////////////////////////////////////////////////
	public long getItemsLimitStart(long page, long pageSize) {
		// Zero-based offset of a page's first row: page 3 with size 20 starts at (3 - 1) * 20 =
		// 40. A page of 0 would give a negative offset, so callers pass pages of at least 1.
		return (page - 1) * pageSize;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	////////
	////////
	////////					End : GET ITEMS LIMIT START
	////////
	////////
	//////////////////////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////////////////////
	////////
	////////
	////////					Start : GET DATA LIMIT
	////////
	////////
	//////////////////////////////////////////////////////////////////////////////////////////
	public DataLimit getDataLimit(HttpServletRequest request) {
		// Both values are read independently from the request; for ?page=2&pgsize=50 the result is
		// start 50, count 50.
		long totalItemsPerPage = getInstance().getPageSizeFromRequest(request);
		long currentPage = getInstance().getCurrentPageFromRequest(request);

		long startIndex = getInstance().getItemsLimitStart(currentPage, totalItemsPerPage);

		return new DataLimit(startIndex, totalItemsPerPage);
	}

	public DataLimit getDataLimitToShowAllData() {
		// Page 1 at the maximum size gives offset 0 and up to 5000 rows.
		long totalItemsPerPage = SHOW_ALL_PAGE_SIZE;
		long currentPage = 1;

		long startIndex = getInstance().getItemsLimitStart(currentPage, totalItemsPerPage);

		return new DataLimit(startIndex, totalItemsPerPage);
	}

	/**
	 * Unclamped variant for callers that already hold a page and a size.
	 */
	public DataLimit getDataLimit(long page, long pageSize) {
		return new DataLimit(getItemsLimitStart(page, pageSize), pageSize);
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	////////
	////////
	////////					END : GET DATA LIMIT
	////////
	////////
	//////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Calculates the pagination links and stores them on the data table
	 * 
	 * @param dataTable
	 */
	private void debugGetPaginationLinks(DataTable dataTable) {
		// Recomputes the links and stores them on the table without rebuilding the stored HTML;
		// main2 calls it.
		dataTable.setPaginationLinks(getPaginationLinks(dataTable));
	}

	private List<PaginationLink> getPaginationLinks(DataTable dataTable) {
		long pageCount = dataTable.getTotalPages();
		long currentPage = dataTable.getCurrentPage();
		String link = dataTable.getBaseLink();

		// A page count below 1 is treated as 1, which the next check turns into "no links".
		if (pageCount < 1) {
			pageCount = 1;
		}
		if (pageCount == 1) {
			// A single page needs no navigation; null is returned, and getPaginationLinksHtml
			// treats null and an empty list the same.
			return null;
		}
		// Clamps the current page into 1..pageCount so Previous, Next and the number window never
		// point outside the table.
		if (currentPage < 1) {
			currentPage = 1;
		}
		if (currentPage > pageCount) {
			currentPage = pageCount;
		}

		// Links are appended in display order: First, Previous, the page numbers, Next, Last.
		// Disabled entries still carry a page number but link to "#".
		List<PaginationLink> links = new ArrayList<PaginationLink>();

		///////////////////////////////////////////////////////////////////////////////
		/////
		/////
		/////////	Start - Adding "First" button
		/////
		/////
		///////////////////////////////////////////////////////////////////////////////
		if (currentPage > 1) {
			// First is enabled only when the current page is not page 1.
			links.add(new PaginationLink(new Long(1), BUTTON_TEXT_FIRST, link + "?page=" + 1, Boolean.TRUE));
		} else {
			links.add(new PaginationLink(new Long(1), BUTTON_TEXT_FIRST, "#", Boolean.FALSE));
		}
		///////////////////////////////////////////////////////////////////////////////
		/////
		/////
		/////////	End - Adding "First" button
		/////
		/////
		///////////////////////////////////////////////////////////////////////////////

		///////////////////////////////////////////////////////////////////////////////
		/////
		/////
		/////////	Start - Adding "Previous" button
		/////
		/////
		///////////////////////////////////////////////////////////////////////////////
		if (currentPage > 1) {
			links.add(new PaginationLink(new Long(currentPage - 1), BUTTON_TEXT_PREVIOUS, link + "?page=" + (currentPage - 1), Boolean.TRUE));
		} else {
			// On page 1, Previous is disabled and carries the current page rather than 0.
			links.add(new PaginationLink(new Long(currentPage), BUTTON_TEXT_PREVIOUS, "#", Boolean.FALSE));
		}
		///////////////////////////////////////////////////////////////////////////////
		/////
		/////
		/////////	End - Adding "Previous" button
		/////
		/////
		///////////////////////////////////////////////////////////////////////////////

		// - Number Buttons
		///////////////////////////////////////////////////////////////////////////////
		/////
		/////
		/////////	Start - Adding Page Numbers
		/////
		/////
		///////////////////////////////////////////////////////////////////////////////
		List<Long> pageNumbers = getPageNumbers(dataTable.getTotalPages(), currentPage);

		// The number window is built from the table's own total page count and the clamped current
		// page.
		if (pageNumbers != null && !pageNumbers.isEmpty()) {
			for (int i = 0; i < pageNumbers.size(); i++) {
				// The comparison works because currentPage is autoboxed to a Long, matching the
				// list's Long elements; the current page's button is disabled.
				if (pageNumbers.get(i).equals(currentPage)) {
					links.add(new PaginationLink(pageNumbers.get(i), pageNumbers.get(i) + "", "#", Boolean.FALSE));
				} else {
					links.add(new PaginationLink(pageNumbers.get(i), pageNumbers.get(i) + "", link + "?page=" + pageNumbers.get(i), Boolean.TRUE));
				}
			}
		}
		///////////////////////////////////////////////////////////////////////////////
		/////
		/////
		/////////	End - Adding Page Numbers
		/////
		/////
		///////////////////////////////////////////////////////////////////////////////

		///////////////////////////////////////////////////////////////////////////////
		/////
		/////
		/////////	Start - Adding "Next" button
		/////
		/////
		///////////////////////////////////////////////////////////////////////////////
		if (currentPage < pageCount) {
			// Next and Last are enabled only before the final page; on page 7 of 7 both are
			// disabled.
			links.add(new PaginationLink(new Long(currentPage + 1), BUTTON_TEXT_NEXT, link + "?page=" + (currentPage + 1), Boolean.TRUE));
		} else {
			links.add(new PaginationLink(new Long(currentPage), BUTTON_TEXT_NEXT, "#", Boolean.FALSE));
		}
		///////////////////////////////////////////////////////////////////////////////
		/////
		/////
		/////////	End - Adding "Next" button
		/////
		/////
		///////////////////////////////////////////////////////////////////////////////

		///////////////////////////////////////////////////////////////////////////////
		/////
		/////
		/////////	Start - Adding "Last" button
		/////
		/////
		///////////////////////////////////////////////////////////////////////////////
		if (currentPage < pageCount) {
			links.add(new PaginationLink(new Long(pageCount), BUTTON_TEXT_LAST, link + "?page=" + pageCount, Boolean.TRUE));
		} else {
			links.add(new PaginationLink(new Long(pageCount), BUTTON_TEXT_LAST, "#", Boolean.FALSE));
		}
		///////////////////////////////////////////////////////////////////////////////
		/////
		/////
		/////////	End - Adding "Last" button
		/////
		/////
		///////////////////////////////////////////////////////////////////////////////

		return links;
	}

	public String getPaginationLinksHtml(DataTable dataTable) {

		// Reads the links already stored on the table, so they must be set first;
		// onPageNumberChange sets them before calling this.
		List<PaginationLink> links = dataTable.getPaginationLinks();
		if (links == null || links.isEmpty()) {
			return null;
		} else {
			StringBuffer html = new StringBuffer();

			// Appended after every button, including the last one.
			String vspace = "<span class='paginationLinkSeperator'></span>"; 

			String buttonCss = "button";
			for (PaginationLink paginationLink : links) {
				// Reset for each link so that the disabled class of one button does not carry over
				// to the next.
				buttonCss = "button";
				if (!paginationLink.getIsEnabled()) {
					buttonCss = buttonCss + " disabled";
				}
				html.append("\n<button class=\"" ).append( buttonCss ).append( "\"" );
				// Only enabled buttons get an onclick, for example
				// dataTableNavigateTo('3','myForm'), built from the page number and the table's
				// form id; the link's URL is not written into the markup.
				if (paginationLink.getIsEnabled()) {
					html.append(" onclick=\"javascript:dataTableNavigateTo('" ).append( paginationLink.getPageNo() ).append( "','" )
						.append( dataTable.getHtmlFormId() ).append( "');\"" );
				}
				html.append( ">" ).append( paginationLink.getLabel() ).append( "</button>" ).append( vspace );
			}

			return html.toString();
		}
	}

	/**
	 * Copies the new counts, page, link, data and form id onto the table, recomputes its DataLimit
	 * from the page, and rebuilds or clears the pagination. For example, 110 records at 10 per
	 * page produce links, while 10 records produce none.
	 */
	private void onPageNumberChange(DataTable dataTable, long totalRecords, long totalItemsPerPage, long currentPage, String baseLink, String htmlFormId, List data) {

		long startIndex = getInstance().getItemsLimitStart(currentPage, totalItemsPerPage);
		DataLimit dataLimit = new DataLimit(startIndex, totalItemsPerPage);

		dataTable.setTotalRecords(totalRecords);
		dataTable.setTotalItemsPerPage(totalItemsPerPage);
		dataTable.setCurrentPage(currentPage);
		dataTable.setBaseLink(baseLink);
		dataTable.setData(data);
		dataTable.setDataLimit(dataLimit);
		dataTable.setHtmlFormId(htmlFormId);

		// Clearing both fields matters for a table reused from the session, which may still hold
		// links from an earlier, larger result.
		if (totalRecords == 0 || totalRecords <= totalItemsPerPage) {
			dataTable.setPaginationLinks(null);
			dataTable.setPaginationLinksHtml(null);
		} else {
			// The links must be stored before the HTML is built, because getPaginationLinksHtml
			// reads them back from the table.
			dataTable.setPaginationLinks(getPaginationLinks(dataTable));
			dataTable.setPaginationLinksHtml(getPaginationLinksHtml(dataTable));
		}

	}

	/////////////////////////////////////////////////////////////////////////////////////////
	////////
	////////
	////////					START: INITIALIZE THE DATA TABLE 
	////////
	////////
	//////////////////////////////////////////////////////////////////////////////////////////
	public DataTable initDataTable(String tableUniqueId, Integer totalRecords, Integer totalItemsPerPage, long currentPage, String baseLink, String htmlFormId, List data) {
		// The Integer counts are unboxed here, so a null total or page size throws
		// NullPointerException.
		DataTable dataTable = new DataTable(totalRecords.intValue(), totalItemsPerPage.intValue(), currentPage, baseLink, data);
		onPageNumberChange(dataTable, totalRecords.intValue(), totalItemsPerPage.intValue(), currentPage, baseLink, htmlFormId, data);
		return dataTable;
	}

	public DataTable initDataTable(String tableUniqueId, Long totalRecords, Long totalItemsPerPage, String baseLink, String htmlFormId, List data, HttpServletRequest request) {
		// The request must be non-null here because its session is read next, even though
		// getCurrentPageFromRequest itself accepts null.
		long currentPage = getCurrentPageFromRequest(request);

		// A table already stored in the session under the same id is reused and refreshed, so
		// requests sharing an id share one DataTable object.
		DataTable dataTable = (DataTable) request.getSession().getAttribute(tableUniqueId);
		if (dataTable == null) {
			dataTable = new DataTable(totalRecords, totalItemsPerPage, currentPage, baseLink, data);
		}

		onPageNumberChange(dataTable, totalRecords, totalItemsPerPage, currentPage, baseLink, htmlFormId, data);

		//save the data table to request and session
		request.getSession().setAttribute(tableUniqueId, dataTable);
		// The table and its data list are both put in the session and the request, keyed by the id
		// and by the id plus "_data".
		request.getSession().setAttribute(tableUniqueId + "_data", dataTable.getData());

		request.setAttribute(tableUniqueId, dataTable);
		request.setAttribute(tableUniqueId + "_data", dataTable.getData());

		return dataTable;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	////////
	////////
	////////					END: INITIALIZE THE DATA TABLE 
	////////
	////////
	//////////////////////////////////////////////////////////////////////////////////////////

	private List<Long> getPageNumbers(long totalPages, long currentPage) {
		List<Long> pageNumbers = new ArrayList<Long>();

		// Below 10 pages, every page from 1 to totalPages is listed; none is listed for 0.
		if (totalPages < MAX_PAGINATION_LINKS_PER_PAGE) {
			for (long i = 0L; i < totalPages; i++) {
				pageNumbers.add(i + 1);
			}
		} else {
			// Otherwise the window is currentPage ± 5, clipped to 1..totalPages: page 3 of 20
			// gives 1..8, and page 10 of 20 gives 5..15, so at most 11 numbers appear.
			int middle = 5;
			long start = currentPage - middle;
			if (start < 1) {
				start = 1;
			}

			long end = currentPage + middle;
			if (end > totalPages) {
				end = totalPages;
			}

			for (long i = start; i <= end; i++) {
				pageNumbers.add(i);
			}
		}

		return pageNumbers;
	}

	/**
	 * Runs initDataTable for pages 1 to 7 of 200 records at 10 per page, once for each printed
	 * total from 0 to 5, and recomputes the links each time.
	 */
	public static void main2(String[] args) {

		for (int totalPages = 0; totalPages < 6; totalPages++) {
			for (int currentPage = 1; currentPage < 8; currentPage++) {
				System.out.println("**********************************************************************************");
				System.out.println("TotalPages: " + totalPages);

				DataTable dt = getInstance().initDataTable("users/listAll", 200, 10, currentPage, "url/ofDataTable", "myHtmlForm", null);

				getInstance().debugGetPaginationLinks(dt);
			}
		}

	}

	/**
	 * 110 placeholder objects at 10 per page exceed one page, so the printed HTML contains the
	 * full set of buttons for page 1.
	 */
	public static void main(String[] args) {

		Integer totalRecords = 110;
		Integer totalItemsPerPage = 10;
		long currentPage = 1;

		List<DomainObject> data = new ArrayList<DomainObject>();

		for (int i = 0; i < totalRecords; i++) {
			data.add(new DomainObject());
		}

		DataTable dataTable = getInstance().initDataTable("supportTickets", totalRecords, totalItemsPerPage, currentPage, "supportTickets", "supportTicketSearchForm", data);

		System.out.println(dataTable.getPaginationLinksHtml());

	}
}
