/*
 * Holder for the widgets of a hotel details screen. It keeps text views for name, rate, business
 * area, facilities, landmarks and description, and image views for the hotel picture and starLay.
 * It also holds booking and comments buttons, a layout for traffic information, and text views for
 * room type, breakfast, network, price and saving. It owns no data and creates no views: every
 * field stays null until its setter receives a view, so no getter should be used before setup.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BlurredHotelDetailsForm {


	private TextView txtHotelName;
	private TextView txtRate;
	private TextView txtBussinessArea;
	private TextView txtFacilities;
	private TextView txtLandmarks;
	private TextView txtHotelDetails;
	/**
	 * Two ImageView fields are declared on one line, but each still has its own getter and setter.
	 */
	private ImageView hotelImage,starLay;
	/**
	 * Buttons are stored only as references; no click listener is attached here.
	 */
	private Button btnBooking;
	private Button btnViewComments;
	/**
	 * A LinearLayout, not a TextView, so it is a container for child views rather than a single
	 * text.
	 */
	private LinearLayout trafficInformation;
	/**
	 * The room type, breakfast, network, price and saving views are only references; nothing here
	 * sets their text.
	 */
	private TextView roomType,txtBreakfast,txtNetwork;
	private TextView roomPrice,txtSavingPrice;
	
	
	
	
	public TextView getRoomType() {
		return roomType;
	}
	public void setRoomType(TextView roomType) {
		this.roomType = roomType;
	}
	public TextView getTxtBreakfast() {
		return txtBreakfast;
	}
	public void setTxtBreakfast(TextView txtBreakfast) {
		this.txtBreakfast = txtBreakfast;
	}
	public TextView getTxtNetwork() {
		return txtNetwork;
	}
	public void setTxtNetwork(TextView txtNetwork) {
		this.txtNetwork = txtNetwork;
	}
	public TextView getRoomPrice() {
		return roomPrice;
	}
	public void setRoomPrice(TextView roomPrice) {
		this.roomPrice = roomPrice;
	}
	public TextView getTxtSavingPrice() {
		return txtSavingPrice;
	}
	public void setTxtSavingPrice(TextView txtSavingPrice) {
		this.txtSavingPrice = txtSavingPrice;
	}
	public TextView getTxtBussinessArea() {
		return txtBussinessArea;
	}
	public void setTxtBussinessArea(TextView txtBussinessArea) {
		this.txtBussinessArea = txtBussinessArea;
	}
	
	public TextView getTxtRate() {
		return txtRate;
	}
	public void setTxtRate(TextView txtRate) {
		this.txtRate = txtRate;
	}
	public TextView getTxtHotelName() {
		return txtHotelName;
	}
	public void setTxtHotelName(TextView txtHotelName) {
		this.txtHotelName = txtHotelName;
	}
	public TextView getTxtFacilities() {
		return txtFacilities;
	}
	public void setTxtFacilities(TextView txtFacilities) {
		this.txtFacilities = txtFacilities;
	}
	public TextView getTxtLandmarks() {
		return txtLandmarks;
	}
	public void setTxtLandmarks(TextView txtLandmarks) {
		this.txtLandmarks = txtLandmarks;
	}
	public ImageView getHotelImage() {
		return hotelImage;
	}
	public void setHotelImage(ImageView hotelImage) {
		this.hotelImage = hotelImage;
	}
	public ImageView getStarLay() {
		return starLay;
	}
	public void setStarLay(ImageView starLay) {
		this.starLay = starLay;
	}
	public Button getBtnBooking() {
		return btnBooking;
	}
	public void setBtnBooking(Button btnBooking) {
		this.btnBooking = btnBooking;
	}
	public Button getBtnViewComments() {
		return btnViewComments;
	}
	public void setBtnViewComments(Button btnViewComments) {
		this.btnViewComments = btnViewComments;
	}
	public void setTxtHotelDetails(TextView txtHotelDetails) {
		this.txtHotelDetails = txtHotelDetails;
	}
	public TextView getTxtHotelDetails() {
		return txtHotelDetails;
	}
	public void setTrafficInformation(LinearLayout trafficInformation) {
		this.trafficInformation = trafficInformation;
	}
	public LinearLayout getTrafficInformation() {
		return trafficInformation;
	}
	
}
