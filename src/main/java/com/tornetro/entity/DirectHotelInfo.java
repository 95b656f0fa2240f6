/*
 * Detail record for a direct hotel. It extends Hotels with a phone number, a description, an extra
 * text field, an image list, facilities and coordinates.
 */
package com.tornetro.entity;

import java.util.List;

/**
 * 直营酒店详情
 */
public class DirectHotelInfo extends Hotels {

	private String hotelPhone;
	private String hotelDetails;
	/**
	 * Read and written as a plain string; no format is enforced here.
	 */
	private String hotelHottel;
	/**
	 * Only a setter exists, so the image list can be stored but not read back through this class.
	 */
	private List<String> hotelImages;
	private List<Facilities> facilities;
	/**
	 * Both coordinates are doubles defaulting to 0.0, which is a real position, so an unset
	 * location cannot be told apart from one at 0,0.
	 */
	private double longitude;
	private double latitude;

	public String getHotelPhone() {
		return hotelPhone;
	}

	public void setHotelPhone(String hotelPhone) {
		this.hotelPhone = hotelPhone;
	}

	public String getHotelDetails() {
		return hotelDetails;
	}

	public void setHotelDetails(String hotelDetails) {
		this.hotelDetails = hotelDetails;
	}

	public String getHotelHottel() {
		return hotelHottel;
	}

	public void setHotelHottel(String hotelHottel) {
		this.hotelHottel = hotelHottel;
	}

	public void setHotelImages(List<String> hotelImages) {
		this.hotelImages = hotelImages;
	}

	public List<Facilities> getFacilities() {
		return facilities;
	}

	public void setFacilities(List<Facilities> facilities) {
		this.facilities = facilities;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

}
