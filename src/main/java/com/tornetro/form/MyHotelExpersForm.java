/*
 * Holds the grid widget of the member area so screen code can store it once and fetch it later.
 */
package com.tornetro.form;

import android.widget.GridView;

/**
 * 我的酒店专家表单：会员功能入口的网格
 */
public class MyHotelExpersForm {
	private GridView gridView;

	public GridView getGridView() {
		return gridView;
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}
}
