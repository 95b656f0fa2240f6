/*
 * A saved contact with an id, name, email and mobile number.
 */
package com.tornetro.entity;

import java.io.Serializable;

/**
 * 常用联系人
 */
public class UsualLinkmanList implements Serializable {

	/**
	 * Fixed version id so serialized contacts stay readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String email;
	/**
	 * Plain string with no format check.
	 */
	private String mobile;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
