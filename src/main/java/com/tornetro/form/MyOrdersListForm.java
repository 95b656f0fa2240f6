/*
 * Collects the widgets for an orders list screen: three TextViews, two Buttons and two ListViews.
 * Each setter just stores a reference and each getter returns it, null until set. The class links
 * no field to another.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class MyOrdersListForm {
	// 我的订单列表form
	private TextView id;

	private TextView hotelName;

	private TextView state;

	private Button btnDirect;

	private Button btnBlurred;

	/**
	 * The two ListView fields are held separately; setting one leaves the other as it was.
	 */
	private ListView blurredListView;

	private ListView directListView;

	public TextView getId() {
		return id;
	}

	public Button getBtnBlurred() {
		return btnBlurred;
	}

	public void setBtnBlurred(Button btnBlurred) {
		this.btnBlurred = btnBlurred;
	}

	public Button getBtnDirect() {
		return btnDirect;
	}

	public void setBtnDirect(Button btnDirect) {
		this.btnDirect = btnDirect;
	}

	public void setId(TextView id) {
		this.id = id;
	}

	public TextView getHotelName() {
		return hotelName;
	}

	public void setHotelName(TextView hotelName) {
		this.hotelName = hotelName;
	}

	public TextView getState() {
		return state;
	}

	public void setState(TextView state) {
		this.state = state;
	}

	public ListView getBlurredListView() {
		return blurredListView;
	}

	public void setBlurredListView(ListView blurredListView) {
		this.blurredListView = blurredListView;
	}

	public ListView getDirectListView() {
		return directListView;
	}

	public void setDirectListView(ListView directListView) {
		this.directListView = directListView;
	}

}
