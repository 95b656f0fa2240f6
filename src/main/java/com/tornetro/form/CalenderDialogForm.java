/*
 * Holds the widgets of a calendar dialog: a next and a back Button, each with its own
 * LinearLayout, a GridView, and a month TextView. Each widget is stored by its setter and returned
 * unchanged by its getter, and is null until set.
 */
package com.tornetro.form;

import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalenderDialogForm {

	private Button next;
	private Button back;

	/**
	 * nextlay and backlay are held apart from the next and back buttons, so filling one never
	 * fills the other.
	 */
	private LinearLayout nextlay;
	private LinearLayout backlay;
	private GridView gridView;
	private TextView month;

	public LinearLayout getNextlay() {
		return nextlay;
	}

	public LinearLayout getBacklay() {
		return backlay;
	}

	public void setNextlay(LinearLayout nextlay) {
		this.nextlay = nextlay;
	}

	public void setBacklay(LinearLayout backlay) {
		this.backlay = backlay;
	}

	public GridView getGridView() {
		return gridView;
	}

	public TextView getMonth() {
		return month;
	}

	public Button getNext() {
		return next;
	}

	public Button getBack() {
		return back;
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	public void setMonth(TextView month) {
		this.month = month;
	}

	public void setNext(Button next) {
		this.next = next;
	}

	public void setBack(Button back) {
		this.back = back;
	}

}
