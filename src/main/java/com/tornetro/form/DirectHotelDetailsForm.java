/*
 * Gathers the widgets of a details screen into one object: bottom and facilities layouts, four
 * buttons, a room ListView, a FrameLayout with a separate info View, text fields for name,
 * address, area, phone, rate and info, two ImageViews, and two more LinearLayouts. There is no
 * logic. Each field is written by its setter and read by its getter, and all are null until set.
 * Getters hand back exactly the declared types with no casting, so the field types decide what
 * callers can do without a cast.
 */
package com.tornetro.form;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class DirectHotelDetailsForm {

	private LinearLayout bottomLay;
	/**
	 * Spelled faciltiesLay, and the accessors keep that spelling: getFaciltiesLay and
	 * setFaciltiesLay.
	 */
	private LinearLayout faciltiesLay;
	private Button btnRoomType;
	private Button btnHotelInfo;
	private Button btnMap;
	private Button btnNav;
	private ListView roomList;
	private FrameLayout frame;
	/**
	 * Typed as plain View, so getHotelInfo offers only View methods, and callers must cast for
	 * anything more specific.
	 */
	private View hotelInfo;
	private TextView txtHotelName;
	/**
	 * Despite its name, starLay is an ImageView, not a layout, so code using getStarLay works with
	 * an image rather than with child views.
	 */
	private ImageView starLay;
	private TextView txtAddress;
	/**
	 * Spelled txtBussinessArea here, unlike txtBusinessArea in the search form, and its accessors
	 * use the same spelling.
	 */
	private TextView txtBussinessArea;
	private TextView txtPhone;
	private ImageView hotelImage;
	private TextView txtRate;
	private TextView txtInfo;
	private LinearLayout addMyHotelLay;

	private LinearLayout specialOffersView;

	public LinearLayout getBottomLay() {
		return bottomLay;
	}

	public void setBottomLay(LinearLayout bottomLay) {
		this.bottomLay = bottomLay;
	}

	public LinearLayout getFaciltiesLay() {
		return faciltiesLay;
	}

	public void setFaciltiesLay(LinearLayout faciltiesLay) {
		this.faciltiesLay = faciltiesLay;
	}

	public Button getBtnRoomType() {
		return btnRoomType;
	}

	public Button getBtnHotelInfo() {
		return btnHotelInfo;
	}

	public Button getBtnMap() {
		return btnMap;
	}

	public Button getBtnNav() {
		return btnNav;
	}

	public void setBtnRoomType(Button btnRoomType) {
		this.btnRoomType = btnRoomType;
	}

	public void setBtnHotelInfo(Button btnHotelInfo) {
		this.btnHotelInfo = btnHotelInfo;
	}

	public void setBtnMap(Button btnMap) {
		this.btnMap = btnMap;
	}

	public void setBtnNav(Button btnNav) {
		this.btnNav = btnNav;
	}

	public ListView getRoomList() {
		return roomList;
	}

	public void setRoomList(ListView roomList) {
		this.roomList = roomList;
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

	public LinearLayout getSpecialOffersView() {
		return specialOffersView;
	}

	public void setSpecialOffersView(LinearLayout specialOffersView) {
		this.specialOffersView = specialOffersView;
	}

	public TextView getTxtPhone() {
		return txtPhone;
	}

	public void setTxtPhone(TextView txtPhone) {
		this.txtPhone = txtPhone;
	}

	public TextView getTxtInfo() {
		return txtInfo;
	}

	public void setTxtInfo(TextView txtInfo) {
		this.txtInfo = txtInfo;
	}

	public View getHotelInfo() {
		return hotelInfo;
	}

	public void setHotelInfo(View hotelInfo) {
		this.hotelInfo = hotelInfo;
	}

	public FrameLayout getFrame() {
		return frame;
	}

	public void setFrame(FrameLayout frame) {
		this.frame = frame;
	}

	public TextView getTxtHotelName() {
		return txtHotelName;
	}

	public void setTxtHotelName(TextView txtHotelName) {
		this.txtHotelName = txtHotelName;
	}

	public TextView getTxtAddress() {
		return txtAddress;
	}

	public TextView getTxtBussinessArea() {
		return txtBussinessArea;
	}

	public TextView getTxtRate() {
		return txtRate;
	}

	public void setTxtAddress(TextView txtAddress) {
		this.txtAddress = txtAddress;
	}

	public void setTxtBussinessArea(TextView txtBussinessArea) {
		this.txtBussinessArea = txtBussinessArea;
	}

	public void setTxtRate(TextView txtRate) {
		this.txtRate = txtRate;
	}

	public void setAddMyHotelLay(LinearLayout addMyHotelLay) {
		this.addMyHotelLay = addMyHotelLay;
	}

	public LinearLayout getAddMyHotelLay() {
		return addMyHotelLay;
	}

}
