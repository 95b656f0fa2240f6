/*
 * Lists blurred orders, each row showing the order id, hotel name and state text in the
 * my_orders_list_item layout. setMyOrdersList appends to the backing list instead of replacing it,
 * so repeated calls add up. Rows are built once per position and cached in map. getMyOrderList
 * returns the live backing list itself.
 */
package com.tornetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornetro.entity.BlurredOrders;
import com.tornetro.entity.MyOrder;
import com.tornetro.view.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模糊订单列表适配器
 */
public class MyBlurredOrdersListAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount is 0 until orders are added.
	 */
	private List<BlurredOrders> myOrderList = new ArrayList<BlurredOrders>();
	private LayoutInflater mInflater;
	private Map<Integer, View> map = new HashMap<Integer, View>();
	
	public MyBlurredOrdersListAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Appends, so loading two batches of 10 gives 20 rows. This method does not call
	 * notifyDataSetChanged.
	 */
	public void setMyOrdersList(List<BlurredOrders> myOrder) {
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
	
	public List<BlurredOrders> getMyOrderList() {
		return myOrderList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows already built are returned from map without being filled again.
		View view = map.get(position);
		if(view == null) {
			view = mInflater.inflate(R.layout.my_orders_list_item, null);
			TextView id = (TextView) view.findViewById(R.id.my_orders_list_item_txtId);
			TextView hotelName = (TextView) view.findViewById(R.id.my_orders_list_item_txtName);
			TextView state = (TextView) view.findViewById(R.id.my_orders_list_item_txtState);
			
			MyOrder myOrder = myOrderList.get(position);
			// String.valueOf turns the id into text, so setText shows the number rather than
			// treating it as a resource id.
			id.setText(String.valueOf(myOrder.getId()));
			hotelName.setText(myOrder.getHotelName());
			state.setText(myOrder.getState());
			map.put(position, view);
		}
		return view;
	}

}
