package com.privanex.commons.ui;

/**
 * Represents a link on a perticular page
 *
 */
public class PaginationLink {

	private Long pageNo;
	private String label;
	private String link;
	/**
	 * Enabled unless the four-argument constructor sets otherwise. getPaginationLinksHtml unboxes
	 * this value, so it must not be null there.
	 */
	private Boolean isEnabled = Boolean.TRUE;
	
	/**
	 * pageNo is the page the button navigates to. DataTableUtil sets link to "#" for disabled
	 * buttons.
	 */
	public PaginationLink(Long pageNo, String label, String link){
		this.pageNo = pageNo;
		this.label = label;
		this.link = link;
	}
	
	public PaginationLink(Long pageNo, String label, String link, Boolean isEnabled){
		this.pageNo = pageNo;
		this.label = label;
		this.link = link;
		this.isEnabled = isEnabled;
	}

	@Override
	public String toString(){
		return "PageNo: " + pageNo + ", Label: \"" + label + "\", Link: \"" + link + "\", IsEnabled: " + isEnabled;
	}
	
	/**
	 * @return the pageNo
	 */
	public Long getPageNo() {
		return pageNo;
	}

	/**
	 * @param pageNo
	 *            the pageNo to set
	 */
	public void setPageNo(Long pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the link
	 */
	public String getLink() {
		return link;
	}

	/**
	 * @param link
	 *            the link to set
	 */
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * @return the isEnabled
	 */
	public Boolean getIsEnabled() {
		return isEnabled;
	}

	/**
	 * @param isEnabled the isEnabled to set
	 */
	public void setIsEnabled(Boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	
	
}
