/*
 * Shows GridItem entries in a grid, each cell holding the item's drawable as a background and its
 * name below it. setItems must run before the grid asks for the count, since items starts null.
 * Built cells are cached per index in viewMap. Callers can read or replace viewMap through its
 * getter and setter, and an empty map makes getView build every cell again.
 */
package com.tornetro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetro.entity.GridItem;
import com.tornetro.view.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridItemAdapter extends BaseAdapter {
	private Map<Integer,View> viewMap = new HashMap<Integer, View>();
	private LayoutInflater mInflater;
	
	
	
	public Map<Integer, View> getViewMap() {
		return viewMap;
	}

	public void setViewMap(Map<Integer, View> viewMap) {
		this.viewMap = viewMap;
	}

	private List<GridItem> items;
	
	
	
	
	public List<GridItem> getItems() {
		return items;
	}

	public void setItems(List<GridItem> items) {
		this.items = items;
	}

	public GridItemAdapter(Context context){
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// Logs the full list text each time the count is queried.
		Log.i("GridItems Size", items.toString());
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return this.getItems().get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View converView, ViewGroup parent) {
		// A cached cell wins over converView, so each index keeps the view it was first built
		// with.
		View view = viewMap.get(index);
		if(view == null){
			view = mInflater.inflate(R.layout.grid_item, null);
			GridItem item = getItems().get(index);
			ImageView image = (ImageView) view.findViewById(R.id.grid_image_item);
			TextView text = (TextView) view.findViewById(R.id.grid_text_item);
			// getImg is used as a drawable resource id and applied as the background, not as the
			// image content.
			image.setBackgroundResource(item.getImg());
			text.setText(item.getName());
			viewMap.put(index, view);
		}
		return view;
	}

}
