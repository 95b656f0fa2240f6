package com.tornetro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 模式酒店详情
 */
public class BlurredHotelInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int hotelID;
	private String hotelName;
	private String hotelImage;
	private double hotelStar;
	private String hotelBussinessArea;
	private double hotelRate;
	private String hotelDetails;
	private String hotelBussinessImage;
	private List<Facilities> facilities;
	private List<Trafficlnformation> trafficlnformation;
	private List<String> landmarks;
	private List<BlurredRoom> room;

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

	public String getHotelBussinessImage() {
		return hotelBussinessImage;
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

	public List<Trafficlnformation> getTrafficlnformation() {
		return trafficlnformation;
	}

	public void setTrafficlnformation(List<Trafficlnformation> trafficlnformation) {
		this.trafficlnformation = trafficlnformation;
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
