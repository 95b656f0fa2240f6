/*
 * Holds the widgets of the saved-address screen: the list view and the layout row for adding an
 * address.
 */
package com.tornetro.form;

import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 常用地址列表界面的控件：地址列表和添加地址的一行
 */
public class UsualAddressListForm {

	/** 常用地址列表 */
	private ListView listView;

	/** 添加常用地址 */
	private LinearLayout addLay;

	/**
	 * Null until setListView is called.
	 */
	public ListView getListView() {
		return listView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public LinearLayout getAddLay() {
		return addLay;
	}

	public void setAddLay(LinearLayout addLay) {
		this.addLay = addLay;
	}

}
