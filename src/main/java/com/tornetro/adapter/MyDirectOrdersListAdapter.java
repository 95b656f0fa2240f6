/*
 * Lists direct orders using the same row layout and steps as the blurred-order list: the order id,
 * hotel name and state per row. New orders passed to setMyOrdersList are added to the end of the
 * existing ones. Each position's row is inflated once and then served from map. getMyOrderList
 * exposes the backing list rather than a copy.
 */
package com.tornetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornetro.entity.DirectOrders;
import com.tornetro.entity.MyOrder;
import com.tornetro.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDirectOrdersListAdapter extends BaseAdapter {
	/**
	 * Empty at construction, so the list shows no rows before the first setMyOrdersList call.
	 */
	private List<DirectOrders> myOrderList = new ArrayList<DirectOrders>();
	private LayoutInflater mInflater;
	private Map<Integer, View> map = new HashMap<Integer, View>();
	
	public MyDirectOrdersListAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * addAll keeps earlier entries: 5 existing orders plus 3 new ones gives 8. The adapter does
	 * not notify the list by itself.
	 */
	public void setMyOrdersList(List<DirectOrders> myOrder) {
		myOrderList.addAll(myOrder);
	}

	@Override
	public int getCount() {
		return myOrderList.size();
	}

	@Override
	public MyOrder getItem(int position) {
		return myOrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<DirectOrders> getMyOrderList() {
		return myOrderList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The cached row for this position takes priority, and convertView is ignored.
		View view = map.get(position);
		if(view == null) {
			view = mInflater.inflate(R.layout.my_orders_list_item, null);
			TextView id = (TextView) view.findViewById(R.id.my_orders_list_item_txtId);
			TextView hotelName = (TextView) view.findViewById(R.id.my_orders_list_item_txtName);
			TextView state = (TextView) view.findViewById(R.id.my_orders_list_item_txtState);
			
			MyOrder myOrder = myOrderList.get(position);
			// The id is converted to a String before display, so a numeric id is shown as digits.
			id.setText(String.valueOf(myOrder.getId()));
			hotelName.setText(myOrder.getHotelName());
			state.setText(myOrder.getState());
			map.put(position, view);
		}
		return view;
	}

}
