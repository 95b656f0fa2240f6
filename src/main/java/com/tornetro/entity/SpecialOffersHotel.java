/*
 * Special-offer hotel record with id, address, star level, image, name and phone number.
 */
package com.tornetro.entity;

/**
 * 特惠酒店
 */
public class SpecialOffersHotel {

	/**
	 * Not a subclass of Hotels, so it cannot be used where a Hotels is expected even though it
	 * shares some field names.
	 */
	private int hotelID;
	private String hotelAddress;
	/**
	 * Star level is a double, as in Hotels.
	 */
	private double hotelStar;
	private String hotelImage;
	private String hotelName;
	/**
	 * Plain string; no format is checked.
	 */
	private String hotelPhone;

	public int getHotelID() {
		return hotelID;
	}

	public void setHotelID(int hotelID) {
		this.hotelID = hotelID;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public double getHotelStar() {
		return hotelStar;
	}

	public void setHotelStar(double hotelStar) {
		this.hotelStar = hotelStar;
	}

	public String getHotelImage() {
		return hotelImage;
	}

	public void setHotelImage(String hotelImage) {
		this.hotelImage = hotelImage;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelPhone() {
		return hotelPhone;
	}

	public void setHotelPhone(String hotelPhone) {
		this.hotelPhone = hotelPhone;
	}

}
