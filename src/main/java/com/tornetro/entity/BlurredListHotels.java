package com.tornetro.entity;

/**
 * 模式酒店列表中的一家酒店，带节省比例和节省金额
 */
public class BlurredListHotels {

	private int hotelID;
	private String hotelName;
	private String hotelImage;
	private double hotelStar;
	private String hotelBussinessArea;
	private double hotelRate;
	private double hotelPrice;
	private double saveingsRate;
	private double saveingPrice;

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

	public double getHotelPrice() {
		return hotelPrice;
	}

	public void setHotelPrice(double hotelPrice) {
		this.hotelPrice = hotelPrice;
	}

	public double getSaveingsRate() {
		return saveingsRate;
	}

	public void setSaveingsRate(double saveingsRate) {
		this.saveingsRate = saveingsRate;
	}

	public double getSaveingPrice() {
		return saveingPrice;
	}

	public void setSaveingPrice(double saveingPrice) {
		this.saveingPrice = saveingPrice;
	}

}
