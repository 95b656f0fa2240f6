/*
 * A saved address with its id, address text, postcode and recipient.
 */
package com.tornetro.entity;

import java.io.Serializable;

/**
 * 常用地址
 */
public class UsualAddressList implements Serializable {

	/**
	 * Fixed version id so serialized addresses stay readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String address;
	/**
	 * Kept as a string; no format check.
	 */
	private String postCode;
	private String recipient;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

}
