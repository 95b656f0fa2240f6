/*
 * Groups the widgets of a settings screen: three RelativeLayout containers, two SeekBars, and
 * three TextViews for city, range and number. The caller stores each widget by its setter and
 * reads it back through the getter. The class reads no progress and writes no text, so keeping a
 * SeekBar and its TextView in step is left to the code using them.
 */
package com.tornetro.form;

import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ConfigForm {

	private RelativeLayout cityLay; // 选择城市控件
	private RelativeLayout numberLay; // 选择数量控件
	private RelativeLayout rangeLay; // 选择范围控件

	/**
	 * Returned as the SeekBar itself, so callers read or set progress on that object directly. No
	 * copy of the value is kept here.
	 */
	private SeekBar rangeSeekBar; // 范围滑轮
	private SeekBar numberSeekBar; // 数量滑轮

	private TextView selectCity; // 选择城市
	private TextView rangeText; // 范围
	private TextView numberText; // 数量

	public RelativeLayout getRangeLay() {
		return rangeLay;
	}

	public void setRangeLay(RelativeLayout rangeLay) {
		this.rangeLay = rangeLay;
	}

	public RelativeLayout getNumberLay() {
		return numberLay;
	}

	public void setNumberLay(RelativeLayout numberLay) {
		this.numberLay = numberLay;
	}

	public TextView getRangeText() {
		return rangeText;
	}

	public void setRangeText(TextView rangeText) {
		this.rangeText = rangeText;
	}

	public TextView getNumberText() {
		return numberText;
	}

	public void setNumberText(TextView numberText) {
		this.numberText = numberText;
	}

	public SeekBar getRangeSeekBar() {
		return rangeSeekBar;
	}

	public void setRangeSeekBar(SeekBar rangeSeekBar) {
		this.rangeSeekBar = rangeSeekBar;
	}

	public SeekBar getNumberSeekBar() {
		return numberSeekBar;
	}

	public void setNumberSeekBar(SeekBar numberSeekBar) {
		this.numberSeekBar = numberSeekBar;
	}

	public void setCityLay(RelativeLayout cityLay) {
		this.cityLay = cityLay;
	}

	public RelativeLayout getCityLay() {
		return cityLay;
	}

	public void setSelectCity(TextView selectCity) {
		this.selectCity = selectCity;
	}

	public TextView getSelectCity() {
		return selectCity;
	}

}
