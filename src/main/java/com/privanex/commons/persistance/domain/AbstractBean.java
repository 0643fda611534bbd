package com.privanex.commons.persistance.domain;

/**
 * The base bean of the forms that are validated by name and description.
 */
public abstract class AbstractBean {

	/**
	 * Both fields start null, and the setters accept any value, including null or empty.
	 */
	private String name;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
