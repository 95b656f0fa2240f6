/*
 * Holds the widgets of a price dialog: two TextViews, two SeekBars and an OK button. The class
 * only stores and returns references. It keeps no price values and does not keep the min and max
 * bars in order, so any such rule belongs to the code that reads them.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class PriceDialogForm {
	// 直接预定界面的价格对话框Form
	private TextView minpricevalue;

	private TextView maxpricevalue;

	/**
	 * minseek and maxseek are independent SeekBar references; their ranges and progress live in
	 * the widgets themselves.
	 */
	private SeekBar minseek;

	private SeekBar maxseek;

	private Button btnOK;

	public TextView getMinpricevalue() {
		return minpricevalue;
	}

	public TextView getMaxpricevalue() {
		return maxpricevalue;
	}

	public SeekBar getMinseek() {
		return minseek;
	}

	public SeekBar getMaxseek() {
		return maxseek;
	}

	public Button getBtnOK() {
		return btnOK;
	}

	public void setMinpricevalue(TextView minpricevalue) {
		this.minpricevalue = minpricevalue;
	}

	public void setMaxpricevalue(TextView maxpricevalue) {
		this.maxpricevalue = maxpricevalue;
	}

	public void setMinseek(SeekBar minseek) {
		this.minseek = minseek;
	}

	public void setMaxseek(SeekBar maxseek) {
		this.maxseek = maxseek;
	}

	public void setBtnOK(Button btnOK) {
		this.btnOK = btnOK;
	}

}
