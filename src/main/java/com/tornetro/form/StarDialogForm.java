/*
 * Wraps the single ListView of a star level dialog; the getter returns whatever the setter last
 * stored.
 */
package com.tornetro.form;

import android.widget.ListView;

public class StarDialogForm {
	// 星级筛选对话框
	private ListView listview;

	public ListView getListview() {
		return listview;
	}

	public void setListview(ListView listview) {
		this.listview = listview;
	}

}
