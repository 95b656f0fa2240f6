/*
 * Holds two LinearLayouts, phoneBookingLay and netBookingLay, stored by their setters and returned
 * by their getters. Both are null until set.
 */
package com.tornetro.form;

import android.widget.LinearLayout;

public class DirectHotelBookingSelectionForm {
	
	private LinearLayout phoneBookingLay;
	private LinearLayout netBookingLay;
	public LinearLayout getPhoneBookingLay() {
		return phoneBookingLay;
	}
	public LinearLayout getNetBookingLay() {
		return netBookingLay;
	}
	public void setPhoneBookingLay(LinearLayout phoneBookingLay) {
		this.phoneBookingLay = phoneBookingLay;
	}
	public void setNetBookingLay(LinearLayout netBookingLay) {
		this.netBookingLay = netBookingLay;
	}
	

}
