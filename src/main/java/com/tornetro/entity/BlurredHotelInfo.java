/*
 * Detail record for a blurred hotel. It extends Hotels with a description, a business image,
 * facilities, traffic entries, landmark names and room types, each stored as given by its setter.
 */
package com.tornetro.entity;

import java.util.List;

/**
 * 模糊酒店详情
 */
public class BlurredHotelInfo extends Hotels {

	/**
	 * Fixed version id so serialized instances stay readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
	private String hotelDetails;
	/**
	 * Only a setter exists here, so the business image can be stored but not read back through
	 * this class.
	 */
	private String hotelBussinessImage;
	private List<Facilities> facilities;
	private List<TrafficInformation> trafficInformation;
	/**
	 * Landmarks are plain name strings, unlike traffic entries, which also carry a distance.
	 */
	private List<String> landmarks;
	/**
	 * Each BlurredRoom carries its own list of per-night prices.
	 */
	private List<BlurredRoom> room;

	public String getHotelDetails() {
		return hotelDetails;
	}

	public void setHotelDetails(String hotelDetails) {
		this.hotelDetails = hotelDetails;
	}

	public void setHotelBussinessImage(String hotelBussinessImage) {
		this.hotelBussinessImage = hotelBussinessImage;
	}

	public List<Facilities> getFacilities() {
		return facilities;
	}

	public void setFacilities(List<Facilities> facilities) {
		this.facilities = facilities;
	}

	public List<TrafficInformation> getTrafficInformation() {
		return trafficInformation;
	}

	public void setTrafficInformation(List<TrafficInformation> trafficInformation) {
		this.trafficInformation = trafficInformation;
	}

	public List<String> getLandmarks() {
		return landmarks;
	}

	public void setLandmarks(List<String> landmarks) {
		this.landmarks = landmarks;
	}

	public List<BlurredRoom> getRoom() {
		return room;
	}

	public void setRoom(List<BlurredRoom> room) {
		this.room = room;
	}

}
