/*
 * Gathers the widgets of a search screen: city and date TextViews, a RelativeLayout for each of
 * the three, and a search button. Values only pass through: each setter stores a reference and
 * each getter returns it, null until set.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SpecialOffersSearchForm {
	// 秒杀酒店查询界面Form
	private TextView txtCityName;

	private TextView txtCheckInDate;

	private TextView txtCheckOutDate;

	/**
	 * Each layout field matches one TextView (city, check-in, check-out), but the two are stored
	 * independently, so code that uses both must set both.
	 */
	private RelativeLayout cityLay;

	private RelativeLayout checkInDatelay;

	private RelativeLayout checkOutDatelay;

	private Button btnSearch;// 查询按钮

	public Button getBtnSearch() {
		return btnSearch;
	}

	public void setBtnSearch(Button btnSearch) {
		this.btnSearch = btnSearch;
	}

	public TextView getTxtCityName() {
		return txtCityName;
	}

	public void setTxtCityName(TextView txtCityName) {
		this.txtCityName = txtCityName;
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

	public RelativeLayout getCityLay() {
		return cityLay;
	}

	public void setCityLay(RelativeLayout cityLay) {
		this.cityLay = cityLay;
	}

	public RelativeLayout getCheckInDatelay() {
		return checkInDatelay;
	}

	public void setCheckInDatelay(RelativeLayout checkInDatelay) {
		this.checkInDatelay = checkInDatelay;
	}

	public RelativeLayout getCheckOutDatelay() {
		return checkOutDatelay;
	}

	public void setCheckOutDatelay(RelativeLayout checkOutDatelay) {
		this.checkOutDatelay = checkOutDatelay;
	}

}
