/*
 * Offers the hotel star-class filter choices. Each code in list becomes a row with a label from
 * the matching star string resource, plus a row of icons added in code for codes 3 to 6. Codes 3,
 * 4 and 5 show that many star icons, code 6 shows five diamond icons, and codes 0 and 2 show only
 * the label. This adapter reuses convertView and checks the view's tag to confirm that a recycled
 * row was built for the same code. setList can replace the codes, but only the values handled in
 * the switch get a label and icons.
 */
package com.tornetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetro.view.R;

public class StarListAdapter extends BaseAdapter {
	
	/**
	 * Codes in display order, with no 1. The code value, not the position, decides each row's
	 * content.
	 */
	private int[] list = {0,2,3,4,5,6};

	private Context context;
	
	private LayoutInflater mInflater;
	
	
	
	public int[] getList() {
		return list;
	}

	public void setList(int[] list) {
		this.list = list;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	public StarListAdapter(Context context){
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// One row per code, six by default.
		return list.length;
	}

	@Override
	public Object getItem(int index) {
		// Returns the code boxed as an Integer; index 1 gives 2.
		return list[index];
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View contentView, ViewGroup parent) {
		int star = list[index];
		// A recycled convertView is reused only when it was built for the same code; otherwise a
		// new row is built with the label and icons of list[index].
		if(contentView == null || !Integer.valueOf(star).equals(contentView.getTag())){
			// A fresh row is needed because icons are appended to the icon layout, so refilling an
			// old row would stack more icons.
			contentView = mInflater.inflate(R.layout.star_list_item, null);
			// The code tag lets a later call reuse this row only for the same code. A row tagged 4
			// (index 3) is rebuilt, not reused, when index 4 (code 5) asks for it.
			contentView.setTag(star);
			TextView text = (TextView) contentView.findViewById(R.id.star_list_item_text);
			text.setTextSize(20f);
			LinearLayout image = (LinearLayout) contentView.findViewById(R.id.star_list_item_imageLay);
			switch (star) {
			case 0:
				text.setText(getContext().getResources().getString(R.string.star0));
				break;
			// Code 2 shows only its label, with no icons.
			case 2:
				text.setText(getContext().getResources().getString(R.string.star2));
				
				break;
			case 3:
				text.setText(getContext().getResources().getString(R.string.star3));
				// Three star icons, each with 2px padding on the left and right and its own
				// natural size.
				for (int i = 1; i <= 3; i++) {
					ImageView imageView = new ImageView(context);
					imageView.setBackgroundResource(R.drawable.star);
					imageView.setPadding(2,0,2,0);
					ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					image.addView(imageView,lp);
				}
				break;
			case 4:
				text.setText(getContext().getResources().getString(R.string.star4));
				for (int i = 1; i <= 4; i++) {
					ImageView imageView = new ImageView(context);
					imageView.setBackgroundResource(R.drawable.star);
					ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					imageView.setPadding(2,0,2,0);
					image.addView(imageView,lp);
				}
				break;
			case 5:
				text.setText(getContext().getResources().getString(R.string.star5));
				for (int i = 1; i <= 5; i++) {
					ImageView imageView = new ImageView(context);
					imageView.setBackgroundResource(R.drawable.star);
					ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					imageView.setPadding(2,0,2,0);
					image.addView(imageView,lp);
				}
				break;
			case 6:
				text.setText(getContext().getResources().getString(R.string.star6));
				// The loop runs five times but uses the diamond drawable, so code 6 appears as
				// five diamonds.
				for (int i = 1; i <= 5; i++) {
					ImageView imageView = new ImageView(context);
					imageView.setBackgroundResource(R.drawable.diamond);
					ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					imageView.setPadding(2,0,2,0);
					image.addView(imageView,lp);
				}
				break;
			// A code not handled above, for example one set through setList, keeps the layout's
			// default text and gets no icons.
			default:
				break;
			}
			
		}
		return contentView;
	}

}
