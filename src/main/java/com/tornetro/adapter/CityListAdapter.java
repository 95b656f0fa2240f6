/*
 * Lists City entries, each row showing the city name under an optional header. A first letter
 * longer than one character marks the hot-city block, which gets one hot-city header at index 0. A
 * single-letter entry shows its letter only when it differs from the previous entry's letter.
 * setList must run before the list asks for a count, and rows are cached by position.
 */
package com.tornetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornetro.entity.City;
import com.tornetro.view.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityListAdapter extends BaseAdapter {
	private List<City> list;
	private Context context;
	private LayoutInflater mInflater;
	private Map<Integer,View> viewCache = new HashMap<Integer,View>();
	public CityListAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public Map<Integer, View> getViewCache() {
		return viewCache;
	}




	/**
	 * Passing a fresh map makes rows rebuild after setList; otherwise getView keeps returning the
	 * rows it built before.
	 */
	public void setViewCache(Map<Integer, View> viewCache) {
		this.viewCache = viewCache;
	}
	
	
	




	public LayoutInflater getmInflater() {
		return mInflater;
	}




	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}



	public List<City> getList() {
		return list;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setList(List<City> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int index) {
		return list.get(index);
	}

	public long getItemId(int index) {
		return index;
	}
	
	
	public View getView(int index, View converView, ViewGroup parent) {
	
		
		View view = viewCache.get(index);
		if(view==null){
			view = mInflater.inflate(R.layout.city_list_item,null);
			City city = list.get(index);
			TextView first = (TextView) view.findViewById(R.id.city_list_first);
			String currentchar = city.getFirstLetter().trim();
			// For example, letters AB, AB, A, A, B give a hot-city header at 0, none at 1, A at 2,
			// none at 3 and B at 4.
			if (currentchar.length() > 1) {
				if (index == 0) {
					first.setVisibility(View.VISIBLE);
					first.setText(getContext().getResources().getString(
							R.string.hotCity));
				} else {
					first.setVisibility(View.GONE);
				}
			} else {
				City cityTemp = getList().get(index - 1);
				// Compares the untrimmed letters, while the header text uses the trimmed one.
				if (cityTemp.getFirstLetter().equals(city.getFirstLetter())) {
					first.setVisibility(View.GONE);
				} else {
					first.setVisibility(View.VISIBLE);
					first.setText(currentchar);
				}
			}
			TextView textView = (TextView) view.findViewById(R.id.city_list_cityName);
			textView.setText(city.getCityName());
			viewCache.put(index, view);
		}
		return view;
	}

}
