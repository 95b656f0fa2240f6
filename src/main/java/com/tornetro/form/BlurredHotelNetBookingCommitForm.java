/*
 * Holder for the widgets of a booking confirmation screen. It keeps text views for the stay dates,
 * hotel, room type and count, the contact's and the occupant's name, mobile and email, the total,
 * and the invoice title, project and address, plus an invoice LinearLayout and submit and back
 * buttons. Its text views parallel the booking values of BlurredHotelQuery (contact, occupant,
 * room count, total, invoice title and project), though no code here copies data between them. All
 * fields are null until set.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BlurredHotelNetBookingCommitForm {

	private TextView txtCheckInDate;
	private TextView txtCheckOutDate; 
	private TextView txtHotelName;
	private TextView txtRoomType;
	private TextView txtRoomNum;
	/**
	 * Contact details are split into three separate views for name, mobile and email rather than
	 * one combined text.
	 */
	private TextView txtLinkmanName; 
	private TextView txtLinkmanMobile; 
	private TextView txtLinkmanEmail; 
	/**
	 * Occupant details use the same three-view split as the contact.
	 */
	private TextView txtLiveInName; 
	private TextView txtLiveInMobile;  
	private TextView txtLiveInEmail; 
	/**
	 * A TextView, so the total is shown as text; TextView.setText with a plain int treats the int
	 * as a string resource id, so an int such as countPrice must be turned into a String first.
	 */
	private TextView txtCountPrice;  
	private TextView txtInvoiceTitle; 
	private TextView txtInvoiceProject; 
	private TextView txtInvoiceAddress;
	/**
	 * A LinearLayout container, which as one View can be shown or hidden together with all its
	 * children.
	 */
	private LinearLayout invoiceLay;
	/**
	 * Both buttons are declared together, and no listeners are attached here.
	 */
	private Button btnSubmit,btnBack;
	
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
	public TextView getTxtRoomType() {
		return txtRoomType;
	}
	public void setTxtRoomType(TextView txtRoomType) {
		this.txtRoomType = txtRoomType;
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
	public TextView getTxtCountPrice() {
		return txtCountPrice;
	}
	public void setTxtCountPrice(TextView txtCountPrice) {
		this.txtCountPrice = txtCountPrice;
	}
	public TextView getTxtInvoiceTitle() {
		return txtInvoiceTitle;
	}
	public void setTxtInvoiceTitle(TextView txtInvoiceTitle) {
		this.txtInvoiceTitle = txtInvoiceTitle;
	}
	public TextView getTxtInvoiceProject() {
		return txtInvoiceProject;
	}
	public void setTxtInvoiceProject(TextView txtInvoiceProject) {
		this.txtInvoiceProject = txtInvoiceProject;
	}
	public TextView getTxtInvoiceAddress() {
		return txtInvoiceAddress;
	}
	public void setTxtInvoiceAddress(TextView txtInvoiceAddress) {
		this.txtInvoiceAddress = txtInvoiceAddress;
	}
	public LinearLayout getInvoiceLay() {
		return invoiceLay;
	}
	public void setInvoiceLay(LinearLayout invoiceLay) {
		this.invoiceLay = invoiceLay;
	}
	public Button getBtnSubmit() {
		return btnSubmit;
	}
	public void setBtnSubmit(Button btnSubmit) {
		this.btnSubmit = btnSubmit;
	}
	public Button getBtnBack() {
		return btnBack;
	}
	public void setBtnBack(Button btnBack) {
		this.btnBack = btnBack;
	}
	
	
}
