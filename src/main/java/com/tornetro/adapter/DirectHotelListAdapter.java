/*
 * Feeds a list view with Hotels rows that show name, rating, business area, a price rounded to a
 * whole number with a ￥ prefix, a star image found by reflection and a photo handed to
 * AsyncBitmapLoader. Data arrive through setHotels and can be read or cleared through getHotels.
 * getView fills a row once per position and then returns the cached view, without using
 * convertView.
 */
package com.tornetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetro.async.AsyncBitmapLoader;
import com.tornetro.entity.Hotels;
import com.tornetro.view.R;
import com.tornetro.widget.RoundedImageView;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the direct hotel list. Rows are cached by position and rebuilt only after the list
 * is reset.
 */
public class DirectHotelListAdapter extends BaseAdapter{
	
	/**
	 * Created once; getHotels exposes this list so a caller can clear it, and setHotels detects
	 * the clear through isEmpty.
	 */
	private List<Hotels> hotels=new ArrayList<Hotels>();
	private LayoutInflater mInflater;
	private Map<Integer,View>viewCache=new HashMap<Integer,View>();
	
	
	
	

	public DirectHotelListAdapter(Context context){
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Each call appends, which fits paging that loads results in batches. To reset the list, clear
	 * getHotels(); the next call then drops the cached rows too.
	 */
	public void setHotels(List<Hotels> hotels) {
		// Cached rows are tied to positions, so a refill after a clear would otherwise show the
		// old hotels; clearing then adding ten hotels rebuilds positions 0 to 9.
		if(this.hotels.isEmpty()) viewCache.clear();
		this.hotels.addAll(hotels);
	}


	public List<Hotels> getHotels() {
		return hotels;
	}

	public int getCount() {
		return hotels.size();
	}

	public Hotels getItem(int position) {
		return hotels.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A cached row is returned as it is, so a hotel that changes in place does not redraw.
		View view=viewCache.get(position);
		if(view==null){
		   //显示资源
			view=mInflater.inflate(R.layout.direct_hotel_item, null);
			
			TextView txtHotelName=(TextView)view.findViewById(R.id.direct_hotel_item_txtHotelName);
			TextView txtHotelRate=(TextView)view.findViewById(R.id.direct_hotel_item_txtHotelRate);
			TextView txtHotelPrice=(TextView)view.findViewById(R.id.direct_hotel_item_txtPrice);
			txtHotelPrice.getPaint().setFakeBoldText(true);
			TextView txtHotelBussinessArea=(TextView)view.findViewById(R.id.direct_hotel_item_txtAddress);
			ImageView starLay=(ImageView)view.findViewById(R.id.direct_hotel_item_hotelStarLay);
			RoundedImageView hotelImage =(RoundedImageView) view.findViewById(R.id.direct_hotel_item_hotelImage);   
			Hotels hotel=hotels.get(position);
			 
	
		    		
		    // 设置控件的值(begin)
		        txtHotelName.setText(hotel.getHotelName());
		        txtHotelRate.setText(String.valueOf(hotel.getHotelRate()));
				DecimalFormat df = new DecimalFormat("0");    

				// Pattern 0 rounds the price to an integer, so 199.6 shows as ￥200.
				txtHotelPrice.setText("￥"+df.format(hotel.getHotelPrice()));
				txtHotelBussinessArea.setText(hotel.getHotelBussinessArea());
		       
			    Field field;  
			    Class drawable;  
				try {
					drawable = new R.drawable().getClass();
					String temp=String.valueOf(hotel.getHotelStar());  
				    // The star text with its dot removed names a drawable field, so a star printed
				    // as 4.5 looks up level45.
				    field = drawable.getField("level"+temp.replace(".",""));  
				    int img = field.getInt(new R.drawable());  
					starLay.setImageResource(img);  
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} 
				// Each newly built row starts its own loader with the target view and the hotel's
				// image value.
				AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader();
				asyncLoader.execute( hotelImage,hotel.getHotelImage());

		    // 设置控件的值(end)
			viewCache.put(position,view);
		}
		return view;

	}
}
