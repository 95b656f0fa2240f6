/*
 * Single hotel comment with author, rating, text and creation date.
 */
package com.tornetro.entity;

/**
 * 一条酒店评价
 */
public class Comments {

	private String username;
	private double rate;
	private String content;
	private String createDate;

	/**
	 * Only content has a getter; username, rate and createDate can be set but not read back
	 * through this class.
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
