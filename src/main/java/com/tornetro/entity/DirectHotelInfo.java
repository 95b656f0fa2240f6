package com.tornetro.entity;

import java.util.List;

/**
 * 直营酒店详情
 */
public class DirectHotelInfo {

	private int hotelID;
	private String hotelName;
	private String hotelImage;
	private double hotelStar;
	private String hotelPhone;
	private String hotelBussinessArea;
	private String hotelAddress;
	private double hotelRate;
	private String hotelDetails;
	private String hotelHottel;
	private List<String> hotelImages;
	private List<Facilities> facilities;
	private double longitude;
	private double latitude;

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

	public String getHotelPhone() {
		return hotelPhone;
	}

	public void setHotelPhone(String hotelPhone) {
		this.hotelPhone = hotelPhone;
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

	public List<String> getHotelImages() {
		return hotelImages;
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
