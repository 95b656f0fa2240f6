/*
 * Holds a ListView and two date TextViews, like the list form above but without its city and
 * progress widgets. Each field is set through its setter and is null until then.
 */
package com.tornetro.form;

import android.widget.ListView;
import android.widget.TextView;

public class DirectHotelNearListForm {
	
	private ListView hotelListView; //酒店列表
	private TextView txtCheckIn; //入住日期
	private TextView txtCheckOut; //离店日期
	public ListView getHotelListView() {
		return hotelListView;
	}
	public TextView getTxtCheckIn() {
		return txtCheckIn;
	}
	public TextView getTxtCheckOut() {
		return txtCheckOut;
	}
	public void setHotelListView(ListView hotelListView) {
		this.hotelListView = hotelListView;
	}
	public void setTxtCheckIn(TextView txtCheckIn) {
		this.txtCheckIn = txtCheckIn;
	}
	public void setTxtCheckOut(TextView txtCheckOut) {
		this.txtCheckOut = txtCheckOut;
	}
	
	
	
	
}
