/*
 * Holds references to the Android widgets of a hotel booking screen so other code can reach them
 * through one object. It keeps the dates, the room count, two groups of name, mobile and email
 * text views, and three buttons. Each private field is written only by its setter and returned
 * unchanged by its getter. No field is given a starting value, so a getter returns null until its
 * setter has run. The object does no lookup, checking or listener wiring of its own.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DirectHotelNetBookingForm {
	// 首页的酒店直接预定界面
	private TextView txtCheckInDate;// 入住日期

	private TextView txtCheckOutDate;

	private TextView txtRoomNum;

	/**
	 * roomNumLay is a RelativeLayout kept apart from the TextView txtRoomNum; the two are stored
	 * and returned independently, so setting one leaves the other untouched.
	 */
	private RelativeLayout roomNumLay;

	/**
	 * The Linkmen and LiveIn groups each hold a name, mobile and email view of the same TextView
	 * type; nothing here ties the two groups together or copies one into the other.
	 */
	private TextView txtLinkmenName;
	
	private TextView txtLinkmenMobile;
	
	private TextView txtLinkmenEmail;
	
	private TextView txtLiveInName;
	
	private TextView txtLiveInMobile;
	
	private TextView txtLiveInEmail;
	
	private Button btnSubmit;//提交
	
	/**
	 * btnSelectLinkmen and btnSelectLiveIn are separate Button references, one for each person
	 * group; the form stores no click handlers for them.
	 */
	private Button btnSelectLinkmen;
	
	private Button btnSelectLiveIn;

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

	public TextView getTxtLinkmenMobile() {
		return txtLinkmenMobile;
	}

	public void setTxtLinkmenMobile(TextView txtLinkmenMobile) {
		this.txtLinkmenMobile = txtLinkmenMobile;
	}

	public TextView getTxtLinkmenEmail() {
		return txtLinkmenEmail;
	}

	public void setTxtLinkmenEmail(TextView txtLinkmenEmail) {
		this.txtLinkmenEmail = txtLinkmenEmail;
	}

	public TextView getTxtLiveInName() {
		return txtLiveInName;
	}

	public void setTxtLiveInName(TextView txtLiveInName) {
		this.txtLiveInName = txtLiveInName;
	}

	public TextView getTxtLiveInMobile() {
		return txtLiveInMobile;
	}

	public void setTxtLiveInMobile(TextView txtLiveInMobile) {
		this.txtLiveInMobile = txtLiveInMobile;
	}

	public TextView getTxtLiveInEmail() {
		return txtLiveInEmail;
	}

	public void setTxtLiveInEmail(TextView txtLiveInEmail) {
		this.txtLiveInEmail = txtLiveInEmail;
	}

	public Button getBtnSubmit() {
		return btnSubmit;
	}

	/**
	 * Replacing a widget reference only swaps the field, and the reference set before is simply
	 * dropped by this object.
	 */
	public void setBtnSubmit(Button btnSubmit) {
		this.btnSubmit = btnSubmit;
	}

	public Button getBtnSelectLinkmen() {
		return btnSelectLinkmen;
	}

	public void setBtnSelectLinkmen(Button btnSelectLinkmen) {
		this.btnSelectLinkmen = btnSelectLinkmen;
	}

	public RelativeLayout getRoomNumLay() {
		return roomNumLay;
	}

	public void setRoomNumLay(RelativeLayout roomNumLay) {
		this.roomNumLay = roomNumLay;
	}

	public void setBtnSelectLiveIn(Button btnSelectLiveIn) {
		this.btnSelectLiveIn = btnSelectLiveIn;
	}

	public Button getBtnSelectLiveIn() {
		return btnSelectLiveIn;
	}
	
}
