/*
 * A mutable holder of one property's name, data type label and value, all null until set.
 */
package com.privanex.commons.xml.conversion;

/**
 * One property of an object converted to XML.
 */
public class ObjectXMLProperty {

	private String name;
	private String dataType;
	private Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
