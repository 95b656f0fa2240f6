/*
 * Holds a ListView plus check-in, check-out and city TextViews for a room list screen. Setters
 * store each widget and getters return it. The class keeps no data of its own beyond these
 * references, and each stays null until its setter runs.
 */
package com.tornetro.form;

import android.widget.ListView;
import android.widget.TextView;

public class SpecialOffersListForm {
	// 秒杀酒店房型界面
	private ListView listView;

	private TextView txtCheckIn;

	private TextView txtCheckOut;

	private TextView txtCity;

	public ListView getListView() {
		return listView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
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

	public void setTxtCity(TextView txtCity) {
		this.txtCity = txtCity;
	}

	public TextView getTxtCity() {
		return txtCity;
	}

}
