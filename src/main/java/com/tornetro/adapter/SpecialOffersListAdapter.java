/*
 * Lists hotels in the limited-time offers, each row showing the name, the address, a star-rating
 * drawable and a hotel image passed to AsyncBitmapLoader. The star drawable is found by
 * reflection: the star value is turned into a field name, and that field's resource id is read
 * from R.drawable. Rows are cached per position, so the lookup and the image load happen once per
 * position. setSpecialOffersHotel must be called before the list asks for its count.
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
import com.tornetro.entity.SpecialOffersHotel;
import com.tornetro.view.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 限时抢购列表适配器
 */
public class SpecialOffersListAdapter extends BaseAdapter {
	private List<SpecialOffersHotel> specialOffersHotel;
	private Map<Integer, View> map = new HashMap<Integer, View>();
	private LayoutInflater mInflater;
	
	public SpecialOffersListAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setSpecialOffersHotel (final List<SpecialOffersHotel> specialOffersHotel) {
		this.specialOffersHotel = specialOffersHotel;
	}

	@Override
	public int getCount() {
		return specialOffersHotel.size();
	}

	@Override
	public SpecialOffersHotel getItem(int position) {
		return specialOffersHotel.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = map.get(position);
		if(view == null){
			view = mInflater.inflate(R.layout.special_offers_list_item, null);
			TextView name = (TextView) view.findViewById(R.id.special_offers_list_item_txtHotelName);
			TextView address = (TextView) view.findViewById(R.id.special_offers_list_item_txtAddress);
			ImageView image = (ImageView) view.findViewById(R.id.special_offers_list_item_image);
			ImageView starLay = (ImageView) view.findViewById(R.id.special_offers_list_item_starLay);
			// This row's hotel record supplies every field shown below.
			SpecialOffersHotel special = specialOffersHotel.get(position);
			name.setText(special.getHotelName());
			address.setText(special.getHotelAddress());
			try {
				// R.drawable fields are static, so getInt ignores this instance and it only fills
				// the argument.
				R.drawable drawableIds = new R.drawable();
				Class<R.drawable> drawableClass = R.drawable.class;
				String temp = String.valueOf(special.getHotelStar());
				// The value's text loses its dots and gets "level" in front: a star value printed
				// as "4.5" looks up level45, and one printed as "3" looks up level3.
				Field field = drawableClass.getField("level"+temp.replace(".", ""));
				int img = field.getInt(drawableIds);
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
			
			// The row's ImageView and the hotel's image value go to a new loader, which runs once
			// per cached row.
			AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
			asyncBitmapLoader.execute(image, special.getHotelImage());
			map.put(position, view);
		}
		return view;
	}

}
