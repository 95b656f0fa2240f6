/*
 * Shows a hotel's special offers, one row per offer with its start date, end date and content,
 * plus an image passed to AsyncBitmapLoader. Every row shares the hotel name and phone given to
 * the constructor. The phone button opens the dialer on that number. The share button sends a
 * plain-text message built from the name, the phone and the offer's content through the system
 * chooser. setSpecialOffers must run before the list asks for its count. Rows are cached per
 * position in map, so the listeners and the image loader are set up only once per position.
 */
package com.tornetro.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetro.async.AsyncBitmapLoader;
import com.tornetro.entity.SpecialOffers;
import com.tornetro.view.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialOffersAdapter extends BaseAdapter {
	/**
	 * Per-position row cache that getView fills.
	 */
	private Map<Integer, View> map = new HashMap<Integer, View>();
	private LayoutInflater mInflater;
	private List<SpecialOffers> specialOffers;
	private Context context;
	private String hotelName;
	private String hotelPhone;
	
	public SpecialOffersAdapter(Context context, String hotelName, String hotelPhone) {
		this.context = context;
		this.hotelName = hotelName;
		this.hotelPhone = hotelPhone;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setSpecialOffers(List<SpecialOffers> specialOffers) {
		this.specialOffers = specialOffers;
	}

	@Override
	public int getCount() {
		return specialOffers.size();
	}

	@Override
	public Object getItem(int position) {
		return specialOffers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = map.get(position);
		if(view == null){
			view = mInflater.inflate(R.layout.special_offers_item, null);
			TextView startDate = (TextView) view.findViewById(R.id.specialoffers_item_startDate);
			TextView endDate = (TextView) view.findViewById(R.id.specialoffers_item_endDate);
			ImageView hotelImage = (ImageView) view.findViewById(R.id.specialoffers_item_hotelImage);
			TextView content = (TextView) view.findViewById(R.id.specialoffers_item_content);
			Button btnPhone = (Button) view.findViewById(R.id.specialoffers_item_btnPhone);
			Button btnShere = (Button) view.findViewById(R.id.specialoffers_item_btnShare);
			// Final so both click listeners below capture this row's offer.
			final SpecialOffers special = specialOffers.get(position);
			startDate.setText(special.getStartDate());
			endDate.setText(special.getEndDate());
			content.setText(special.getContent());
			
			btnPhone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// ACTION_DIAL only opens the dialer with "tel:" plus the hotel phone filled
					// in, so the user still places the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotelPhone));
					context.startActivity(intent);
				}
			});
			
			btnShere.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // Plain-text ACTION_SEND; the subject is the hotel name.
					 Intent shareintent = new Intent(Intent.ACTION_SEND);
					 shareintent.setType("text/plain");
					 shareintent.putExtra(Intent.EXTRA_SUBJECT, hotelName);
					 // With name A, phone 123 and content C, the body is "#酒店行家#A", then "123",
					 // then "C", each on its own line.
					 shareintent.putExtra(Intent.EXTRA_TEXT, "#酒店行家#" + hotelName + "\n" +hotelPhone + "\n" + special.getContent());
					 // createChooser makes the system list the apps that can share, under the
					 // title 分享.
					 context.startActivity(Intent.createChooser(shareintent, "分享"));

				}
			});
			
			// A new loader is made for each row built and is given this row's ImageView with the
			// offer's image value. Because rows are cached, this happens once per position.
			AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
			asyncBitmapLoader.execute(hotelImage, special.getImage());
			map.put(position, view);
		}
		return view;
	}

}
