/*
 * Supplies the choices for a room-count picker: roomNum rows labelled from 1 up to roomNum, each a
 * centred black TextView at size 20 built in code. getItem returns null, so the chosen count can
 * only be worked out from the position as position + 1.
 */
package com.tornetro.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornetro.view.R;

public class RoomNumDialogAdapter extends BaseAdapter {
	private Context context;
	private int roomNum;
	
	public RoomNumDialogAdapter(Context context, int roomNum) {
		this.context = context;
		this.roomNum = roomNum;
	}

	@Override
	public int getCount() {
		// The row count is roomNum, so a value of 0 gives an empty list.
		return roomNum;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is created on every call, and convertView is not reused.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		textView.setTextColor(context.getResources().getColor(R.color.black));
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(20f);
		// The label is the position plus one followed by 间, so position 0 shows "1间" and position
		// 2 shows "3间".
		textView.setText(String.valueOf(position+1)+"间");
		return textView;
	}

}
