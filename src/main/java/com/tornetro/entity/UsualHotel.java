/*
 * A saved hotel entry: its own id, the hotel's id, and name, star level, business area and image.
 */
package com.tornetro.entity;

/**
 * 常用酒店
 */
public class UsualHotel {

	/**
	 * This id identifies the saved entry itself and is separate from hotelID, which identifies the
	 * hotel.
	 */
	private int id;
	private int hotelID;
	private String hotelName;
	/**
	 * Double, as in Hotels.
	 */
	private double hotelStar;
	private String hotelBussinessArea;
	private String hotelImage;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public String getHotelImage() {
		return hotelImage;
	}

	public void setHotelImage(String hotelImage) {
		this.hotelImage = hotelImage;
	}

}
