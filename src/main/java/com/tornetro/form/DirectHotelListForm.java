/*
 * Holds the widgets of a list screen: a ListView, a ProgressBar, and TextViews for city, check-in
 * and check-out. Each is stored by its setter and returned by its getter, and is null until set.
 */
package com.tornetro.form;

import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DirectHotelListForm {

	private ListView hotelListView; //酒店列表

	/**
	 * Only a reference is kept. This class never shows or hides the bar, so its visibility is up
	 * to whoever gets it.
	 */
	private ProgressBar moreBar; //更多进度条

	private TextView txtCity; //城市文本框
	private TextView txtCheckIn; //入住日期
	private TextView txtCheckOut; //离店日期
	public TextView getTxtCity() {
		return txtCity;
	}

	public TextView getTxtCheckIn() {
		return txtCheckIn;
	}

	public TextView getTxtCheckOut() {
		return txtCheckOut;
	}

	public void setTxtCity(TextView txtCity) {
		this.txtCity = txtCity;
	}

	public void setTxtCheckIn(TextView txtCheckIn) {
		this.txtCheckIn = txtCheckIn;
	}

	public void setTxtCheckOut(TextView txtCheckOut) {
		this.txtCheckOut = txtCheckOut;
	}

	public ProgressBar getMoreBar() {
		return moreBar;
	}

	public void setMoreBar(ProgressBar moreBar) {
		this.moreBar = moreBar;
	}

	public ListView getHotelListView() {
		return hotelListView;
	}

	public void setHotelListView(ListView hotelListView) {
		this.hotelListView = hotelListView;
	}
	
}
