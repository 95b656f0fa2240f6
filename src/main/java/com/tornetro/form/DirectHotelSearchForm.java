/*
 * Gathers the widget references for a hotel search screen. It holds a keyword input, text views
 * for city, dates, price, star level and business area, and the layouts that go with them. It also
 * holds a GPS waiting container, an advanced-options section with an arrow image, and a search
 * button. Each private field is written only by its setter and returned as-is by its getter. No
 * field is initialised here, so every getter yields null until the matching setter is called.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DirectHotelSearchForm {
	// 首页的酒店直接预定查询界面的控件
	private EditText txtHotelKey;//关键字
	
	private RelativeLayout checkInDatelay;// 入住日期

	private RelativeLayout checkOutDatelay;// 离店日期

	/**
	 * Each date has both a RelativeLayout and a TextView field; they are set separately, so code
	 * that needs both must call both setters.
	 */
	private TextView txtCheckInDate;// 入住日期

	private TextView txtCheckOutDate;// 离店日期

	private TextView txtPrice;// 价格

	private TextView txtStar;// 星级

	private RelativeLayout starLay; // 星级布局

	private RelativeLayout priceLay;// 价格布局
	
	/**
	 * cityLay and txtCityName follow the same layout-plus-text pairing as the dates, but are
	 * declared apart from each other.
	 */
	private RelativeLayout cityLay;
	
	private Button btnSearch;
	
	private TextView txtCityName;
	
	private LinearLayout gpsWaitingLay;//gps容器
	
	/**
	 * advancedTextLay is a RelativeLayout while advancedLay is a LinearLayout, so passing one to
	 * the other's setter fails to compile.
	 */
	private RelativeLayout advancedTextLay;

	private LinearLayout advancedLay;
	
	/**
	 * arrow is the only ImageView in the form and, like every field here, starts null.
	 */
	private ImageView arrow;
	
	/**
	 * businessAreaLay and txtBusinessArea pair a layout with a text view in the same way as the
	 * date, price and star fields.
	 */
	private RelativeLayout businessAreaLay;
	
	private TextView txtBusinessArea;

	public EditText getTxtHotelKey() {
		return txtHotelKey;
	}

	public void setTxtHotelKey(EditText txtHotelKey) {
		this.txtHotelKey = txtHotelKey;
	}

	public RelativeLayout getCheckInDatelay() {
		return checkInDatelay;
	}

	public RelativeLayout getCheckOutDatelay() {
		return checkOutDatelay;
	}

	public void setCheckInDatelay(RelativeLayout checkInDatelay) {
		this.checkInDatelay = checkInDatelay;
	}

	public void setCheckOutDatelay(RelativeLayout checkOutDatelay) {
		this.checkOutDatelay = checkOutDatelay;
	}

	public TextView getTxtCheckInDate() {
		return txtCheckInDate;
	}

	public TextView getTxtCheckOutDate() {
		return txtCheckOutDate;
	}

	public void setTxtCheckInDate(TextView txtCheckInDate) {
		this.txtCheckInDate = txtCheckInDate;
	}

	public void setTxtCheckOutDate(TextView txtCheckOutDate) {
		this.txtCheckOutDate = txtCheckOutDate;
	}

	public TextView getTxtPrice() {
		return txtPrice;
	}

	public TextView getTxtStar() {
		return txtStar;
	}

	public void setTxtPrice(TextView txtPrice) {
		this.txtPrice = txtPrice;
	}

	public void setTxtStar(TextView txtStar) {
		this.txtStar = txtStar;
	}

	public RelativeLayout getStarLay() {
		return starLay;
	}

	public RelativeLayout getPriceLay() {
		return priceLay;
	}

	public void setStarLay(RelativeLayout starLay) {
		this.starLay = starLay;
	}

	public void setPriceLay(RelativeLayout priceLay) {
		this.priceLay = priceLay;
	}

	public RelativeLayout getCityLay() {
		return cityLay;
	}

	public void setCityLay(RelativeLayout cityLay) {
		this.cityLay = cityLay;
	}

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

	public LinearLayout getGpsWaitingLay() {
		return gpsWaitingLay;
	}

	public void setGpsWaitingLay(LinearLayout gpsWaitingLay) {
		this.gpsWaitingLay = gpsWaitingLay;
	}

	public RelativeLayout getAdvancedTextLay() {
		return advancedTextLay;
	}

	public void setAdvancedTextLay(RelativeLayout advancedTextLay) {
		this.advancedTextLay = advancedTextLay;
	}

	public LinearLayout getAdvancedLay() {
		return advancedLay;
	}

	public void setAdvancedLay(LinearLayout advancedLay) {
		this.advancedLay = advancedLay;
	}

	public void setArrow(ImageView arrow) {
		this.arrow = arrow;
	}

	public ImageView getArrow() {
		return arrow;
	}

	public void setBusinessAreaLay(RelativeLayout businessAreaLay) {
		this.businessAreaLay = businessAreaLay;
	}

	public RelativeLayout getBusinessAreaLay() {
		return businessAreaLay;
	}

	public void setTxtBusinessArea(TextView txtBusinessArea) {
		this.txtBusinessArea = txtBusinessArea;
	}

	public TextView getTxtBusinessArea() {
		return txtBusinessArea;
	}
	
}
