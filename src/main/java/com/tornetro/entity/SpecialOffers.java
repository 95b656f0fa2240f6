/*
 * One special offer of a hotel: start and end dates as strings, an image and text content.
 */
package com.tornetro.entity;

/**
 * 酒店的一条特惠信息
 */
public class SpecialOffers {

	/**
	 * Both dates are plain strings; nothing checks that startDate comes before endDate.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Stored as given; whatever the string holds is passed on unchanged.
	 */
	private String image;
	private String content;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
