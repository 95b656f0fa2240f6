/*
 * Logged-in user with an int id, mobile number and email; AddMyUsualHotelThread reads the id.
 */
package com.tornetro.entity;

/**
 * 登录用户
 */
public class UserLogin {

	private int id;
	private String mobile;
	private String email;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
