package com.privanex.commons.jdbc.query;

/**
 * A label/value pair of a query operator, shown by its label.
 */
public class Operator {

	private String label;
	private String value;

	public Operator(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Swing lists and combos display toString, so the label is what users see, while getValue
	 * holds the other part.
	 */
	public String toString() {
		return label;
	}
}
