/*
 * Shows each BussinessArea name as a centred black TextView, built anew on every getView call with
 * no caching. setListBussinessArea must be called before the list asks for its count, because
 * getCount reads the list directly.
 */
package com.tornetro.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornetro.entity.BussinessArea;
import com.tornetro.view.R;

import java.util.List;

public class BussinessAreaDialogAdapter extends BaseAdapter {
	private Context context;
	private List<BussinessArea> listBussinessArea;

	public void setListBussinessArea(List<BussinessArea> listBussinessArea) {
		this.listBussinessArea = listBussinessArea;
	}

	public BussinessAreaDialogAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return listBussinessArea.size();
	}

	public BussinessArea getItem(int position) {
		return listBussinessArea.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BussinessArea bussinessArea = getItem(position);
	    // The full-width row lets centre gravity place the name in the middle of the row rather
	    // than in a text-sized box.
	    AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
	              ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    TextView textView = new TextView(this.context);
	    textView.setLayoutParams(lp);
	    textView.setTextColor(this.context.getResources().getColor(R.color.black));
	    textView.setGravity(Gravity.CENTER);
	    // With one argument, setTextSize reads the value as scaled pixels.
	    textView.setTextSize(20);
	    textView.setText(bussinessArea.getName());
	    return textView;
	}

}
