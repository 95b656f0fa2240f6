/*
 * Holds references to the Android widgets of one booking screen, so other code can reach them
 * through a single object instead of looking each one up again. Nothing here builds, inflates or
 * reads the widgets. A caller stores each one through its setter, and any code holding the same
 * instance later gets that widget back from the matching getter. All fields start as null through
 * the implicit no-argument constructor, so every getter returns null until its setter has run. The
 * setters do no checks, so a second call replaces the earlier reference and passing null clears
 * it.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BlurredHotelNetBookingForm {

	private TextView txtCheckInDate; //入住日期
	private TextView txtCheckOutDate; //离开日期
	private TextView txtCountPrice; //订单总价

	/**
	 * txtRoomNum and roomNumLay are separate references, so setting one leaves the other as it
	 * was.
	 */
	private TextView txtRoomNum; // 间数
	private RelativeLayout roomNumLay; // 间数
	private Button btnSelectUsualLinkman; //选择常用联系人
	private Button btnSelectLiveInLinkman; //选择常用入住人
	private TextView txtLinkmanName; //联系姓名
	private TextView txtLinkmanMobile; //联系手机
	private TextView txtLinkmanEmail; //联系邮箱
	
	private TextView txtLiveInName; //入住人姓名
	private TextView txtLiveInMobile; //入住人手机
	private TextView txtLiveInEmail; //入住人邮箱
	
	/**
	 * The getter for this box is the general getCheckBox, so call sites refer to it only by that
	 * name.
	 */
	private CheckBox checkBox; //发票复选框
	private LinearLayout invoiceLay; //发票布局
	/**
	 * txtInvoiceTitle and txtInvoiceProject are the only EditText fields in this form. Every other
	 * field is a TextView, Button, CheckBox or layout, so these two are the ones the caller can
	 * read typed input from.
	 */
	private EditText txtInvoiceTitle; //发票抬头
	private RelativeLayout addressLay;
	private TextView txtInvoiceAddress; //发票收件地址
	private EditText txtInvoiceProject; //发票项目
	private Button btnSubmit; //提交按钮
	/**
	 * Every getter here returns the stored widget object itself, so text, visibility or listeners
	 * set through it act on that live widget.
	 */
	public TextView getTxtCheckInDate() {
		return txtCheckInDate;
	}
	/**
	 * Calling a setter again points all later getter calls at the new widget. Nothing, such as
	 * text or listeners, is carried over from the old one.
	 */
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
	public TextView getTxtLinkmanName() {
		return txtLinkmanName;
	}
	public void setTxtLinkmanName(TextView txtLinkmanName) {
		this.txtLinkmanName = txtLinkmanName;
	}
	public TextView getTxtLinkmanMobile() {
		return txtLinkmanMobile;
	}
	public void setTxtLinkmanMobile(TextView txtLinkmanMobile) {
		this.txtLinkmanMobile = txtLinkmanMobile;
	}
	public TextView getTxtLinkmanEmail() {
		return txtLinkmanEmail;
	}
	public void setTxtLinkmanEmail(TextView txtLinkmanEmail) {
		this.txtLinkmanEmail = txtLinkmanEmail;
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
	public LinearLayout getInvoiceLay() {
		return invoiceLay;
	}
	public void setInvoiceLay(LinearLayout invoiceLay) {
		this.invoiceLay = invoiceLay;
	}
	public EditText getTxtInvoiceProject() {
		return txtInvoiceProject;
	}
	public void setTxtInvoiceProject(EditText txtInvoiceProject) {
		this.txtInvoiceProject = txtInvoiceProject;
	}
	public RelativeLayout getRoomNumLay() {
		return roomNumLay;
	}
	public void setRoomNumLay(RelativeLayout roomNumLay) {
		this.roomNumLay = roomNumLay;
	}
	public Button getBtnSelectUsualLinkman() {
		return btnSelectUsualLinkman;
	}
	public void setBtnSelectUsualLinkman(Button btnSelectUsualLinkman) {
		this.btnSelectUsualLinkman = btnSelectUsualLinkman;
	}
	public Button getBtnSelectLiveInLinkman() {
		return btnSelectLiveInLinkman;
	}
	public void setBtnSelectLiveInLinkman(Button btnSelectLiveInLinkman) {
		this.btnSelectLiveInLinkman = btnSelectLiveInLinkman;
	}
	public Button getBtnSubmit() {
		return btnSubmit;
	}
	public void setBtnSubmit(Button btnSubmit) {
		this.btnSubmit = btnSubmit;
	}
	public CheckBox getCheckBox() {
		return checkBox;
	}
	public void setCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
	}
	public void setTxtCountPrice(TextView txtCountPrice) {
		this.txtCountPrice = txtCountPrice;
	}
	public TextView getTxtCountPrice() {
		return txtCountPrice;
	}
	public void setTxtInvoiceTitle(EditText txtInvoiceTitle) {
		this.txtInvoiceTitle = txtInvoiceTitle;
	}
	public EditText getTxtInvoiceTitle() {
		return txtInvoiceTitle;
	}
	public void setAddressLay(RelativeLayout addressLay) {
		this.addressLay = addressLay;
	}
	public RelativeLayout getAddressLay() {
		return addressLay;
	}
	public void setTxtInvoiceAddress(TextView txtInvoiceAddress) {
		this.txtInvoiceAddress = txtInvoiceAddress;
	}
	public TextView getTxtInvoiceAddress() {
		return txtInvoiceAddress;
	}
	
}
