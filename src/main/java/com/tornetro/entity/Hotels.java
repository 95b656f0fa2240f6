/*
 * Base hotel record shared by list and detail types: id, name, image, star level, business area,
 * address, rating and price.
 */
package com.tornetro.entity;

import java.io.Serializable;

/**
 * 直营酒店列表中的一家酒店
 */
public class Hotels implements Serializable {

	/**
	 * Fixed version id; subclasses such as NearDirectHotel and BlurredHotelInfo inherit
	 * Serializable from here.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Int id with 0 as the unset value.
	 */
	private int hotelID;
	private String hotelName;
	private String hotelImage;
	/**
	 * Star level is a double, so fractional levels can be stored.
	 */
	private double hotelStar;
	private String hotelBussinessArea;
	private String hotelAddress;
	/**
	 * Rating is a double defaulting to 0.0 until set.
	 */
	private double hotelRate;
	/**
	 * Price is a double defaulting to 0.0, so an unset price reads as zero.
	 */
	private double hotelPrice;

	public int getHotelID() {
		return hotelID;
	}

	public void setHotelID(int hotelID) {
		this.hotelID = hotelID;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelImage() {
		return hotelImage;
	}

	public void setHotelImage(String hotelImage) {
		this.hotelImage = hotelImage;
	}

	public double getHotelStar() {
		return hotelStar;
	}

	public void setHotelStar(double hotelStar) {
		this.hotelStar = hotelStar;
	}

	public String getHotelBussinessArea() {
		return hotelBussinessArea;
	}

	public void setHotelBussinessArea(String hotelBussinessArea) {
		this.hotelBussinessArea = hotelBussinessArea;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public double getHotelRate() {
		return hotelRate;
	}

	public void setHotelRate(double hotelRate) {
		this.hotelRate = hotelRate;
	}

	public double getHotelPrice() {
		return hotelPrice;
	}

	public void setHotelPrice(double hotelPrice) {
		this.hotelPrice = hotelPrice;
	}

}
