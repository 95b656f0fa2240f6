/*
 * Holds seven TextView references for an order detail screen: id, state, hotel name, room type,
 * total price, room count and contact name. Each setter stores its argument and each getter
 * returns it. All fields start null, and nothing here fills in their text.
 */
package com.tornetro.form;

import android.widget.TextView;

public class MyOrderInfoForm {
	// 我的订单界面的FORM
	private TextView txtId;

	private TextView txtState;

	private TextView txtHotelName;

	private TextView txtRoomType;

	/**
	 * txtCountPrice is a TextView, so any price shown there is text supplied by other code; this
	 * class does no number formatting or summing.
	 */
	private TextView txtCountPrice;

	private TextView txtRoomNum;

	private TextView txtLinkmenName;

	public TextView getTxtId() {
		return txtId;
	}

	public void setTxtId(TextView txtId) {
		this.txtId = txtId;
	}

	public TextView getTxtState() {
		return txtState;
	}

	public void setTxtState(TextView txtState) {
		this.txtState = txtState;
	}

	public TextView getTxtHotelName() {
		return txtHotelName;
	}

	public void setTxtHotelName(TextView txtHotelName) {
		this.txtHotelName = txtHotelName;
	}

	public TextView getTxtRoomType() {
		return txtRoomType;
	}

	public void setTxtRoomType(TextView txtRoomType) {
		this.txtRoomType = txtRoomType;
	}

	public TextView getTxtCountPrice() {
		return txtCountPrice;
	}

	public void setTxtCountPrice(TextView txtCountPrice) {
		this.txtCountPrice = txtCountPrice;
	}

	public TextView getTxtRoomNum() {
		return txtRoomNum;
	}

	public void setTxtRoomNum(TextView txtRoomNum) {
		this.txtRoomNum = txtRoomNum;
	}

	public TextView getTxtLinkmenName() {
		return txtLinkmenName;
	}

	public void setTxtLinkmenName(TextView txtLinkmenName) {
		this.txtLinkmenName = txtLinkmenName;
	}

}
