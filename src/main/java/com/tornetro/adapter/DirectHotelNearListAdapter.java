/*
 * Builds rows for nearby hotels the same way the direct list does, with an added distance line:
 * name, rating, business area, a rounded price with a ￥ prefix, a star image found by reflection,
 * a photo handed to AsyncBitmapLoader, and the distance to one decimal followed by 公里. setHotels
 * appends to the adapter's own list, and getView fills each position once, caches it in viewCache
 * and returns the cached view afterwards, without using convertView.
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
import com.tornetro.entity.NearDirectHotel;
import com.tornetro.view.R;
import com.tornetro.widget.RoundedImageView;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectHotelNearListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Map<Integer, View> viewCache = new HashMap<Integer, View>();
	/**
	 * Created once and only appended to; getHotels returns this same list.
	 */
	private List<NearDirectHotel> hotels = new ArrayList<NearDirectHotel>();

	public DirectHotelNearListAdapter(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setHotels(List<NearDirectHotel> hotels) {
		// Appends without touching viewCache, so positions that are already built keep their rows
		// even if the list is cleared and refilled.
		this.hotels.addAll(hotels);
	}

	public List<NearDirectHotel> getHotels() {
		return hotels;
	}

	public int getCount() {
		return hotels.size();
	}

	public NearDirectHotel getItem(int position) {
		return hotels.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A cached row is returned unchanged, so this skips inflation and a new image load.
		View view = viewCache.get(position);
		if (view == null) {
			// 显示资源
			view = mInflater.inflate(R.layout.direct_hotel_near_item, null);

			TextView txtHotelName = (TextView) view
					.findViewById(R.id.direct_hotel_near_item_txtHotelName);
			TextView txtHotelRate = (TextView) view
					.findViewById(R.id.direct_hotel_near_item_txtHotelRate);
			TextView txtHotelPrice = (TextView) view
					.findViewById(R.id.direct_hotel_near_item_txtPrice);
			txtHotelPrice.getPaint().setFakeBoldText(true);
			TextView txtHotelBussinessArea = (TextView) view
					.findViewById(R.id.direct_hotel_near_item_txtAddress);
			ImageView starLay = (ImageView) view
					.findViewById(R.id.direct_hotel_near_item_hotelStarLay);
			RoundedImageView hotelImage = (RoundedImageView) view
					.findViewById(R.id.direct_hotel_near_item_hotelImage);

			// 距离酒店的距离
			TextView txtDistanceHotel = (TextView) view
					.findViewById(R.id.direct_hotel_near_item_txtDistance);

			NearDirectHotel hotel = hotels.get(position);

			// 设置控件的值(begin)
			txtHotelName.setText(hotel.getHotelName());
			txtHotelRate.setText(String.valueOf(hotel.getHotelRate()));
			DecimalFormat df = new DecimalFormat("0");

			// Pattern 0 rounds to a whole number, so 259.5 becomes ￥260 under DecimalFormat's
			// default half-even rounding.
			txtHotelPrice.setText("￥" + df.format(hotel.getHotelPrice()));
			txtHotelBussinessArea.setText(hotel.getHotelBussinessArea());

			Field field;
			Class drawable;
			try {
				drawable = new R.drawable().getClass();
				String temp = String.valueOf(hotel.getHotelStar());
				// The star text with its dot removed selects a drawable field, so 3.5 looks up
				// level35.
				field = drawable.getField("level" + temp.replace(".", ""));
				int img = field.getInt(new R.drawable());
				starLay.setImageResource(img);
			} catch (SecurityException e) {
				// A missing star drawable only prints the stack trace and leaves the star image as
				// the layout set it.
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader();
			asyncLoader.execute(hotelImage, hotel.getHotelImage());

			DecimalFormat dfDis = new DecimalFormat("0.0");
			// Pattern 0.0 keeps one decimal, so a distance of 1.26 shows as 1.3公里 and 0.04 shows
			// as 0.0公里.
			txtDistanceHotel.setText(dfDis.format(hotel.getDistance()) + "公里");
			// 设置控件的值(end)
			viewCache.put(position, view);
		}
		return view;
	}
}
