/*
 * Stores a hotel name TextView, a ListView and a LinearLayout for a hotel list screen. The setters
 * and getters only save and return these references, which stay null until set.
 */
package com.tornetro.form;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class SpecialOffersForm {
	// 秒杀酒店界面的酒店列表
	private TextView hotelName;

	private ListView listView;
	
	private LinearLayout hotelLay;

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public ListView getListView() {
		return listView;
	}

	public TextView getHotelName() {
		return hotelName;
	}

	public void setHotelName(TextView hotelName) {
		this.hotelName = hotelName;
	}

	public void setHotelLay(LinearLayout hotelLay) {
		this.hotelLay = hotelLay;
	}

	public LinearLayout getHotelLay() {
		return hotelLay;
	}

}
