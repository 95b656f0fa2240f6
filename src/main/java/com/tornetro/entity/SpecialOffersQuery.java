/*
 * Query criteria for special offers: city id and name, check-in and check-out dates and a hotel
 * name.
 */
package com.tornetro.entity;

/**
 * 特惠查询条件
 */
public class SpecialOffersQuery {

	/**
	 * The city id is a String here, while City.getId returns an int, so it must be converted when
	 * copied from a City.
	 */
	private String cityId;
	private String cityName;
	/**
	 * Both dates are plain strings with no check that check-in comes before check-out.
	 */
	private String checkInDate;
	private String checkOutDate;
	/**
	 * Null until set.
	 */
	private String hotelName;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

}
