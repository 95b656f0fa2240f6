/*
 * Gathers the widgets of a usual hotel screen. It holds check-in and check-out layouts with their
 * date TextViews, and TextViews for the hotel name and business area. It also holds a hotel
 * ImageView, a ListView and a LinearLayout for the star display. Each field is set only through
 * its setter and returned unchanged by its getter, so it stays null until that setter runs.
 */
package com.tornetro.form;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class UsualHotelForm {
	// 常住酒店管理Form
	private RelativeLayout checkInLay;

	private RelativeLayout checkOutLay;

	private TextView txtCheckInDate;

	private TextView txtCheckOutDate;

	private TextView txtHotelName;

	private TextView txtHotelBussinessArea;

	/**
	 * hotelImage is a plain ImageView reference; no image is loaded into it here.
	 */
	private ImageView hotelImage;

	private ListView listView;
	
	/**
	 * hotelStar is typed as a LinearLayout rather than a TextView, so code reading it gets a
	 * container and not text.
	 */
	private LinearLayout hotelStar;

	public RelativeLayout getCheckInLay() {
		return checkInLay;
	}

	public void setCheckInLay(RelativeLayout checkInLay) {
		this.checkInLay = checkInLay;
	}

	public RelativeLayout getCheckOutLay() {
		return checkOutLay;
	}

	public void setCheckOutLay(RelativeLayout checkOutLay) {
		this.checkOutLay = checkOutLay;
	}

	public TextView getTxtCheckInDate() {
		return txtCheckInDate;
	}

	public void setTxtCheckInDate(TextView txtCheckInDate) {
		this.txtCheckInDate = txtCheckInDate;
	}

	public TextView getTxtCheckOutDate() {
		return txtCheckOutDate;
	}

	public void setTxtCheckOutDate(TextView txtCheckOutDate) {
		this.txtCheckOutDate = txtCheckOutDate;
	}

	public TextView getTxtHotelName() {
		return txtHotelName;
	}

	public void setTxtHotelName(TextView txtHotelName) {
		this.txtHotelName = txtHotelName;
	}

	public TextView getTxtHotelBussinessArea() {
		return txtHotelBussinessArea;
	}

	public void setTxtHotelBussinessArea(TextView txtHotelBussinessArea) {
		this.txtHotelBussinessArea = txtHotelBussinessArea;
	}

	public ImageView getHotelImage() {
		return hotelImage;
	}

	public void setHotelImage(ImageView hotelImage) {
		this.hotelImage = hotelImage;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public ListView getListView() {
		return listView;
	}

	public void setHotelStar(LinearLayout hotelStar) {
		this.hotelStar = hotelStar;
	}

	public LinearLayout getHotelStar() {
		return hotelStar;
	}
	
}
