/*
 * Holds references to two TextViews, a ListView and a LinearLayout. Each is stored and returned
 * through plain accessors, with no checks and no logic of its own.
 */
package com.tornetro.form;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class UsualLinkmanListForm {

	/** 联系人姓名 */
	private TextView txtLinkmanName;

	/** 联系人电话 */
	private TextView txtLlinkmanMobile;

	/** 常用联系人列表 */
	private ListView listView;

	/** 添加常用联系人 */
	private LinearLayout addLay;

	/**
	 * Each getter returns whatever its setter last stored, or null if that setter was never
	 * called.
	 */
	public TextView getTxtLinkmanName() {
		return txtLinkmanName;
	}

	public void setTxtLinkmanName(TextView txtLinkmanName) {
		this.txtLinkmanName = txtLinkmanName;
	}

	public TextView getTxtLlinkmanMobile() {
		return txtLlinkmanMobile;
	}

	public void setTxtLlinkmanMobile(TextView txtLlinkmanMobile) {
		this.txtLlinkmanMobile = txtLlinkmanMobile;
	}

	public ListView getListView() {
		return listView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setAddLay(LinearLayout addLay) {
		this.addLay = addLay;
	}

	public LinearLayout getAddLay() {
		return addLay;
	}

}
