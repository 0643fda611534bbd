/*
 * A plain bean holding an optional id, code and name. Each constructor sets only the fields it
 * takes and leaves the others null.
 */
package com.privanex.commons.persistance.domain;

/**
 * A code/label bean for lists.
 */
public class DomainObject {

	private Long id;
	private String rcode;
	private String name;

	public DomainObject() {
		super();
	}

	public DomainObject(Long id, String name) {
		this.id = id;
		this.name = name;
	}

	public DomainObject(String name) {
		this.name = name;
	}

	/**
	 * Unlike the (Long, String) constructor, this one leaves id null. A null literal as the first
	 * argument fits both overloads and does not compile.
	 */
	public DomainObject(String rcode, String name) {
		this.rcode = rcode;
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRcode() {
		return rcode;
	}

	public void setRcode(String rcode) {
		this.rcode = rcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
