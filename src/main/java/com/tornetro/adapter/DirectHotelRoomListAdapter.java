/*
 * Lists the room types of one hotel as rows showing the room name, plus the breakfast text and
 * price taken from the first entry of its price list. setDirectRooms must be called before the
 * list asks for its count, because the list field starts null. Each position's row is inflated and
 * filled once, then kept in viewMap, and later getView calls return that same View. The booking
 * button in a row stores its room on the application's direct-hotel query and then starts the
 * activity whose class name comes from a string resource.
 */
package com.tornetro.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.DirectRoom;
import com.tornetro.factory.IntentFactory;
import com.tornetro.view.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectHotelRoomListAdapter extends BaseAdapter {
	
	/**
	 * Row cache keyed by list position; getView fills it and nothing here clears it.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	private LayoutInflater mInflater;
	private List<DirectRoom> directRooms;
	private Context context;
	
	public DirectHotelRoomListAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setDirectRooms(List<DirectRoom> directRooms) {
		this.directRooms = directRooms;
	}

	@Override
	public int getCount() {
		return directRooms.size();
	}

	@Override
	public Object getItem(int position) {
		return directRooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cached row for this position is returned unchanged, so convertView is never used.
		View view = viewMap.get(position);
		if(view == null){
			view = mInflater.inflate(R.layout.direct_hotel_room_item, null);
			TextView txtRoomName = (TextView) view.findViewById(R.id.direct_hotel_room_item_txtRoomName);
			TextView txtBreakfast = (TextView) view.findViewById(R.id.direct_hotel_room_item_txtBreakfast);
			TextView txtRoomPrice = (TextView) view.findViewById(R.id.direct_hotel_room_item_txtRoomPrice);
			Button btnBooking = (Button) view.findViewById(R.id.direct_hotel_room_item_btnBooking);
			// Final so the click listener below can hand this exact room to the shared query.
			final DirectRoom room = directRooms.get(position);
			txtRoomName.setText(room.getTypeName());
			// Only the first price entry is read, so each room needs at least one price.
			txtBreakfast.setText(room.getPriceList().get(0).getBreakfast());
			// The pattern "#" formats a whole number with no grouping, so a price of 299.6 becomes
			// "300" and the row reads ￥300.
			DecimalFormat df = new DecimalFormat("#");
			txtRoomPrice.setText("￥"+df.format(room.getPriceList().get(0).getPrice()));
			btnBooking.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The room goes on the application-wide query object, where the booking screen
					// started next can find it.
					DidaApplication application = (DidaApplication) context.getApplicationContext();
					application.getDirectHotelQuery().setRoom(room);
					Intent intent = null;
					try {
						// The target activity is looked up by the class name held in a string
						// resource, and lookup failures are only printed.
						intent = IntentFactory.createIntent(context, context.getResources().getString(R.string.DirectHotelBookingSelectionActivity));
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					context.startActivity(intent);
				}
			});
			viewMap.put(position, view);
		}
		return view;
	}

}
