/*
 * Holder for the widgets of a hotel list screen: city, check-in and check-out text views, the
 * ListView of hotels and a ProgressBar. Each field is null until its setter is called.
 */
package com.tornetro.form;

import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BlurredHotelListForm {

	private TextView txtCity;
	private TextView txtCheckIn;
	private TextView txtCheckOut;
	private ListView hotelListView;
	/**
	 * The ProgressBar is kept separately from the ListView; nothing here shows, hides or updates
	 * it.
	 */
	private ProgressBar moreBar;
	
	
	public ListView getHotelListView() {
		return hotelListView;
	}
	public void setHotelListView(ListView hotelListView) {
		this.hotelListView = hotelListView;
	}
	public ProgressBar getMoreBar() {
		return moreBar;
	}
	public void setMoreBar(ProgressBar moreBar) {
		this.moreBar = moreBar;
	}
	public TextView getTxtCity() {
		return txtCity;
	}
	public void setTxtCity(TextView txtCity) {
		this.txtCity = txtCity;
	}
	public TextView getTxtCheckIn() {
		return txtCheckIn;
	}
	public void setTxtCheckIn(TextView txtCheckIn) {
		this.txtCheckIn = txtCheckIn;
	}
	public TextView getTxtCheckOut() {
		return txtCheckOut;
	}
	public void setTxtCheckOut(TextView txtCheckOut) {
		this.txtCheckOut = txtCheckOut;
	}
	
	
}
