/*
 * Turns BlurredListHotels entries into list rows that show name, rating, business area, a
 * whole-number price, a percentage saving, a star image found by reflection and a photo handed to
 * AsyncBitmapLoader. setBlurredListHotels appends entries to the adapter's own list, and
 * getBlurredListHotels returns that same list. getView builds a row the first time a position is
 * requested, keeps it in viewCache and returns the kept view for that position on later calls,
 * without using convertView.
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
import com.tornetro.entity.BlurredListHotels;
import com.tornetro.view.R;
import com.tornetro.widget.RoundedImageView;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlurredHotelListAdapter extends BaseAdapter {
	/**
	 * Created once and only appended to, so the list returned by getBlurredListHotels is the one
	 * that getCount and getView read.
	 */
	private List<BlurredListHotels> blurredListHotels = new ArrayList<BlurredListHotels>();
	private LayoutInflater mInflater;
	/**
	 * Rows keyed by position; nothing here removes an entry, so a row keeps the hotel it was first
	 * built from.
	 */
	private Map<Integer, View> viewCache = new HashMap<Integer, View>();

	public BlurredHotelListAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setBlurredListHotels(List<BlurredListHotels> blurredListHotels) {
		this.blurredListHotels.addAll(blurredListHotels);
	}

	public int getCount() {
		return blurredListHotels.size();
	}

	public Object getItem(int position) {
		return blurredListHotels.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public List<BlurredListHotels> getBlurredListHotels(){
		return blurredListHotels;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = viewCache.get(position);
		if (view == null) {
			view = mInflater.inflate(R.layout.blurred_hotel_item, null);
			TextView hotelName = (TextView) view
					.findViewById(R.id.blurred_hotel_item_txtHotelName);
			TextView savingRate = (TextView) view
					.findViewById(R.id.blurred_hotel_item_txtSavingRate);
			TextView hotelPrice = (TextView) view
					.findViewById(R.id.blurred_hotel_item_txtPrice);
			hotelPrice.getPaint().setFakeBoldText(true);
			TextView hotelAddress = (TextView) view
					.findViewById(R.id.blurred_hotel_item_txtAddress);
			TextView hotelRate = (TextView) view
					.findViewById(R.id.blurred_hotel_item_txtHotelRate);
			ImageView starLay = (ImageView) view
					.findViewById(R.id.blurred_hotel_item_hotelStarLay);
			RoundedImageView hotelImage =(RoundedImageView) view
					.findViewById(R.id.blurred_hotel_item_hotelImage);   
			BlurredListHotels blurredListHotel = blurredListHotels.get(position);
			hotelName.setText(blurredListHotel.getHotelName());
			hotelRate.setText(String.valueOf(blurredListHotel.getHotelRate()));
			hotelAddress.setText(blurredListHotel.getHotelBussinessArea());
			/** 保留整数 **/
			DecimalFormat fmt = new DecimalFormat();
			// Pattern 0 drops the fraction by rounding, so a price of 328.6 shows as 329.
			fmt.applyPattern("0");
			hotelPrice.setText(fmt.format(blurredListHotel.getHotelPrice()));
			/** 转化为百分比 **/
			fmt.applyPattern("#%");
			// The same formatter with #% multiplies by 100 and appends a percent sign, so a rate
			// of 0.35 shows as 35%.
			savingRate.setText(fmt.format(blurredListHotel.getSaveingsRate()));
			Field field;
			Class drawable;
			try {
				drawable = new R.drawable().getClass();
				String temp = String.valueOf(blurredListHotel.getHotelStar());
				// The star value's text, with its dot removed, names a drawable field, so a star
				// printed as 3.5 looks up level35.
				field = drawable.getField("level" + temp.replace(".", ""));
				// Drawable ids are static fields, so the instance passed to getInt is ignored.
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
			AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader();
			asyncLoader.execute(hotelImage,blurredListHotel.getHotelImage());
			// The row is stored after it is filled, so later calls for this position skip
			// inflation and a second image load.
			viewCache.put(position, view);
		}
		return view;
	}
}
