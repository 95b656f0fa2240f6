/*
 * Holds the widgets of one booking screen: TextViews for hotel name, room type, dates, total
 * price, room count, and two sets of name, mobile and email, plus a submit Button. Every field
 * except the button is a TextView, so unlike the booking form earlier there is no EditText,
 * CheckBox or invoice widget here. Each widget is passed in by a setter and returned by the
 * matching getter, and is null until set.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.TextView;

public class DirectHotelNetBookingCommitForm {

	private TextView txtHotelName;
	private TextView txtRoomType;
	private TextView txtCheckInDate; //入住日期
	private TextView txtCheckOutDate; //离开日期
	private TextView txtCountPrice; //订单总价
	private TextView txtRoomNum; // 间数
	/**
	 * Spelled Linkmen here but Linkman in the other booking form, so the accessors here are
	 * getTxtLinkmenName, getTxtLinkmenMobile and getTxtLinkmenEmail.
	 */
	private TextView txtLinkmenName; //联系姓名
	private TextView txtLinkmenMobile; //联系手机
	private TextView txtLinkmenEmail; //联系邮箱
	
	private TextView txtLiveInName; //入住人姓名
	private TextView txtLiveInMobile; //入住人手机
	private TextView txtLiveInEmail; //入住人邮箱
	private Button btnSubmit; //提交按钮
	/**
	 * Like every getter here, this returns the same widget object that was set, so text written
	 * through it shows on that widget.
	 */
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
	public Button getBtnSubmit() {
		return btnSubmit;
	}
	public void setBtnSubmit(Button btnSubmit) {
		this.btnSubmit = btnSubmit;
	}
	public void setTxtLinkmenEmail(TextView txtLinkmenEmail) {
		this.txtLinkmenEmail = txtLinkmenEmail;
	}
	public TextView getTxtLinkmenEmail() {
		return txtLinkmenEmail;
	}
	public void setTxtCountPrice(TextView txtCountPrice) {
		this.txtCountPrice = txtCountPrice;
	}
	public TextView getTxtCountPrice() {
		return txtCountPrice;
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
	
	
}
