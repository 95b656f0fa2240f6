/*
 * Bundles the widgets of a search screen, mostly as pairs of a RelativeLayout container and a
 * TextView for the same item: check-in date, check-out date, city, star, price and business area.
 * It also holds an advanced section, an arrow image and a search button. Each widget is handed in
 * through a setter and read back through the matching getter on the same instance. No field is
 * static, so two instances never share widgets, and each getter returns null until its setter has
 * run.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BlurredHotelSearchForm {

	private RelativeLayout advancedTextLay; // 显示高级查询文本栏
	/**
	 * advancedLay and advancedTextLay are two separate references, and setting one never fills the
	 * other.
	 */
	private LinearLayout advancedLay; // 高级查询控件
	/**
	 * Spelled checkInDatelay with a lowercase l, unlike txtCheckInDate. The accessors keep that
	 * spelling: getCheckInDatelay, setCheckInDatelay, and likewise for checkOutDatelay.
	 */
	private RelativeLayout checkInDatelay; // 入住时间控件
	private RelativeLayout checkOutDatelay; // 离开时间控件
	private RelativeLayout cityLay; // 选择城市控件
	private RelativeLayout starLay; // 选择星级控件
	private RelativeLayout priceLay; // 选择价格区间控件
	private TextView txtCheckInDate; // 入住时间文本内容
	private TextView txtCheckOutDate; // 离开时间文本内容
	private TextView txtCityName; // 城市名称
	private TextView txtStar; // 星级
	private TextView txtPrice; // 区间
	/**
	 * Held as ImageView, so callers can change its drawable or rotation through getArrow without a
	 * cast.
	 */
	private ImageView arrow; //展开与隐藏箭头
	private Button btnSearch; // 搜索按钮

	/**
	 * Declared after the other fields, with accessors at the ends of the class, but paired with
	 * txtBusinessArea in the same way as the other container and text fields.
	 */
	private RelativeLayout businessAreaLay;// 显示商圈区域控件
	private TextView txtBusinessArea; // 商圈文本内容
	
	

	public void setTxtBusinessArea(TextView txtBusinessArea) {
		this.txtBusinessArea = txtBusinessArea;
	}

	public TextView getTxtBusinessArea() {
		return txtBusinessArea;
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


	public TextView getTxtPrice() {
		return txtPrice;
	}

	public void setTxtPrice(TextView txtPrice) {
		this.txtPrice = txtPrice;
	}

	public TextView getTxtStar() {
		return txtStar;
	}

	public void setTxtStar(TextView txtStar) {
		this.txtStar = txtStar;
	}

	public RelativeLayout getCityLay() {
		return cityLay;
	}

	public void setCityLay(RelativeLayout cityLay) {
		this.cityLay = cityLay;
	}

	public RelativeLayout getStarLay() {
		return starLay;
	}

	public void setStarLay(RelativeLayout starLay) {
		this.starLay = starLay;
	}

	public RelativeLayout getPriceLay() {
		return priceLay;
	}

	public void setPriceLay(RelativeLayout priceLay) {
		this.priceLay = priceLay;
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

	public ImageView getArrow() {
		return arrow;
	}

	public void setArrow(ImageView arrow) {
		this.arrow = arrow;
	}

	public void setBusinessAreaLay(RelativeLayout businessAreaLay) {
		this.businessAreaLay = businessAreaLay;
	}

	public RelativeLayout getBusinessAreaLay() {
		return businessAreaLay;
	}

}
