/*
 * Holds the home screen's grid widget so screen code can store it once and fetch it later.
 */
package com.tornetro.form;

import android.widget.GridView;

/**
 * 首页表单：功能入口的网格
 */
public class MainForm {
	private GridView gridView;

	public GridView getGridView() {
		return gridView;
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}
}
